/* Stand-in for the Tencent GDT (Youlianghui) ad SDK, which is not served: called members only; every load answers "no ad". */
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;

/** Posts a stand-in's "no ad" answer on the main thread, as the SDK answers. */
public class NoAd {
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
