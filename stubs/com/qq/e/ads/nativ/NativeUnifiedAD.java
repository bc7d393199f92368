/* Stand-in for the Tencent GDT (Youlianghui) ad SDK, which is not served: called members only; every load answers "no ad". */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.NoAd;

public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String appId, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void loadData(int count) {
        NoAd.post(() -> listener.onNoAD(AdError.noAd()));
    }
}
