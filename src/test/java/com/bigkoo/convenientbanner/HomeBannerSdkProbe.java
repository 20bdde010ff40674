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

/** The home tab's notice banner turns the gateway's notices (ConvenientBanner). */
@RunWith(RobolectricTestRunner.class)
public class HomeBannerSdkProbe {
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
        View root = main.getWindow().getDecorView();
        ConvenientBanner[] banner = new ConvenientBanner[1];
        GatewayViewStub.await(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            banner[0] = find(root, R.id.banner_view);
            if (banner[0] == null) {
                for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                    if (f instanceof com.app.shanghai.metro.ui.home.HomeFragmentNew) {
                        try {
                            java.lang.reflect.Field field = f.getClass().getDeclaredField("bannerView");
                            field.setAccessible(true);
                            banner[0] = (ConvenientBanner) field.get(f);
                            System.out.println("PROBE reflect " + banner[0] + " parent " + (banner[0] == null ? null : banner[0].getParent()));
                        } catch (Exception e) { throw new RuntimeException(e); }
                    }
                }
            }
            return banner[0] != null && banner[0].getViewPager().getAdapter() != null;
        });
        System.out.println("PROBE banner " + banner[0]);
        assertEquals(View.VISIBLE, banner[0].getVisibility());
        assertEquals(1, banner[0].getViewPager().getAdapter().getCount());
    }
}
