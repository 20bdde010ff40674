package com.bigkoo.convenientbanner;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.ScreenRecorder;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.user.GatewayViewStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab's notice banner (ConvenientBanner) pages through the gateway's notices. */
@RunWith(RobolectricTestRunner.class)
public class HomeBannerTest {
    private ScreenRecorder gateway;

    @Before
    public void setUp() throws Exception {
        gateway = ScreenRecorder.withGateway();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    private static ConvenientBanner find(View view, int id) {
        if (view instanceof ConvenientBanner && view.getId() == id) return (ConvenientBanner) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ConvenientBanner found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theHomeTabShowsTheNoticesInItsBanner() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(0);
        View root = main.getWindow().getDecorView();
        ConvenientBanner[] banner = new ConvenientBanner[1];
        GatewayViewStub.await(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            banner[0] = find(root, R.id.banner_view);
            return banner[0] != null && banner[0].getViewPager().getAdapter() != null;
        });
        assertEquals(View.VISIBLE, banner[0].getVisibility());
        // the gateway has one notice
        assertEquals(1, banner[0].getViewPager().getAdapter().getCount());
    }
}
