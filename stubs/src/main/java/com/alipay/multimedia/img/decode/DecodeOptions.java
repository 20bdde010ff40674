/* Stand-in for the multimedia image library's decode options: how large (the longest side at
 * most) and in which form (0 a bitmap, 1 YUV data). */
package com.alipay.multimedia.img.decode;

public class DecodeOptions {
    public Mode mode;
    public int resultFormat;

    public abstract static class Mode {
    }

    public static class MaxLenMode extends Mode {
        public final int maxLen;

        public MaxLenMode(int maxLen) {
            this.maxLen = maxLen;
        }
    }
}
