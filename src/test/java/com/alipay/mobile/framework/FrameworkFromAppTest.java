package com.alipay.mobile.framework;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.ScreenRecorder;
import com.app.shanghai.metro.ui.activities.H5ActivitiesActivity;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.mine.MineFragmentNew;
import com.app.shanghai.metro.ui.mine.setting.SettingActivity;
import com.app.shanghai.metro.ui.user.GatewayViewStub;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The framework services the app's screens reach: the H5 container (nebula stand-in, a web view
 * of the page's URL) from the mine tab's customer service, and the upgrade check of the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkFromAppTest {
    private ScreenRecorder gateway;

    @Before
    public void setUp() throws Exception {
        gateway = ScreenRecorder.withGateway();
        enableClicks();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /**
     * ButterKnife's click debouncer is one static flag that a post sets again; an earlier test that
     * clicked and ended before that post ran leaves it off, and every bound click is then dropped.
     */
    static void enableClicks() throws ReflectiveOperationException {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theCustomerServiceOfTheMineTabOpensItsPageInTheH5Container() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(4);
        MineFragmentNew[] mine = new MineFragmentNew[1];
        GatewayViewStub.await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFragmentNew && f.getView() != null) mine[0] = (MineFragmentNew) f;
            }
            return mine[0] != null;
        });
        shadowOf(main).clearNextStartedActivities();
        mine[0].getView().findViewById(R.id.tv_feed_back).performClick();
        Intent[] next = new Intent[1];
        GatewayViewStub.await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(H5ActivitiesActivity.class.getName(), next[0].getComponent().getClassName());

        H5ActivitiesActivity page = Robolectric.buildActivity(H5ActivitiesActivity.class, next[0]).setup().get();
        WebView web = webView(page.findViewById(R.id.fl_h5_content));
        assertEquals("http://127.0.0.1/help/index.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theUpgradeCheckOfTheSettingsSaysTheVersionIsTheLatest() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.lay_check_upgrade).performClick();
        GatewayViewStub.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.title_no_new_version), ShadowToast.getTextOfLatestToast());
    }
}
