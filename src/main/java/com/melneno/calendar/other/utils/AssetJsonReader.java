/*
 * Reads a text file from the app's assets, reached through the application context BaseApplication
 * returns, and returns it as one string with every line break dropped, logged under the tag
 * "json". On an IOException the stack trace is printed and the text read so far is returned, which
 * is empty when the file could not be opened.
 */
package com.melneno.calendar.other.utils;

import android.content.res.AssetManager;

import com.umeng.ad.pro.BaseApplication;
import com.melneno.mylibrary.module.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetJsonReader {

    public static String readAsset(String fileName) {
        String json;
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assets = BaseApplication.getAppContext().getResources().getAssets();
        BufferedReader bf = null;
        try {
            //读取文件
            InputStream is = assets.open(fileName);
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            InputStreamReader is1 = new InputStreamReader(is);
            bf = new BufferedReader(is1);
            String readJson;
            while ((readJson = bf.readLine()) != null) {
                stringBuilder.append(readJson);
            }
            //关闭流
            bf.close();
            is1.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        json = stringBuilder.toString();
        LogUtils.debugWithTag("json", json);
        return json;
    }
}
