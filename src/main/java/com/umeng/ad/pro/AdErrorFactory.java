/*
 * Creates AdError values and supplies a default description when none is given.
 */
package com.umeng.ad.pro;

/**
 * Builds the framework's errors. Codes: 2001 fetch timeout, 2002 adapter class, 4001 adapter load
 * error, 4006 no ad source filled, 9999 SDK not initialised.
 */
public class AdErrorFactory {
    public static AdError create(String code, String platformCode, String msg) {
        String desc = msg;
        // A null or empty message is replaced: create("4006", "", null) gives "No fill.", and a
        // code with no default gets empty text. In that case code must be non-null, since a switch
        // on a null String throws.
        if (desc == null || desc.isEmpty()) {
            switch (code) {
                case "2001": desc = "Splash FetchAd Timeout."; break;
                case "4006": desc = "No fill."; break;
                default: desc = ""; break;
            }
        }
        return new AdError(code, platformCode, desc);
    }
}
