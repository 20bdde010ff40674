/* Stand-in for the Falcon SDK's pixel reader (OpenGL ES, a device service). */
package com.alipay.android.phone.falcon.falconlooks.gl;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GLES20Util {

    /** The bound frame buffer's pixels as a bitmap, top row first. */
    public static Bitmap readPixelsNew(int width, int height) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        Bitmap flipped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        buffer.position(0);
        flipped.copyPixelsFromBuffer(buffer);
        android.graphics.Matrix flip = new android.graphics.Matrix();
        flip.preScale(1f, -1f);
        return Bitmap.createBitmap(flipped, 0, 0, width, height, flip, false);
    }
}
