/* Stand-in for the Pangle (CSJ, "toutiao") ad SDK, which is not served: called members only; every load answers "no ad". */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public static class Builder {
        /**
         * The app id and app name are dropped, unlike the Pangle config.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
