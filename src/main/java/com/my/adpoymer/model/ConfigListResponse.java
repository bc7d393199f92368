/*
 * Wraps a reply whose "list" key holds ConfigInfo entries. getList returns null until parsing
 * fills it.
 */
package com.my.adpoymer.model;

import com.my.adpoymer.json.JsonNode;

import java.util.List;

public class ConfigListResponse {
    @JsonNode(key = "list")
    private List<ConfigInfo> list;

    public List<ConfigInfo> getList() {
        return list;
    }
}
