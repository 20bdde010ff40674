/*
 * Composites overlay textures onto a base texture with OpenGL ES 2.0, and copies a single texture
 * into a framebuffer. The static strings are GLSL vertex and fragment pairs. Each draw helper
 * activates the program it is given and feeds it two-component vertex and texture-coordinate
 * arrays. It then binds the base texture to unit 1 and any overlays to units 2 and up, binds the
 * target framebuffer and draws a four-vertex triangle strip. A helper works only with a program
 * linked from the pair whose attribute and sampler names it sets. Only drawTietuRotTexture clears
 * the target and sets the viewport; the others draw into whatever viewport is current.
 */
package com.alipay.android.phone.falcon.falconlooks.Tietu;

import android.opengl.GLES20;

import com.alipay.android.phone.falcon.falconlooks.gl.GlProgram;
import com.alipay.android.phone.falcon.falconlooks.gl.GlTexture;
import com.alipay.android.phone.falcon.falconlooks.gl.GlUtil;

public class Tietu {
    /**
     * Vertex shader for the single-overlay pass. It passes the position through unchanged and
     * forwards the xy of both coordinate attributes, so vertices must already be in clip space.
     */
    public static String falconTietuVertextShader1 = ""
            + "attribute highp vec4 position; \n"
            + "attribute highp  vec4 inputTextureCoordinate; \n"
            + "attribute highp vec4 inputTextureCoordinate2; \n"
            + "varying highp vec2 textureCoordinate; \n"
            + "varying highp vec2 textureCoordinate2; \n"
            + "\n"
            + "uniform highp vec4 params;  \n"
            + "void main() \n"
            + "{ \n"
            + " gl_Position =  position; \n"
            + " textureCoordinate = inputTextureCoordinate.xy; \n"
            + " \n"
            + " textureCoordinate2 = inputTextureCoordinate2.xy; \n"
            + "} ";
    /**
     * Blends the overlay over the base as rgb = base.rgb * (1 - overlay.a) + overlay.rgb, which is
     * source-over compositing when the overlay colour is premultiplied by its alpha. Output alpha
     * is forced to 1.0. For example, base 0.8 with overlay rgb 0.2 and alpha 0.25 gives 0.8 * 0.75
     * + 0.2 = 0.8.
     */
    public static String falconTietuFragShader1 = ""
            + "varying highp vec2 textureCoordinate; \n"
            + "varying highp vec2 textureCoordinate2; \n"
            + "\n"
            + "uniform highp sampler2D inputImageTexture; \n"
            + "uniform highp sampler2D inputImageTexture2; \n"
            + "\n"
            + "void main() \n"
            + "{ \n"
            + "  highp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate); \n"
            + "  highp vec4 textureColor2 = texture2D(inputImageTexture2, textureCoordinate2); \n"
            + "  gl_FragColor = vec4(textureColor.rgb * vec3(1.0-textureColor2.a) + textureColor2.rgb,1.0); \n"
            + "} ";
    /**
     * Vertex shader for the three-overlay pass; it forwards four coordinate sets, one for each
     * sampled texture.
     */
    public static String falconTietuVertextShader3 = ""
            + "attribute highp vec4 position; \n"
            + "attribute highp vec4 inputTextureCoordinate; \n"
            + "attribute highp vec4 inputTextureCoordinate2; \n"
            + "attribute highp vec4 inputTextureCoordinate3; \n"
            + "attribute highp vec4 inputTextureCoordinate4; \n"
            + "varying highp vec2 textureCoordinate; \n"
            + "varying highp vec2 textureCoordinate2; \n"
            + "varying highp vec2 textureCoordinate3; \n"
            + "varying highp vec2 textureCoordinate4; \n"
            + "\n"
            + "void main()\n"
            + "{ \n"
            + "gl_Position =  position; \n"
            + "textureCoordinate = inputTextureCoordinate.xy; \n"
            + "textureCoordinate2 = inputTextureCoordinate2.xy; \n"
            + "textureCoordinate3 = inputTextureCoordinate3.xy; \n"
            + "textureCoordinate4 = inputTextureCoordinate4.xy; \n"
            + "} ";
    /**
     * Applies the same blend three times in a fixed order: texture 2, then 3, then 4. A later
     * overlay therefore covers earlier ones where both have alpha. Unlike the single pass, the
     * base texture's alpha is carried through instead of being set to 1.0.
     */
    public static String falconTietuFragShader3 = ""
            + "varying highp vec2 textureCoordinate;  \n"
            + "varying highp vec2 textureCoordinate2;  \n"
            + "varying highp vec2 textureCoordinate3;  \n"
            + "varying highp vec2 textureCoordinate4;  \n"
            + "\n"
            + "uniform highp sampler2D inputImageTexture;  \n"
            + "uniform highp sampler2D inputImageTexture2;  \n"
            + "uniform highp sampler2D inputImageTexture3;  \n"
            + "uniform highp sampler2D inputImageTexture4;  \n"
            + "\n"
            + "void main()  \n"
            + "{  \n"
            + "highp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);  \n"
            + "highp vec4 textureColor2 = texture2D(inputImageTexture2, textureCoordinate2);  \n"
            + "highp vec4 textureColor3 = texture2D(inputImageTexture3, textureCoordinate3);  \n"
            + "highp vec4 textureColor4 = texture2D(inputImageTexture4, textureCoordinate4);  \n"
            + "\n"
            + "highp vec4 temp = vec4(textureColor.rgb * vec3(1.0-textureColor2.a) + textureColor2.rgb,textureColor.a);  \n"
            + "highp vec4 temp1 = vec4(temp.rgb * vec3(1.0 - textureColor3.a) + textureColor3.rgb, temp.a);  \n"
            + "gl_FragColor = vec4(temp1.rgb * vec3(1.0 - textureColor4.a) + textureColor4.rgb, temp1.a);  \n"
            + "}  ";

    /**
     * Vertex shader for the plain copy pass used by drawTietuRotTexture; any rotation or flip
     * comes only from the texture coordinates the caller supplies.
     */
    public static String ROTATEVETEX = "attribute highp vec4 position; \n" +
            "attribute highp vec4 inputTextureCoordinate; \n" +
            "varying highp vec2 textureCoordinate; \n" +
            "void main() \n" +
            "{ \n" +
            "  gl_Position =  position; \n" +
            "  textureCoordinate = inputTextureCoordinate.xy; \n" +
            "} \n";

    public static String ROTATEFRAG = "varying highp vec2 textureCoordinate;\n" +
            "\n" +
            "uniform sampler2D inputImageTexture;\n" +
            " \n" +
            " void main()\n" +
            " {\n" +
            "     mediump vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "\n" +
            "   gl_FragColor = textureColor;\n" +
            " }";

    /**
     * Draws one overlay over inputTexture with a program built from falconTietuVertextShader1 and
     * falconTietuFragShader1. Each float array needs at least eight values, two for each of the
     * four strip vertices.
     */
    public static void drawTietuTexture(GlProgram prog, int frameBuffer, int inputTexture, int tietuTexture,
                                        float[] g_vertex, float g_texture_coord[], float[] g_texture_coord2) {
        GLES20.glUseProgram(prog.getID());
        prog.setVertexAttriArray("position", 2, g_vertex);
        prog.setVertexAttriArray("inputTextureCoordinate", 2, g_texture_coord);
        prog.setVertexAttriArray("inputTextureCoordinate2", 2, g_texture_coord2);
        // Unit and sampler value must agree: GL_TEXTURE1 pairs with sampler value 1 and
        // GL_TEXTURE2 with 2.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTexture);
        GlUtil.checkGlError("glBindTexture");
        prog.setSampler2D("inputImageTexture", 1);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tietuTexture);
        GlUtil.checkGlError("glBindTexture");
        prog.setSampler2D("inputImageTexture2", 2);

        // Passing 0 draws to the default framebuffer. Nothing is cleared here, so only the pixels
        // the quad covers are written.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);

        // Four strip vertices form two triangles, (v0,v1,v2) and (v1,v2,v3). For a full quad,
        // g_vertex must zigzag, for example bottom-left, bottom-right, top-left, top-right.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * Draws three overlays in one pass with a program from falconTietuVertextShader3 and
     * falconTietuFragShader3. tietuTexture needs non-null entries at indexes 0, 1 and 2; a shorter
     * array throws before the draw call.
     */
    public static void drawMultipleTietuTexture(GlProgram prog, int frameBuffer, int inputTexture, GlTexture[] tietuTexture,
                                                float[] g_vertex, float[] g_texture_coord, float[] g_texture_coord2,
                                                int faceNum) {
        GLES20.glUseProgram(prog.getID());
        prog.setVertexAttriArray("position", 2, g_vertex);
        prog.setVertexAttriArray("inputTextureCoordinate", 2, g_texture_coord);
        prog.setVertexAttriArray("inputTextureCoordinate2", 2, g_texture_coord2);
        // All three overlays read g_texture_coord2, so each one covers the same region of the
        // output.
        prog.setVertexAttriArray("inputTextureCoordinate3", 2, g_texture_coord2);
        prog.setVertexAttriArray("inputTextureCoordinate4", 2, g_texture_coord2);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTexture);
        GlUtil.checkGlError("glBindTexture");
        prog.setSampler2D("inputImageTexture", 1);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        // Array order is stacking order: entry 0 is blended first and entry 2 ends on top.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tietuTexture[0].getID());
        GlUtil.checkGlError("glBindTexture");
        prog.setSampler2D("inputImageTexture2", 2);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tietuTexture[1].getID());
        GlUtil.checkGlError("glBindTexture");
        prog.setSampler2D("inputImageTexture3", 3);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tietuTexture[2].getID());
        GlUtil.checkGlError("glBindTexture");
        prog.setSampler2D("inputImageTexture4", 4);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * Copies inputTexture into frameBuffer through the ROTATEVETEX and ROTATEFRAG program,
     * sampling at g_texture_coord. A rotated or mirrored copy comes only from a rotated coordinate
     * array.
     */
    public static void drawTietuRotTexture(GlProgram prog, int frameBuffer, int inputTexture,
                                           float[] g_vertex, float[] g_texture_coord, int backingWidth, int backingHeight) {
        GLES20.glUseProgram(prog.getID());
        prog.setVertexAttriArray("position", 2, g_vertex);
        prog.setVertexAttriArray("inputTextureCoordinate", 2, g_texture_coord);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTexture);
        GlUtil.checkGlError("glBindTexture");
        prog.setSampler2D("inputImageTexture", 1);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        // Clears to transparent black first, so areas the quad does not cover end up empty instead
        // of keeping earlier content.
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // Maps clip space -1..1 onto backingWidth by backingHeight from the origin; for a
        // 720-pixel-wide target, x = 0 lands at column 360.
        GLES20.glViewport(0, 0, backingWidth, backingHeight);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
