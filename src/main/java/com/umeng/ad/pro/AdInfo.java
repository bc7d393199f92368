/*
 * Builds the network name and placement id that the app sees, taken from an adapter and its
 * tracking info.
 */
package com.umeng.ad.pro;

/**
 * What the app learns about a shown ad: the network and the placement it came from.
 */
public class AdInfo {
    private String networkName = "";
    private String placementId = "";

    public static AdInfo fromAdapter(CustomSplashAdapter adapter) {
        AdInfo info = new AdInfo();
        // A null adapter, or an adapter without tracking info, leaves the matching fields as empty
        // strings rather than null.
        if (adapter != null) {
            info.networkName = adapter.getNetworkName();
            if (adapter.getTrackingInfo() != null) {
                info.placementId = adapter.getTrackingInfo().getPlacementId();
            }
        }
        return info;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getPlacementId() {
        return placementId;
    }
}
