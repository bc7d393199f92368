package com.melneno.calendar.mvp;

/**
 * The API envelope under the name the Retrofit interface and its callers use; the same fields and
 * getters as BaseModel.
 */
public class DataResult<T> extends BaseModel<T> {
}
