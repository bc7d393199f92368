/*
 * Reads and writes settings in one private SharedPreferences file named by prefFileName. Each save
 * opens an editor, writes its value and commits synchronously, returning whether the write reached
 * storage; each load returns the stored value or the caller's default. A list of integers is
 * stored as a count under "Status_size" plus one entry per index, "Status_0", "Status_1" and so
 * on, and loadStatusList reads it back in that order.
 */
package com.melneno.calendar.other.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class PrefsStore {

    /**
     * Public and non-final, so reassigning it sends every later call to another file, while values
     * already saved stay in the old one.
     */
    public static String prefFileName = "LocalInfo";

    public static boolean saveString(Context myContext ,String Name, String value) {
        SharedPreferences mySharedPreferences = myContext.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString(Name, value);
        // commit() writes synchronously on the calling thread and returns false if the write
        // fails.
        return editor.commit();
    }

    public static String loadString(Context myContext, String Name, String Default) {
        SharedPreferences mySharedPreferences = myContext.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        return mySharedPreferences.getString(Name, Default);
    }

    public static boolean saveInt(Context myContext ,String Name, int value) {
        SharedPreferences mySharedPreferences = myContext.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putInt(Name, value);
        return editor.commit();
    }

    public static int loadInt(Context myContext, String Name, int Default) {
        SharedPreferences mySharedPreferences = myContext.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        return mySharedPreferences.getInt(Name, Default);
    }

    public static boolean saveBoolean(Context myContext ,String Name, boolean value) {
        SharedPreferences mySharedPreferences = myContext.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean(Name, value);
        return editor.commit();
    }

    /**
     * A missing key reads as false.
     */
    public static boolean loadBoolean(Context myContext, String Name) {
        return loadBoolean(myContext, Name, false);
    }

    public static boolean loadBoolean(Context myContext, String Name, boolean Default) {
        SharedPreferences mySharedPreferences = myContext.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        return mySharedPreferences.getBoolean(Name, Default);
    }

    public static boolean saveStatusList(Context context, List<Integer> list) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        // The size goes in first so a load knows how many entries to read; when a list is shorter
        // than the last one saved, the extra old entries stay in the file but are never read back.
        editor.putInt("Status_size", list.size());
        for (int i = 0; i < list.size(); i++) {
            // An editor applies removals before puts when it commits, so this remove does not
            // cancel the put that follows.
            editor.remove("Status_" + i);
            editor.putInt("Status_" + i, list.get(i));
        }
        return editor.commit();
    }

    public static ArrayList<Integer> loadStatusList(Context context) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        SharedPreferences mySharedPreferences = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        list.clear();
        // With no list saved the size is 0 and an empty list comes back; an entry missing within
        // the size reads as 1.
        int size = mySharedPreferences.getInt("Status_size", 0);
        for (int i = 0; i < size; i++) {
            list.add(mySharedPreferences.getInt("Status_" + i, 1));
        }
        return list;
    }

}
