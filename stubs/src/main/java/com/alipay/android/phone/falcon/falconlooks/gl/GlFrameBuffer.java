/* Stand-in for the Falcon SDK's GL frame buffer (OpenGL ES, a device service): draws into a
 * texture. */
package com.alipay.android.phone.falcon.falconlooks.gl;

import android.opengl.GLES20;

public class GlFrameBuffer {
    private final int[] id = new int[1];

    public GlFrameBuffer(int textureId) {
        GLES20.glGenFramebuffers(1, id, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, id[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
                textureId, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public int getID() {
        return id[0];
    }

    public void release() {
        GLES20.glDeleteFramebuffers(1, id, 0);
        id[0] = 0;
    }
}
