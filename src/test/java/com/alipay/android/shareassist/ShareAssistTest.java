package com.alipay.android.shareassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.alipay.android.shareassist.api.ContactApi;
import com.alipay.android.shareassist.api.WeixinApi;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ShareService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareAssistTest {

    @Before
    public void setUp() {
        new LauncherApplicationAgent(RuntimeEnvironment.getApplication(), null);
    }

    /** Records what a share channel reports. */
    static final class Recorder implements ShareService.ShareActionListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onComplete(int shareType) {
            events.add("complete " + shareType);
        }

        @Override
        public void onException(int shareType, com.alipay.mobile.common.share.ShareException e) {
            events.add("error " + shareType + " " + e.getStatusCode());
        }
    }

    private static ShareContent content(String type, String url) {
        ShareContent content = new ShareContent();
        content.setContentType(type);
        content.setTitle("title");
        content.setContent("text");
        content.setUrl(url);
        return content;
    }

    private static void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void shareAppCopiesTheLinkOfAType32Share() {
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle params = new Bundle();
        params.putInt("share_type", 32);
        params.putString("biz", "test");
        params.putSerializable("share_content", content("url", "https://metro.example/a"));

        LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp("", "10000012", params);

        ClipboardManager clipboard = (ClipboardManager) top.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://metro.example/a", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void alipayShareChecksClientThenVersionBeforeSending() {
        Application app = RuntimeEnvironment.getApplication();
        Recorder recorder = new Recorder();

        new ContactApi().share(app, content("url", "https://metro.example/b"), recorder, 2048, 1);
        assertEquals("error 2048 40501", recorder.events.get(0));

        install("com.eg.android.AlipayGphone", 80);
        new ContactApi().share(app, content("url", "https://metro.example/b"), recorder, 2048, 1);
        assertEquals("error 2048 0", recorder.events.get(1));
        assertNull(shadowOf(app).getNextStartedActivity());

        new ContactApi().share(app, content("url", "https://metro.example/b"), recorder, 1024, 0);
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertNotNull(sent);
        assertEquals("com.eg.android.AlipayGphone", sent.getPackage());
        assertEquals(0, sent.getIntExtra("ap_share_scene", -1));
        assertTrue(sent.getStringExtra("ap_share_transaction").startsWith("webpage"));
        assertEquals(2, recorder.events.size());
    }

    @Test
    public void weixinShareNeedsTheClientAndPicksTheScene() {
        Application app = RuntimeEnvironment.getApplication();
        Recorder recorder = new Recorder();
        ShareContent content = content("url", "https://metro.example/c");
        content.setImage(new byte[] {1, 2, 3});

        new WeixinApi().share(app, content, false, recorder, 8);
        assertEquals("error 8 40501", recorder.events.get(0));

        install("com.tencent.mm", 1);
        new WeixinApi().share(app, content, true, recorder, 16);
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals(1, sent.getIntExtra("wx_scene", -1));
        assertEquals("https://metro.example/c", sent.getStringExtra("wx_webpage_url"));
    }

    @Test
    public void clientAnswersReachTheShareListenerAndCloseTheScreen() {
        Recorder recorder = new Recorder();
        ShareService service = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .getExtServiceByInterface(ShareService.class.getName());
        service.setShareActionListener(recorder);

        for (int code : new int[] {0, -2, -5}) {
            Intent answer = new Intent().putExtra("ap_share_errcode", code).putExtra("ap_share_errstr", "x");
            Activity screen = Robolectric.buildActivity(DefaultAlipayCallbackActivity.class, answer).setup().get();
            assertTrue(screen.isFinishing());
        }
        for (int code : new int[] {0, -4, -2, -1}) {
            Intent answer = new Intent().putExtra("wx_errcode", code);
            Robolectric.buildActivity(DefaultWXEntryActivity.class, answer).setup();
        }

        assertEquals(List.of("complete 16384", "error 16384 1001", "error 16384 1003",
                "complete 8", "error 8 1002", "error 8 1001", "error 8 1003"), recorder.events);
    }
}
