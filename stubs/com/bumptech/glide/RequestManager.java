package com.bumptech.glide;

/**
 * Stand-in for Glide's {@code com.bumptech.glide.RequestManager}: starts a load.
 */
public class RequestManager {
    public RequestBuilder load(String url) {
        return new RequestBuilder(url);
    }
}
