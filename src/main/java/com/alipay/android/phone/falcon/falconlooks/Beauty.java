/*
 * Runs one pass of a beauty shader program, drawing a four-vertex triangle strip that samples a
 * source texture into a given framebuffer. The caller supplies the compiled program and
 * framebuffer, and the shorter overload passes the identity matrix so vertex positions go through
 * unchanged.
 */
package com.alipay.android.phone.falcon.falconlooks;

import android.opengl.GLES20;

import com.alipay.android.phone.falcon.falconlooks.gl.GlProgram;
import com.alipay.android.phone.falcon.falconlooks.gl.GlUtil;

public class Beauty {

    public static void drawBeauty(GlProgram mBeautyProgram, int mBeautyFrameBuffer, int texID,
                                  float[] vertexCoord, float[] textureCoord,
                                  float[] verMatrix) {
        GLES20.glUseProgram(mBeautyProgram.getID());

        // Both attributes use two components per vertex, so each array holds x,y pairs, which is
        // eight floats for the four vertices drawn.
        mBeautyProgram.setVertexAttriArray("position", 2, vertexCoord);
        mBeautyProgram.setVertexAttriArray("inputTextureCoordinate", 2, textureCoord);
        mBeautyProgram.setUniformMatrix4fv("verMatrix", verMatrix);

        // The texture is bound on unit 1 and the sampler is set to 1 to match, so changing one
        // means changing the other.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texID);
        mBeautyProgram.setSampler2D("inputImageTexture", 1);

        // The framebuffer is left bound after the draw, so later drawing still goes to it until
        // the caller rebinds.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mBeautyFrameBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    public static void drawBeauty(GlProgram mBeautyProgram, int mBeautyFrameBuffer, int texID,
                                  float[] vertexCoord, float[] textureCoord) {
        drawBeauty(mBeautyProgram, mBeautyFrameBuffer, texID, vertexCoord, textureCoord, GlUtil.IDENTITY_MATRIX);
    }
}
