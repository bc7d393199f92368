/*
 * Generic single-method callback; HttpClient invokes it on its worker thread.
 */
package com.my.adpoymer.http;

/**
 * Receives the result of one request made through {@link HttpClient}.
 */
public interface Callback2<T> {
    void onResponse(T data);
}
