/*
 * Generic Gson-mapped envelope whose fields are filled by deserialization and only read through
 * getters.
 */
package com.melneno.mylibrary.response;

import com.google.gson.annotations.SerializedName;

/**
 * The service's response envelope: a status code (0 = success), its message and the payload.
 */
public class BaseResponse<T> {

    private int code;
    /**
     * The JSON key is code_msg, so renaming this field does not change the mapping.
     */
    @SerializedName("code_msg")
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
