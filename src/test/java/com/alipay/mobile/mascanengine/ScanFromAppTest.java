package com.alipay.mobile.mascanengine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.scan.ScanCodeActivity;
import com.app.shanghai.metro.ui.user.GatewayViewStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/**
 * The scan screen's album button: the picked picture goes to the code engine (ZXing stand-in), and
 * a picture without a code is reported as such.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanFromAppTest {

    @Test
    public void aPictureWithoutACodeIsReported() throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();

        scan.findViewById(R.id.mTvAlbum).performClick();
        Intent pick = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        File picture = new File(scan.getCacheDir(), "blank.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        String noCode = scan.getString(R.string.scan_no_data);
        GatewayViewStub.await(() -> noCode.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(noCode, ShadowToast.getTextOfLatestToast());
    }
}
