package com.app.shanghai.metro.ui.payset.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.ScreenRecorder;
import com.app.shanghai.metro.ui.payset.other.wenzhou.WenZhouPayListOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.InterconPlatform;
import com.app.shanghai.metro.ui.user.GatewayViewStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Pay settings of the other cities: the list names every city but Shanghai; a city opens its own
 * pay channels.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySetOtherCityActivityTest {
    private ScreenRecorder gateway;
    private InterconPlatform platform;

    @After
    public void stop() {
        platform.stop();
        gateway.stop();
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    @Test
    public void aCityOfTheListShowsItsPayChannels() throws Exception {
        gateway = ScreenRecorder.withGateway();
        platform = new InterconPlatform();
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        IntentNavigator.openPaySetOtherCity(settings);
        PaySetOtherCityActivity cities = Robolectric.buildActivity(PaySetOtherCityActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView list = cities.findViewById(R.id.recy_pay_set);
        GatewayViewStub.await(() -> list.getAdapter().getItemCount() > 0);
        layout(list);

        View wenzhou = null;
        String wenzhouName = String.format(cities.getString(R.string.qr_tickets_city), "温州轨道");
        for (int i = 0; i < list.getChildCount(); i++) {
            String name = ((TextView) list.getChildAt(i).findViewById(R.id.denomination)).getText().toString();
            assertTrue(name, !name.contains("上海"));
            if (name.equals(wenzhouName)) {
                wenzhou = list.getChildAt(i);
            }
        }
        wenzhou.performClick();
        PaySetOpenListActivity payList = Robolectric.buildActivity(PaySetOpenListActivity.class,
                shadowOf(cities).getNextStartedActivity()).setup().get();
        Fragment page = payList.getSupportFragmentManager().getFragments().get(0);
        RecyclerView channels = page.getView().findViewById(R.id.recy_open_list);
        GatewayViewStub.await(() -> channels.getAdapter().getItemCount() > 0);

        assertTrue(page instanceof WenZhouPayListOpenFragment);
        assertEquals(3, channels.getAdapter().getItemCount());
    }
}
