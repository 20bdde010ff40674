package com.alipay.android.phone.falcon.falconlooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.alipay.android.phone.falcon.falconlooks.Util.ConfigParam;
import com.alipay.android.phone.falcon.falconlooks.Util.SucaiManager;
import com.alipay.android.phone.falcon.falconlooks.Util.fileUtil;
import com.alipay.android.phone.falcon.falconlooks.gl.GlTexture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/** The check of a sticker material folder before the beauty renderer loads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MaterialCheckTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String material(int points, int frames, int framesOnDisk) throws Exception {
        StringBuilder facePoint = new StringBuilder();
        for (int i = 0; i < points; i++) {
            facePoint.append(i == 0 ? "" : ",").append(i);
        }
        String config = "{\"itemList\":[{\"folderName\":\"eye\",\"frameDuration\":40,\"frames\":" + frames
                + ",\"height\":64,\"looping\":1,\"triggerType\":0,\"type\":\"V\",\"width\":64,\"alignAudio\":0,"
                + "\"scaleWidth\":64,\"scaleHeight\":64,\"alignX\":0,\"alignY\":0,\"facePoint\":\"" + facePoint + "\"}]}";
        File root = folder.newFolder();
        Files.write(new File(root, "FalconPara.txt").toPath(), config.getBytes(Charset.forName("GB2312")));
        File eye = new File(root, "eye");
        eye.mkdirs();
        for (int i = 0; i < framesOnDisk; i++) {
            new File(eye, String.format("eye_%03d.png", i)).createNewFile();
        }
        return root.getAbsolutePath() + "/";
    }

    /** The GL textures the sticker frames go to, each with the width of the picture put in it. */
    @Implements(GLES20.class)
    public static class Textures {
        static final Map<Integer, Integer> WIDTHS = new HashMap<>();
        static int made;
        static int bound;

        @Implementation
        protected static void glGenTextures(int n, int[] textures, int offset) {
            for (int i = 0; i < n; i++) textures[offset + i] = ++made;
        }

        @Implementation
        protected static void glBindTexture(int target, int texture) {
            bound = texture;
        }
    }

    @Implements(GLUtils.class)
    public static class Uploads {
        @Implementation
        protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
            Textures.WIDTHS.put(Textures.bound, bitmap.getWidth());
        }
    }

    private static ConfigParam kind(File root, String name, int... widths) throws Exception {
        File folder = new File(root, name);
        folder.mkdirs();
        for (int i = 0; i < widths.length; i++) {
            ImageIO.write(new BufferedImage(widths[i], 1, BufferedImage.TYPE_INT_ARGB), "png", new File(folder, String.format(name + "_%03d.png", i)));
        }
        ConfigParam kind = new ConfigParam();
        kind.folderName = name;
        kind.frames = widths.length;
        return kind;
    }

    private static String shown(SucaiManager sucai) {
        StringBuilder widths = new StringBuilder();
        for (Object frames : sucai.wholeArray) {
            for (Object frame : (ArrayList) frames) widths.append(Textures.WIDTHS.get(((GlTexture) frame).getID())).append(' ');
            widths.append("| ");
        }
        return widths.toString();
    }

    @Test
    @Config(shadows = {Textures.class, Uploads.class})
    public void twoStickerKindsPlayEachTheirOwnFrames() throws Exception {
        File root = folder.newFolder();
        ArrayList kinds = new ArrayList();
        kinds.add(kind(root, "hat", 1, 2, 3));
        kinds.add(kind(root, "eye", 4, 5, 6));
        SucaiManager sucai = new SucaiManager();
        sucai.set(kinds, root.getAbsolutePath() + "/");

        // the frames play while the next ones load
        long end = System.currentTimeMillis() + 5000;
        while (!shown(sucai).equals("1 2 3 | 4 5 6 | ") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            sucai.getCurTexture(false);
        }
        assertEquals("1 2 3 | 4 5 6 | ", shown(sucai));
    }

    @Test
    public void aMaterialNeedsItsThirtySixFacePointsAndEveryFrame() throws Exception {
        assertTrue(fileUtil.isAvailable(material(36, 3, 3)));
        assertFalse(fileUtil.isAvailable(material(35, 3, 3)));
        assertFalse(fileUtil.isAvailable(material(36, 3, 2)));
        assertFalse(fileUtil.isAvailable(folder.newFolder().getAbsolutePath() + "/"));
    }
}
