/* Stand-in for the Tencent GDT (Youlianghui) ad SDK, which is not served: called members only; every load answers "no ad". */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
    }

    public void destroy() {
    }
}
