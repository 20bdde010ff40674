/* Stand-in for the Falcon SDK's colour-curve filter: one lookup texture. */
package com.alipay.android.phone.falcon.falconlooks.filters;

import com.alipay.android.phone.falcon.falconlooks.gl.GlProgram;

public class CommonFilter {

    public static void drawCommonFilter(GlProgram program, int frameBuffer, int texture, float[] vertex,
                                        float[] textureCoord, int[] lookups) {
        FilterDraw.draw(program, frameBuffer, texture, vertex, textureCoord, lookups, 1);
    }
}
