/*
 * Holds everything one call to the SDK server needs, filled through chained setters that each
 * return the same request. The full URL is url and params joined as plain text. The plain, payload
 * and compressed setters all store the same UTF-8 body and differ only in the gzip flag.
 */
package com.my.adpoymer.http;

/**
 * One request to the SDK's server: the URL, extra params appended to it, and the body (plain,
 * payload or compressed payload). A request with a body is a POST, otherwise a GET.
 */
public class HttpRequest {
    /**
     * May be null; AdRequestTask passes null and reads the response that send returns instead.
     */
    final Callback2<HttpResponse> callback;
    String url;
    /**
     * Starts empty, and setParams turns null into empty, so getFullUrl never appends the text
     * "null".
     */
    String params = "";
    byte[] body;
    /**
     * Only setCompressedPayload sets this, and setBody never clears it, so calling setBody
     * afterwards keeps compression on.
     */
    boolean gzip;

    public HttpRequest(Callback2<HttpResponse> callback) {
        this.callback = callback;
    }

    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpRequest setParams(String params) {
        this.params = params == null ? "" : params;
        return this;
    }

    public HttpRequest setBody(String body) {
        // Stored as UTF-8 bytes; a null body throws NullPointerException here.
        this.body = body.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        return this;
    }

    /** The device payload; sent as a JSON body. */
    public HttpRequest setPayload(String payload) {
        return setBody(payload);
    }

    /** A payload that goes out gzip-compressed. */
    public HttpRequest setCompressedPayload(String payload) {
        setBody(payload);
        this.gzip = true;
        return this;
    }

    public String getFullUrl() {
        // Nothing is added between the parts, so params must start with its own '?', as
        // AdRequestTask's query does.
        return url + params;
    }
}
