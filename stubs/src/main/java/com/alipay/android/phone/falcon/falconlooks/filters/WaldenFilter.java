/* Stand-in for the Falcon SDK's Walden filter: a colour map and a vignette map. */
package com.alipay.android.phone.falcon.falconlooks.filters;

import com.alipay.android.phone.falcon.falconlooks.gl.GlProgram;

public class WaldenFilter {

    public static void drawWaldenFilter(GlProgram program, int frameBuffer, int texture, float[] vertex,
                                        float[] textureCoord, int[] lookups) {
        FilterDraw.draw(program, frameBuffer, texture, vertex, textureCoord, lookups, 2);
    }
}
