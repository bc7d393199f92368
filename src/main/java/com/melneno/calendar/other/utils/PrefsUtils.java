/*
 * Reads and writes values in one SharedPreferences file named by prefName, opened with mode 0
 * (MODE_PRIVATE). Writers use commit, which writes synchronously and returns whether the write
 * succeeded. A list of integers is kept as a Status_size count plus one Status_i key per element.
 */
package com.melneno.calendar.other.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class PrefsUtils {
    /**
     * Every method reads this field at call time, so changing it redirects all later reads and
     * writes.
     */
    public static String prefName = "LocalInfo";

    /***
     * 读取 boolean 数据
     */
    public static boolean getBoolean3(Context context , String strKey) {
        return getBoolean2(context, strKey, false);
    }

    public static boolean getBoolean2(Context context , String strKey , boolean defaultValue) {
        boolean dat;
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, 0);
        dat = sharedPreferences.getBoolean(strKey, defaultValue);
        return dat;
    }

    public static int getInt3(Context context , String strKey , int iDefault) {
        int dat;
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, 0);
        dat = sharedPreferences.getInt(strKey, iDefault);
        return dat;
    }

    public static ArrayList<Integer> getStatusList(Context context) {
        ArrayList<Integer> statusList = new ArrayList<>();
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, 0);
        statusList.clear();
        // Only the first Status_size entries are read; a missing element key reads as 1, and a
        // missing size gives an empty list.
        int size = sharedPreferences.getInt("Status_size", 0);
        for (int i=0; i<size; i++) {
            statusList.add(sharedPreferences.getInt("Status_"+i, 1));
        }
        return statusList;
    }

    public static boolean putBoolean(Context context, String strKey, boolean strData) {
        SharedPreferences sharedPreferences= context.getSharedPreferences(prefName, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(strKey, strData);
        return editor.commit();
    }

    public static boolean putInt(Context context, String strKey, int strData) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(strKey, strData);
        return editor.commit();
    }

    public static boolean putString(Context context, String strKey, String strData) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(strKey, strData);
        return editor.commit();
    }


    public static boolean putStatusList(Context context, List<Integer> statusList){
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("Status_size", statusList.size());
        // When the list shrinks, keys at or past the new size stay in the file, but getStatusList
        // never reads them.
        for (int i=0; i<statusList.size(); i++) {
            editor.remove("Status_"+i);
            editor.putInt("Status_"+i, statusList.get(i));
        }
        return editor.commit();
    }
}
