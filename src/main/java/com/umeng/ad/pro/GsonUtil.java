/*
 * Parses JSON into any type, including generic types, through one shared Gson instance; malformed
 * input throws JsonSyntaxException.
 */
package com.umeng.ad.pro;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * json字符串转对象
     */
    public static <T> T fromJson(String json, Type typeOfT) throws JsonSyntaxException {
        return GSON.fromJson(json, typeOfT);
    }
}
