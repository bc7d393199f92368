/*
 * Carries a server reply's status, message, payload and timestamp, each read from the JSON key
 * named in its @JsonNode annotation. The payload is kept as a raw string, so callers must parse
 * data themselves in a second step.
 */
package com.my.adpoymer.model;

import com.my.adpoymer.json.JsonNode;

/**
 * 网络响应数据
 */
@SuppressWarnings("unused")
public class BaseResponse2 {
    @JsonNode(key = "status")
    private int status; //状态码
    @JsonNode(key = "message")
    private String message; //消息
    @JsonNode(key = "data")
    private String data; //数据
    @JsonNode(key = "ts")
    private long timestamp; //时间戳

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
