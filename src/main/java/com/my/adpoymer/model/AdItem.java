/*
 * Immutable pair, both values fixed at construction and handed back unchanged by the getters.
 */
package com.my.adpoymer.model;

/**
 * An app-download ad whose install is awaited: the ad space it came from and its package.
 */
public class AdItem {
    /**
     * Holds the whole ad space config object, returned as it is by getPageId.
     */
    private final ConfigResponse.AdSpaceConfig pageId;
    private final String packageName;

    public AdItem(ConfigResponse.AdSpaceConfig pageId, String packageName) {
        this.pageId = pageId;
        this.packageName = packageName;
    }

    public ConfigResponse.AdSpaceConfig getPageId() {
        return pageId;
    }

    public String getPackageName() {
        return packageName;
    }
}
