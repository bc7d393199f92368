/* Stand-in for the Baidu mobads SDK content (CPU) feed, which is not served: called members only. */
package com.baidu.mobads.nativecpu;

public class CPUAdRequest {
    public static class Builder {
        /**
         * These setters ignore their argument in this stub, while the SDK's builder keeps them for
         * the request.
         */
        public Builder setDownloadAppConfirmPolicy(int policy) {
            return this;
        }

        public Builder setCustomUserId(String userId) {
            return this;
        }

        public CPUAdRequest build() {
            return new CPUAdRequest();
        }
    }
}
