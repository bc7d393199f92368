/*
 * Shared static map. ConcurrentHashMap lets any thread read and update entries without outside
 * locking, but it rejects null keys and values.
 */
package com.my.adpoymer.cache;

import com.my.adpoymer.model.AdItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * App-download ads waiting for their install, keyed by package name.
 */
public class AdPackageRegistry {
    public static Map<String, AdItem> adItems = new ConcurrentHashMap<>();
}
