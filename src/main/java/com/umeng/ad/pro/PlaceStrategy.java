/*
 * Holds a unit group id fixed at construction and a mutable, package-visible list of ad source
 * configs that callers fill in the order they should be tried.
 */
package com.umeng.ad.pro;

import java.util.ArrayList;
import java.util.List;

/**
 * A placement's ad sources in the order they are tried, under one unit group.
 */
public class PlaceStrategy {
    private final String groupId;
    final List<AdSourceConfig> sources = new ArrayList<>();

    public PlaceStrategy(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
