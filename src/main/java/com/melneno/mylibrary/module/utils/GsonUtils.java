/*
 * Thin wrappers over one shared Gson instance that parse JSON into a class or a generic Type,
 * letting JsonSyntaxException reach the caller.
 */
package com.melneno.mylibrary.module.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class GsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> tClass) throws JsonSyntaxException {
        return gson.fromJson(json, tClass);
    }

    public static <T> T fromJsonWithType(String json, Type type) throws JsonSyntaxException {
        return gson.fromJson(json, type);
    }
}
