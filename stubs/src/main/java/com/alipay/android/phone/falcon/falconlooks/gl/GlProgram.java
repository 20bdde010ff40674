/* Stand-in for the Falcon SDK's GL program (OpenGL ES, a device service): compiles and links a
 * vertex and a fragment shader and sets their inputs by name; also the full-screen quad. */
package com.alipay.android.phone.falcon.falconlooks.gl;

import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GlProgram {
    /** The quad that covers the target, as a triangle strip. */
    public static final float[] mVertexLocation = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    public static final float[] mTextureCoord = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    /** The texture upside down (bitmaps are stored top row first). */
    public static final float[] mTextureCoord2 = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    private final int id;

    public GlProgram(String vertexShader, String fragmentShader) {
        id = GLES20.glCreateProgram();
        int vertex = compile(GLES20.GL_VERTEX_SHADER, vertexShader);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        GLES20.glAttachShader(id, vertex);
        GLES20.glAttachShader(id, fragment);
        GLES20.glLinkProgram(id);
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    public int getID() {
        return id;
    }

    public void release() {
        GLES20.glDeleteProgram(id);
    }

    public void setVertexAttriArray(String name, int size, float[] values) {
        int location = GLES20.glGetAttribLocation(id, name);
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        GLES20.glEnableVertexAttribArray(location);
        GLES20.glVertexAttribPointer(location, size, GLES20.GL_FLOAT, false, 0, buffer);
    }

    public void setSampler2D(String name, int unit) {
        GLES20.glUniform1i(GLES20.glGetUniformLocation(id, name), unit);
    }

    public void setUniformMatrix4fv(String name, float[] matrix) {
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(id, name), 1, false, matrix, 0);
    }

    public void setFloatVec3(String name, float[] vec) {
        GLES20.glUniform3fv(GLES20.glGetUniformLocation(id, name), 1, vec, 0);
    }

    void setFloat(String name, float value) {
        GLES20.glUniform1f(GLES20.glGetUniformLocation(id, name), value);
    }

    void setFloatVec4(String name, float[] vec) {
        GLES20.glUniform4fv(GLES20.glGetUniformLocation(id, name), 1, vec, 0);
    }

    /** The quad scaled so that a preview of this size keeps its aspect ratio (a square fits). */
    public static float[] getVertexArray(int previewWidth, int previewHeight) {
        float sx = previewWidth >= previewHeight ? 1f : (float) previewWidth / previewHeight;
        float sy = previewHeight >= previewWidth ? 1f : (float) previewHeight / previewWidth;
        return new float[]{-sx, -sy, sx, -sy, -sx, sy, sx, sy};
    }

    /** A matrix that scales the quad up so that only the crop's width and height are seen. */
    public static float[] getScaleTranslation(Rect crop) {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        if (crop != null && crop.width() > 0 && crop.height() > 0) {
            float longest = Math.max(crop.width(), crop.height());
            Matrix.scaleM(matrix, 0, longest / crop.width(), longest / crop.height(), 1f);
        }
        return matrix;
    }
}
