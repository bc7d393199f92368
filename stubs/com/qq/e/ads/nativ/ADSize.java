/* Stand-in for the Tencent GDT (Youlianghui) ad SDK, which is not served: called members only; every load answers "no ad". */
package com.qq.e.ads.nativ;

public class ADSize {
    public ADSize(int width, int height) {
    }
}
