/* Stand-in for the Tencent GDT (Youlianghui) ad SDK, which is not served: called members only; every load answers "no ad". */
package com.qq.e.ads.cfg;

public class VideoOption {
    public int getAutoPlayPolicy() {
        return 1;
    }

    public static class Builder {
        public VideoOption build() {
            return new VideoOption();
        }
    }
}
