/* Stand-in for the Pangle (CSJ, "toutiao") ad SDK, which is not served: called members only; every load answers "no ad". */
package com.bytedance.sdk.openadsdk;

/** Download progress of an app-download ad; the stand-in never downloads. */
public interface TTAppDownloadListener {
}
