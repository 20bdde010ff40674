/*
 * Holds two grayscale fragment shaders and a draw call for each. drawGrayFilter binds one source
 * texture for FILTER_GRAY_SHADER. drawGrayFilter1 adds a lookup texture on unit 2 for
 * FILTER_GRAY_SHADER1, matching that shader's samplers. Both draw a four-vertex triangle strip
 * into the framebuffer passed as frameTexutre. Through basefilter the class also gets the filter
 * type ids and the base draw calls.
 */
package com.alipay.android.phone.falcon.falconlooks.filters;

import android.opengl.GLES20;

import com.alipay.android.phone.falcon.falconlooks.gl.GlProgram;
import com.alipay.android.phone.falcon.falconlooks.gl.GlUtil;

public class GrayFilter extends basefilter {
    /**
     * Luma uses the 0.299/0.587/0.114 weights and keeps the source alpha; pure red gives 0.299 on
     * every channel.
     */
    public static final String FILTER_GRAY_SHADER = " precision highp float;\n"+
                                  " uniform sampler2D inputImageTexture;\n"+
                                  " varying highp vec2 textureCoordinate;\n"+
                                  " \n"+
                                  " const highp vec3 W = vec3(0.299,0.587,0.114);\n"+
                                  " \n"+
                                  " void main()\n"+
                                  " {\n"+
                                  "     \n"+
                                  "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"+
                                  "     float lumance = dot(gl_FragColor.rgb, W);\n"+
                                  "     gl_FragColor.rgb = vec3(lumance);\n"+
                                  " }";

    /**
     * The gray value, weighted 0.3/0.6/0.1, indexes the lookup's red channel along the row at
     * y=.16666, so the lookup sets the tone curve; mid gray 0.5 reads the texel at x=0.5. Alpha is
     * forced to 1.
     */
    public static final String  FILTER_GRAY_SHADER1 ="precision lowp float;\n" +
            "    varying vec2 textureCoordinate;\n" +
            "\n" +
            "    uniform sampler2D inputImageTexture;\n" +
            "    uniform sampler2D inputImageTexture2;\n" +
            "\n" +
            "    void main()\n" +
            "    {\n" +
            "        vec3 color = texture2D(inputImageTexture, textureCoordinate).rgb;\n" +
            "\n" +
            "        float gray = dot(vec3(0.3, 0.6, 0.1), color);\n" +
            "\n" +
            "        float mapped_gray = texture2D(inputImageTexture2, vec2(gray, .16666)).r;\n" +
            "        gl_FragColor = vec4(mapped_gray, mapped_gray, mapped_gray, 1.0);\n" +
            "    }";

        /**
         * vertexPointer and texturePointer need eight floats each, two per vertex in strip order;
         * frameTexutre is a framebuffer name, with 0 for the default.
         */
        public static void  drawGrayFilter(GlProgram copyProg, int frameTexutre, int initTexure, float[] vertexPointer, float[] texturePointer){
            GLES20.glUseProgram(copyProg.getID());
            copyProg.setVertexAttriArray("position", 2, vertexPointer);
            copyProg.setVertexAttriArray("inputTextureCoordinate", 2, texturePointer);

            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, initTexure);
            GlUtil.checkGlError("glBindTexture");
            copyProg.setSampler2D("inputImageTexture", 1);

            //设置当前的FrameBuffer!
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameTexutre);

            // 画一个矩形(本质是包含两个三角形)!
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        }



        /**
         * Same as drawGrayFilter but also binds inputImageTextureHandles[0] to unit 2, reading
         * only that first handle. The program, framebuffer and unit 2 stay bound after return.
         */
        public static void  drawGrayFilter1(GlProgram copyProg, int frameTexutre, int initTexure, float[] vertexPointer, float[] texturePointer, int[] inputImageTextureHandles){
            GLES20.glUseProgram(copyProg.getID());

            copyProg.setVertexAttriArray("position", 2, vertexPointer);
            copyProg.setVertexAttriArray("inputTextureCoordinate", 2, texturePointer);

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
