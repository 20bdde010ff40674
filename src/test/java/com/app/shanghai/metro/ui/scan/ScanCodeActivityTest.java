package com.app.shanghai.metro.ui.scan;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * The scan screen as the Discover page opens it (camera allowed): a code picked from the album
 * is read, handed on as a MessageEvent, and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeActivityTest {
    @Rule
    public final Screens.App app = new Screens.App();
    @Rule
    public TemporaryFolder pictures = new TemporaryFolder();

    private String scanned;

    @Subscribe
    public void onScanned(EventModels.MessageEvent event) {
        scanned = event.message;
    }

    @Test
    public void aCodePickedFromTheAlbumIsReadAndHandedOn() throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode("metro://qrcode", BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File picture = pictures.newFile("code.png");
        ImageIO.write(image, "png", picture);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        EventBus.getDefault().register(this);
        try {
            ScanCodeActivity scan = Screens.openFrom(IntentNavigator::openScanCode, ScanCodeActivity.class);

            Screens.tap(scan, R.id.mTvAlbum);
            Intent pick = shadowOf(scan).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            await(() -> scanned != null);

            assertEquals("metro://qrcode", scanned);
            assertTrue(scan.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
