/*
 * Holds a fragment shader that recolours an image through a lookup texture, and a draw call that
 * runs it over a quad. drawCoolFilter binds the source image to texture unit 1 and the lookup to
 * unit 2. It then draws four vertices as a triangle strip into the given framebuffer, which needs
 * a GL context current on the calling thread.
 */
package com.alipay.android.phone.falcon.falconlooks.filters;

import android.opengl.GLES20;

import com.alipay.android.phone.falcon.falconlooks.gl.GlProgram;

public class CoolFilter {
    /**
     * Each channel is first mapped through the lookup's row at y=0 by its own channel, then
     * through that row's alpha, then stretched by 1.25 less 0.12549, so 0.5 becomes 0.49951. The
     * final mix keeps 54.9% of the original: original 0.5 and adjusted 0.3 give 0.3 + 0.2*0.549 =
     * 0.4098. Output alpha is always 1.
     */
    public static final String FILTER_COOL_SHADER =
                    " varying highp vec2 textureCoordinate;\n" +
                    " precision highp float;\n"+
                    " \n"+
                    " uniform sampler2D inputImageTexture;\n"+
                    " uniform sampler2D inputImageTexture2;\n"+
                    " \n"+
                    " void main()\n"+
                    "{\n"+
                        "    lowp vec4 textureColor;\n"+
                        "    lowp vec4 textureColorOri;\n"+
                        "    \n"+
                        "    float xCoordinate = textureCoordinate.x;\n"+
                        "    float yCoordinate = textureCoordinate.y;\n"+
                        "    \n"+
                        "    highp float redCurveValue;\n"+
                        "    highp float greenCurveValue;\n"+
                        "    highp float blueCurveValue;\n"+
                        "    \n"+
                        "    textureColor = texture2D( inputImageTexture, vec2(xCoordinate, yCoordinate));\n"+
                        "    textureColorOri = textureColor;\n"+
                        "    // step1 curve\n"+
                        "    redCurveValue = texture2D(inputImageTexture2, vec2(textureColor.r, 0.0)).r;\n"+
                        "    greenCurveValue = texture2D(inputImageTexture2, vec2(textureColor.g, 0.0)).g;\n"+
                        "    blueCurveValue = texture2D(inputImageTexture2, vec2(textureColor.b, 0.0)).b;\n"+
                        "    // step2 level\n"+
                        "    redCurveValue = texture2D(inputImageTexture2, vec2(redCurveValue, 0.0)).a;\n"+
                        "    greenCurveValue = texture2D(inputImageTexture2, vec2(greenCurveValue, 0.0)).a;\n"+
                        "    blueCurveValue = texture2D(inputImageTexture2, vec2(blueCurveValue, 0.0)).a;\n"+
                        "    // step3 brightness/constrast adjust\n"+
                        "    redCurveValue = redCurveValue * 1.25 - 0.12549;\n"+
                        "    greenCurveValue = greenCurveValue * 1.25 - 0.12549;\n"+
                        "    blueCurveValue = blueCurveValue * 1.25 - 0.12549;\n"+
                        "    //redCurveValue = (((redCurveValue) > (1.0)) ? (1.0) : (((redCurveValue) < (0.0)) ? (0.0) : (redCurveValue)));\n"+
                        "    //greenCurveValue = (((greenCurveValue) > (1.0)) ? (1.0) : (((greenCurveValue) < (0.0)) ? (0.0) : (greenCurveValue)));\n"+
                        "    //blueCurveValue = (((blueCurveValue) > (1.0)) ? (1.0) : (((blueCurveValue) < (0.0)) ? (0.0) : (blueCurveValue)));\n"+
                        "    // step4 normal blending with original\n"+
                        "    textureColor = vec4(redCurveValue, greenCurveValue, blueCurveValue, 1.0);\n"+
                        "    textureColor = (textureColorOri - textureColor) * 0.549 + textureColor;\n"+
                        "    \n"+
                        "    gl_FragColor = vec4(textureColor.r, textureColor.g, textureColor.b, 1.0);\n"+
                    "}";

    /**
     * vertexPointer and texturePointer each need eight floats, two per vertex in strip order. Only
     * inputImageTextureHandles[0] is read. frameTexutre goes to glBindFramebuffer, so it must be a
     * framebuffer object name, with 0 meaning the default framebuffer. That binding, the program
     * and unit 2 stay active after return.
     */
    public static void drawCoolFilter(GlProgram copyProg, int frameTexutre, int initTexure, float[] vertexPointer, float[] texturePointer, int[] inputImageTextureHandles){
        GLES20.glUseProgram(copyProg.getID());

        copyProg.setVertexAttriArray("position", 2, vertexPointer);
        copyProg.setVertexAttriArray("inputTextureCoordinate", 2, texturePointer);

        // The source sits on unit 1 rather than 0, and the sampler uniform must carry the same
        // unit number.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, initTexure);
        copyProg.setSampler2D("inputImageTexture", 1);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputImageTextureHandles[0]);
        copyProg.setSampler2D("inputImageTexture2", 2);

        //设置当前的FrameBuffer!
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameTexutre);

        // 画一个矩形(本质是包含两个三角形)!
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
