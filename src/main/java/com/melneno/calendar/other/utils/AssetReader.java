/*
 * Reads a text asset through the application context into one string and logs it. Lines are joined
 * without their line breaks, so "a\nb" becomes "ab". On an IOException the error is printed and
 * whatever was read so far, possibly empty, is returned.
 */
package com.melneno.calendar.other.utils;

import com.umeng.ad.pro.BaseApplication;
import com.umeng.ad.pro.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetReader {

    public static String readAssetFile(String fileName) {
        StringBuilder sb = new StringBuilder();
        try {
            InputStream is = BaseApplication.getAppContext().getResources ().getAssets().open (fileName);
            InputStreamReader isr = new InputStreamReader (is);
            BufferedReader br = new BufferedReader (isr);
            String line;
            while((line = br.readLine()) != null){
                sb.append (line);
            }
            br.close ();
            isr.close ();
            is.close ();
        } catch (IOException e) {
            e.printStackTrace ();
        }
        String jsonStr = sb.toString();
        LogUtil.d ("json",jsonStr);
        return jsonStr;
    }

}
