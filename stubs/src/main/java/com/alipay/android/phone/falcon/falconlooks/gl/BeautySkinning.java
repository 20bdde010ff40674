/* Stand-in for the Falcon SDK's beauty drawing steps (OpenGL ES, a renderer): each step draws the
 * quad with its program into a frame buffer (0: the current target). */
package com.alipay.android.phone.falcon.falconlooks.gl;

import android.opengl.GLES20;

public class BeautySkinning {

    private static void begin(GlProgram program, int frameBuffer, float[] vertex, float[] texture, float[] mvp) {
        if (frameBuffer >= 0) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        }
        GLES20.glUseProgram(program.getID());
        program.setVertexAttriArray("position", 2, vertex);
        program.setVertexAttriArray("inputTextureCoordinate", 2, texture);
        program.setUniformMatrix4fv("uMVPMatrix", mvp);
    }

    private static void bind(GlProgram program, int unit, int target, int texture, String sampler) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(target, texture);
        program.setSampler2D(sampler, unit);
    }

    private static void end() {
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /** The camera image, through the camera's texture transform. */
    public static void drawFirstCameraTexture(GlProgram program, int textureTarget, int texture, float[] vertex,
                                              float[] textureCoord, float[] textureTransform, float[] mvp) {
        begin(program, -1, vertex, textureCoord, mvp);
        program.setUniformMatrix4fv("uTexMatrix", textureTransform);
        bind(program, 0, textureTarget, texture, "inputImageTexture");
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /** One direction of the blur, with this step in texture units. */
    public static void drawSecondGaussTexture(GlProgram program, int frameBuffer, int texture, float[] vertex,
                                              float[] textureCoord, float widthOffset, float heightOffset,
                                              int width, int height) {
        begin(program, frameBuffer, vertex, textureCoord, GlUtil.IDENTITY_MATRIX);
        GLES20.glViewport(0, 0, width, height);
        program.setFloat("texelWidthOffset", widthOffset);
        program.setFloat("texelHeightOffset", heightOffset);
        bind(program, 0, GLES20.GL_TEXTURE_2D, texture, "inputImageTexture");
        end();
    }

    public static void drawThirdSmoothLevelTexture(GlProgram program, int texture, int blurTexture, int levelTexture,
                                                   float[] vertex, float[] textureCoord) {
        drawThirdSmoothLevelTexture(program, texture, blurTexture, levelTexture, vertex, textureCoord,
                GlUtil.IDENTITY_MATRIX);
    }

    /** The smoothed skin into the current target. */
    public static void drawThirdSmoothLevelTexture(GlProgram program, int texture, int blurTexture, int levelTexture,
                                                   float[] vertex, float[] textureCoord, float[] mvp) {
        begin(program, -1, vertex, textureCoord, mvp);
        bind(program, 0, GLES20.GL_TEXTURE_2D, texture, "inputImageTexture");
        bind(program, 1, GLES20.GL_TEXTURE_2D, blurTexture, "inputImageTexture2");
        bind(program, 2, GLES20.GL_TEXTURE_2D, levelTexture, "inputImageTexture3");
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /** The smoothed skin into a frame buffer of this size. */
    public static void drawThirdSmoothLevelTexture(GlProgram program, int frameBuffer, int texture, int blurTexture,
                                                   int levelTexture, float[] vertex, float[] textureCoord,
                                                   int width, int height) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glViewport(0, 0, width, height);
        drawThirdSmoothLevelTexture(program, texture, blurTexture, levelTexture, vertex, textureCoord);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /** The beauty filter (the native shader) with its four strengths. */
    public static void drawfalconTexture(GlProgram program, int frameBuffer, int texture, float[] vertex,
                                         float[] textureCoord, int width, int height, float[] strengths, int level) {
        begin(program, frameBuffer, vertex, textureCoord, GlUtil.IDENTITY_MATRIX);
        GLES20.glViewport(0, 0, width, height);
        program.setFloatVec4("params", strengths);
        program.setFloat("texelWidthOffset", 1f / width);
        program.setFloat("texelHeightOffset", 1f / height);
        bind(program, 0, GLES20.GL_TEXTURE_2D, texture, "inputImageTexture");
        end();
    }

    public static void drawfinalTexture(GlProgram program, int texture, float[] vertex, float[] textureCoord) {
        drawfinalTexture(program, texture, vertex, textureCoord, GlUtil.IDENTITY_MATRIX);
    }

    /** A texture into the current target. */
    public static void drawfinalTexture(GlProgram program, int texture, float[] vertex, float[] textureCoord,
                                        float[] mvp) {
        begin(program, -1, vertex, textureCoord, mvp);
        bind(program, 0, GLES20.GL_TEXTURE_2D, texture, "inputImageTexture");
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
