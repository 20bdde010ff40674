/* Stand-in for the Falcon SDK's colour curves: the cool filter's curve as a 256 x 1 lookup texture
 * (red lowered, blue raised). */
package com.alipay.android.phone.falcon.falconlooks.filters;

import com.alipay.android.phone.falcon.falconlooks.gl.GlTexture;

public class FilterColorManager {

    public static GlTexture getCoolTexture() {
        byte[] rgba = new byte[256 * 4];
        for (int i = 0; i < 256; i++) {
            rgba[i * 4] = (byte) (i * 0.9);
            rgba[i * 4 + 1] = (byte) i;
            rgba[i * 4 + 2] = (byte) Math.min(255, 20 + i * 0.95);
            rgba[i * 4 + 3] = (byte) 255;
        }
        return new GlTexture(rgba, 256, 1);
    }
}
