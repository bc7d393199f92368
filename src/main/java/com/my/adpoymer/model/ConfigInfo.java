/*
 * Holds one configuration entry from a server reply. Each field is bound to the short JSON key in
 * its @JsonNode annotation, so the key, not the Java field name, is the wire name. Only getters
 * are exposed, so values come solely from parsing. ConfigListResponse and ConfigResponse both
 * carry lists of these entries.
 */
package com.my.adpoymer.model;

import com.my.adpoymer.json.JsonNode;

/**
 * 接口响应数据
 */
public class ConfigInfo {
    @JsonNode(key = "f")
    private String fallbackUrl;
    /**
     * Key "t" is read as a boolean and holds false unless parsing sets it.
     */
    @JsonNode(key = "t")
    private boolean enabled;
    @JsonNode(key = "update")
    private String updateTime; // 更新时间

    @JsonNode(key = "fame")
    private String fameId;
    @JsonNode(key = "came")
    private String cameId;
    @JsonNode(key = "channel")
    private String channel;
    @JsonNode(key = "d")
    private String detail;

    /**
     * The five numbered values map to keys "one" through "five". All are plain strings, and
     * nothing in this class interprets them.
     */
    @JsonNode(key = "one")
    private String firstValue;
    @JsonNode(key = "two")
    private String secondValue;
    @JsonNode(key = "three")
    private String thirdValue;
    @JsonNode(key = "four")
    private String fourthValue;
    @JsonNode(key = "five")
    private String fifthValue;
    @JsonNode(key = "j")
    private String extraJ;


    public String getCameId() {
        return cameId;
    }

    public String getChannel() {
        return channel;
    }

    public String getDetail() {
        return detail;
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public String getFameId() {
        return fameId;
    }

    public String getFifthValue() {
        return fifthValue;
    }


    public String getFourthValue() {
        return fourthValue;
    }

    public String getExtraJ() {
        return extraJ;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public String getThirdValue() {
        return thirdValue;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
