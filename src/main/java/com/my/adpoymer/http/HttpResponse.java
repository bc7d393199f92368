/*
 * Plain mutable holder of one finished request's result, filled through the constructor.
 */
package com.my.adpoymer.http;

/**
 * Status code and body of one finished request. A request that could not be sent has code -1 and
 * a null body.
 */
public class HttpResponse {
    public int code;
    public String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
