/* Stand-in for the Falcon SDK's filter drawing shared by the colour filters (OpenGL ES, a
 * renderer): the image on unit 1 and the filter's lookup textures on the next units. */
package com.alipay.android.phone.falcon.falconlooks.filters;

import android.opengl.GLES20;

import com.alipay.android.phone.falcon.falconlooks.gl.GlProgram;

final class FilterDraw {

    static void draw(GlProgram program, int frameBuffer, int texture, float[] vertex, float[] textureCoord,
                     int[] lookups, int lookupCount) {
        GLES20.glUseProgram(program.getID());
        program.setVertexAttriArray("position", 2, vertex);
        program.setVertexAttriArray("inputTextureCoordinate", 2, textureCoord);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        program.setSampler2D("inputImageTexture", 1);
        for (int i = 0; i < lookupCount; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE2 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lookups[i]);
            program.setSampler2D("inputImageTexture" + (i + 2), i + 2);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
