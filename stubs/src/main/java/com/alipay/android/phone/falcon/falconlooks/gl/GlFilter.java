/* Stand-in for the Falcon SDK's shaders (OpenGL ES, a renderer): plain shaders with the names the
 * drawing code sets ("position", "inputTextureCoordinate", "inputImageTexture", ...). */
package com.alipay.android.phone.falcon.falconlooks.gl;

import android.opengl.GLES11Ext;

public class GlFilter {
    private static final String QUAD_VERTEX = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "uniform mat4 uMVPMatrix;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "  gl_Position = uMVPMatrix * position;\n"
            + "  textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}\n";
    private static final String COPY_FRAGMENT = ""
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}\n";

    public static String falconVertexShader() {
        return QUAD_VERTEX;
    }

    /** The camera's vertex shader: the texture coordinates go through the camera's transform. */
    public static String getStandardVertShader() {
        return ""
                + "attribute vec4 position;\n"
                + "attribute vec4 inputTextureCoordinate;\n"
                + "uniform mat4 uMVPMatrix;\n"
                + "uniform mat4 uTexMatrix;\n"
                + "varying vec2 textureCoordinate;\n"
                + "void main() {\n"
                + "  gl_Position = uMVPMatrix * position;\n"
                + "  textureCoordinate = (uTexMatrix * inputTextureCoordinate).xy;\n"
                + "}\n";
    }

    /** Copies the camera texture; an external (OES) target needs its extension. */
    public static String getStandardFragShader(int textureTarget) {
        if (textureTarget == GLES11Ext.GL_TEXTURE_EXTERNAL_OES) {
            return "#extension GL_OES_EGL_image_external : require\n"
                    + COPY_FRAGMENT.replace("sampler2D", "samplerExternalOES");
        }
        return COPY_FRAGMENT;
    }

    public static String getBeautySkinningVertShader() {
        return QUAD_VERTEX;
    }

    /** Smooths the skin: mixes the image with its blur where the two are close. */
    public static String getBeautySkinningFragShader() {
        return ""
                + "precision mediump float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2;\n"
                + "void main() {\n"
                + "  vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  vec4 blur = texture2D(inputImageTexture2, textureCoordinate);\n"
                + "  float near = 1.0 - clamp(distance(color.rgb, blur.rgb) * 4.0, 0.0, 1.0);\n"
                + "  gl_FragColor = vec4(mix(color.rgb, blur.rgb, near * 0.6), color.a);\n"
                + "}\n";
    }

    public static String getfinalShader1() {
        return COPY_FRAGMENT;
    }

    /** Passes the texture coordinates of the 2 * radius + 1 blur taps along the step offset. */
    public static String getVertexShaderForOptimizedBlurOfRadius(int radius, int sigma) {
        return ""
                + "attribute vec4 position;\n"
                + "attribute vec4 inputTextureCoordinate;\n"
                + "uniform float texelWidthOffset;\n"
                + "uniform float texelHeightOffset;\n"
                + "uniform mat4 uMVPMatrix;\n"
                + "varying vec2 blurCoordinates[" + (2 * radius + 1) + "];\n"
                + "void main() {\n"
                + "  gl_Position = uMVPMatrix * position;\n"
                + "  vec2 step = vec2(texelWidthOffset, texelHeightOffset);\n"
                + "  for (int i = 0; i < " + (2 * radius + 1) + "; i++) {\n"
                + "    blurCoordinates[i] = inputTextureCoordinate.xy + step * float(i - " + radius + ");\n"
                + "  }\n"
                + "}\n";
    }

    /** Gaussian weights of the taps for this sigma. */
    public static String getFragmentShaderForOptimizedBlurOfRadius(int radius, int sigma) {
        StringBuilder sum = new StringBuilder();
        double total = 0;
        double[] weights = new double[2 * radius + 1];
        for (int i = -radius; i <= radius; i++) {
            weights[i + radius] = Math.exp(-(i * i) / (2.0 * sigma * sigma));
            total += weights[i + radius];
        }
        for (int i = 0; i < weights.length; i++) {
            sum.append("  color += texture2D(inputImageTexture, blurCoordinates[").append(i).append("]) * ")
                    .append(String.format(java.util.Locale.US, "%.6f", weights[i] / total)).append(";\n");
        }
        return ""
                + "precision mediump float;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "varying vec2 blurCoordinates[" + (2 * radius + 1) + "];\n"
                + "void main() {\n"
                + "  vec4 color = vec4(0.0);\n"
                + sum
                + "  gl_FragColor = color;\n"
                + "}\n";
    }
}
