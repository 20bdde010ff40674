/*
 * Collects shared pieces for the filters: integer ids for filter types, a pass-through vertex
 * shader, a tone-adjust fragment shader and two draw calls. The vertex shader passes position
 * straight to gl_Position and hands the texture coordinate through unchanged, under the attribute
 * names every draw call sets. One drawBaseFilter draws into whatever framebuffer is already bound.
 * The other binds frameTexutre first and also sets the params uniform.
 */
package com.alipay.android.phone.falcon.falconlooks.filters;

import android.opengl.GLES20;

import com.alipay.android.phone.falcon.falconlooks.gl.GlProgram;

public class basefilter {
    /**
     * The ids 1 to 8 are distinct but not final, so any code can reassign them.
     */
    public  static  int GRAY          = 1;        //滤镜类型抓取灰度图像
    public  static  int WALDEN        = 2;        //滤镜类型
    public  static  int LOMO          = 3;        //滤镜类型
    public  static  int ROMANCE       = 4;        //滤镜类型
    public  static  int N1997         = 5;        //滤镜类型
    public  static  int COOL          = 6;        //滤镜类型
    public  static  int LATTE         = 7;        //滤镜类型
    public  static  int HEALTHY       = 8;        //滤镜类型




    //vertex shader脚本
    public static final String NO_FILTER_VERTEX_SHADER =
                     " attribute highp vec4 position;\n"+
                     " attribute highp vec4 inputTextureCoordinate;\n"+
                     " \n"+
                     " varying highp vec2 textureCoordinate;\n"+
                     " \n"+
                     " void main()\n"+
                     " {\n"+
                     "     gl_Position = position;\n"+
                     "     textureCoordinate = inputTextureCoordinate.xy;\n"+
                     " }";



    /**
     * Adds params to the colour and clamps, mixes 25% of that shift into the original, then
     * stretches contrast by 1/0.8 around 0.5. For original 0.4 with param 0.2: color1 is 0.6,
     * color2 is 0.45, and the output is -0.05*1.25+0.5 = 0.4375.
     */
    public static  final String CHANGE_TUNE_FRAG_SHADER = "precision highp float;\n"+
            "varying highp vec2 textureCoordinate; \n"+
            "\n"+
            "uniform sampler2D inputImageTexture; \n"+
            "uniform vec3 params;\n"+
            "void main() \n"+
            "{ \n"+
            "  vec4 originColor = texture2D(inputImageTexture, textureCoordinate); \n"+
            "  float mixture = 0.25;\n"+
            "  float percent = 1.0/0.8;\n"+
            "  vec3 color1 = clamp((originColor.rgb + params),0.0,1.0);\n"+
            "  vec3 color2 = clamp((mix(originColor.rgb,color1,mixture)),0.0,1.0);\n"+
            "  gl_FragColor.rgb = clamp(((color2-0.5)*percent +0.5),0.0,1.0);\n"+
            "} ";

    /**
     * Binds no framebuffer, so the caller must bind the target before calling.
     */
    public static void  drawBaseFilter(GlProgram copyProg, int initTexure, float[] vertexPointer, float[] texturePointer){
        GLES20.glUseProgram(copyProg.getID());
        copyProg.setVertexAttriArray("position", 2, vertexPointer);
        copyProg.setVertexAttriArray("inputTextureCoordinate", 2, texturePointer);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, initTexure);
        copyProg.setSampler2D("inputImageTexture", 1);
        // 画一个矩形(本质是包含两个三角形)!
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * paramPointer supplies the vec3 "params" uniform that CHANGE_TUNE_FRAG_SHADER adds to each
     * pixel.
     */
    public static void  drawBaseFilter(GlProgram copyProg, int frameTexutre, int initTexure, float[] vertexPointer, float[] texturePointer, float[] paramPointer){
        GLES20.glUseProgram(copyProg.getID());

        copyProg.setVertexAttriArray("position", 2, vertexPointer);
        copyProg.setVertexAttriArray("inputTextureCoordinate", 2, texturePointer);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, initTexure);
        copyProg.setSampler2D("inputImageTexture", 1);
        copyProg.setFloatVec3("params",paramPointer);

        //设置当前的FrameBuffer!
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameTexutre);

        // 画一个矩形(本质是包含两个三角形)!
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

}
