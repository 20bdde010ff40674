/* Stand-in for the Falcon SDK's Lomo filter: a colour map (by each channel's value) darkened by a
 * vignette map. */
package com.alipay.android.phone.falcon.falconlooks.filters;

import com.alipay.android.phone.falcon.falconlooks.gl.GlProgram;

public class LomoFilter {
    public static final String FILTER_LOMO_SHADER = ""
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "uniform sampler2D inputImageTexture3;\n"
            + "void main() {\n"
            + "  vec3 color = texture2D(inputImageTexture, textureCoordinate).rgb;\n"
            + "  color = vec3(texture2D(inputImageTexture2, vec2(color.r, 0.5)).r,\n"
            + "               texture2D(inputImageTexture2, vec2(color.g, 0.5)).g,\n"
            + "               texture2D(inputImageTexture2, vec2(color.b, 0.5)).b);\n"
            + "  float vignette = texture2D(inputImageTexture3, textureCoordinate).r;\n"
            + "  gl_FragColor = vec4(color * vignette, 1.0);\n"
            + "}\n";

    public static void drawLomoFilter(GlProgram program, int frameBuffer, int texture, float[] vertex,
                                      float[] textureCoord, int[] lookups) {
        FilterDraw.draw(program, frameBuffer, texture, vertex, textureCoord, lookups, 2);
    }
}
