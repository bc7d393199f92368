/* Stand-in for the Sigmob WindAd SDK, which is not served: called members only; every load answers "no ad". */
package com.sigmob.windad;

public class WindAdError {
    public static final WindAdError ERROR_AD_NOT_FILL = new WindAdError("没有广告");

    private final String message;

    private WindAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
