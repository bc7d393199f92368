/*
 * Builds a URL-encoded user agent of the form luckCalendar/versionName/http.agent, falling back to
 * android if encoding fails.
 */
package com.melneno.mylibrary.module.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UserAgentUtils {

    public static String getHttpAgent() {
        String httpAgent = null;
        try {
            httpAgent = System.getProperty("http.agent");
        } catch (Exception e) {
        }
        // Null if the property is unset or reading it throws; getUserAgent then embeds the text
        // null.
        return httpAgent;
    }

    public static String getUserAgent() {
        String userAgent = "android";
        try {
            userAgent = "luckCalendar" + "/" + AppUtils.getVersionName() + "/" + getHttpAgent();
            userAgent = URLEncoder.encode(userAgent, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return userAgent;
    }
}
