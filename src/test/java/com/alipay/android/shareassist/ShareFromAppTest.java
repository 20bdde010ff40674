package com.alipay.android.shareassist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alipay.mobile.common.share.ShareContent;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.apshare.ShareEntryActivity;
import com.app.shanghai.metro.ui.activities.share.ShareDialog;
import com.app.shanghai.metro.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's share dialog (as the screenshot dialog opens it): a tap on a channel goes through the
 * framework's share service to share assist, and the client's answer comes back through the
 * app's own entry screens (wxapi.WXEntryActivity, apshare.ShareEntryActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareFromAppTest {

    private final List<String> results = new ArrayList<>();

    private static void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static ListView list(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private Intent shareTo(int row) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ShareContent content = new ShareContent();
        content.setContentType("image");
        content.setImgUrl("/sdcard/screenshot.png");
        content.setImage(new byte[] {1, 2, 3});
        ShareDialog dialog = new ShareDialog(screen, content);
        dialog.setShareResultListener((share, result) -> results.add(share + " " + result));
        dialog.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        ListView channels = list(shown.getWindow().getDecorView());
        shadowOf(channels).performItemClick(row);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aWeChatShareIsSentAndItsAnswerReachesTheDialogThroughTheAppsEntry() {
        install("com.tencent.mm", 1);
        Intent sent = shareTo(0);
        assertEquals("com.tencent.mm", sent.getPackage());

        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("wx_errcode", 0)).setup();

        Application app = RuntimeEnvironment.getApplication();
        assertEquals(List.of("true " + app.getString(R.string.library_share_done)), results);
    }

    @Test
    public void anAlipayShareIsSentAndItsRefusalReachesTheDialogThroughTheAppsEntry() {
        install("com.eg.android.AlipayGphone", 80);
        Intent sent = shareTo(5);
        assertEquals("com.eg.android.AlipayGphone", sent.getPackage());

        Robolectric.buildActivity(ShareEntryActivity.class, new Intent().putExtra("ap_share_errcode", -2)
                .putExtra("ap_share_errstr", "cancelled")).setup();

        assertEquals(1, results.size());
        assertEquals("false", results.get(0).split(" ")[0]);
    }
}
