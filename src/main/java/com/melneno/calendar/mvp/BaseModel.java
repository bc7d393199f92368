/*
 * Serializable generic envelope pairing an integer code and its message with a payload of any type
 * T.
 */
package com.melneno.calendar.mvp;

import java.io.Serializable;

public class BaseModel<T> implements Serializable{

    private int code;
    private String code_msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getCode_msg() {
        return code_msg;
    }

    /**
     * Returns the data field; getInfo and setInfo are the payload's only accessors despite the
     * field's name.
     */
    public T getInfo() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCode_msg(String code_msg) {
        this.code_msg = code_msg;
    }

    public void setInfo(T t) {
        this.data = t;
    }
}
