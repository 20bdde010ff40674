package com.bigkoo.convenientbanner;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.user.GatewayViewStub;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab's notice banner (ConvenientBanner) pages through the gateway's notices. */
@RunWith(RobolectricTestRunner.class)
public class HomeBannerTest {
    @Rule
    public final Screens.App app = new Screens.App();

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
        MainActivity main = Screens.open(MainActivity.class);
        main.selectTab(0);
        View root = main.getWindow().getDecorView();
        ConvenientBanner[] banner = new ConvenientBanner[1];
        GatewayViewStub.await(() -> {
            Screens.layout(root);
            banner[0] = find(root, R.id.banner_view);
            return banner[0] != null && banner[0].getViewPager().getAdapter() != null;
        });
        assertEquals(View.VISIBLE, banner[0].getVisibility());
        // the gateway has one notice
        assertEquals(1, banner[0].getViewPager().getAdapter().getCount());
    }
}
