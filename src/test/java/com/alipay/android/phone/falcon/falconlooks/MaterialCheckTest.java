package com.alipay.android.phone.falcon.falconlooks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alipay.android.phone.falcon.falconlooks.Util.fileUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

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

    @Test
    public void aMaterialNeedsItsThirtySixFacePointsAndEveryFrame() throws Exception {
        assertTrue(fileUtil.isAvailable(material(36, 3, 3)));
        assertFalse(fileUtil.isAvailable(material(35, 3, 3)));
        assertFalse(fileUtil.isAvailable(material(36, 3, 2)));
        assertFalse(fileUtil.isAvailable(folder.newFolder().getAbsolutePath() + "/"));
    }
}
