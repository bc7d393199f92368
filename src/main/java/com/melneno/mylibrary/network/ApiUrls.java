/*
 * Picks the base URL for the account, calendar and weather services according to the current
 * AppEnvironment. Each method starts from the production host and overrides it only for Dev, Test
 * and Uat, so any other environment falls through to production. The strings are returned exactly
 * as written, so trailing slashes differ: only the Dev calendar URL and every weather URL end in a
 * slash.
 */
package com.melneno.mylibrary.network;

import com.melneno.mylibrary.module.utils.AppEnvironment;

public class ApiUrls {
    public static String getAccountUrl() {
        // 其他环境使用线上环境
        String baseUrl = "http://usercenter.usersite.example";

        switch (AppEnvironment.getEnvironment()) {
            case Dev:
                //开发环境
                baseUrl = "http://172.16.11.248:9098";
                break;
            case Test:
                //测试环境
                baseUrl = "http://testusercenter.backend.example";
                break;
            case Uat:
                //预发布环境
                baseUrl = "http://preusercenter.backend.example";
                break;
            default:
                break;
        }
        return baseUrl;
    }

    public static String getCalendarUrl() {
        // Production calendar host, used unless the switch below replaces it.
        String baseUrl = "http://calapi.calendarsite.example";

        switch (AppEnvironment.getEnvironment()) {
            case Dev:
                baseUrl = "http://devcalapi.backend.example/";
                break;
            case Test:
                baseUrl = "http://testcalapi.backend.example";
                break;
            case Uat:
                baseUrl = "http://test02calapi.calendarsite.example";
                break;
            default:
                break;
        }
        return baseUrl;
    }

    public static String getWeatherUrl() {
        // Every weather URL includes the /weatapi/ path segment and a trailing slash, unlike the
        // account URLs.
        String baseUrl = "http://weatapi.backend.example/weatapi/";

        switch (AppEnvironment.getEnvironment()) {
            case Dev:
                baseUrl = "http://devweatapi.backend.example/weatapi/";
                break;
            case Test:
                baseUrl = "http://testweatapi.backend.example/weatapi/";
                break;
            case Uat:
                baseUrl = "http://preweatapi.backend.example/weatapi/";
                break;
            default:
                break;
        }
        return baseUrl;
    }
}
