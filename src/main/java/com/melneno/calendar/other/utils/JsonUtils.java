/*
 * Parses JSON into a generic type such as a list or map by delegating to GsonUtils.
 */
package com.melneno.calendar.other.utils;

import com.melneno.mylibrary.module.utils.GsonUtils;

import java.lang.reflect.Type;

public class JsonUtils {

    /**
     * json转成list、map等对象
     */
    public static <T> T fromJson(String json, Type type){
        return GsonUtils.fromJsonWithType( json, type );
    }
}
