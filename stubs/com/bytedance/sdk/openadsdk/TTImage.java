/* Stand-in for the Pangle (CSJ, "toutiao") ad SDK, which is not served: called members only; every load answers "no ad". */
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private final String imageUrl;

    public TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
