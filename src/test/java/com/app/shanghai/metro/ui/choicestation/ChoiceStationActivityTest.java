package com.app.shanghai.metro.ui.choicestation;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.ui.ScreenRecorder;
import com.app.shanghai.metro.ui.stationdetails.StationDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The trip tab's station button: the user picks a station from the gateway's list. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceStationActivityTest {
    private ScreenRecorder gateway;

    @Before
    public void start() throws Exception {
        gateway = ScreenRecorder.withGateway();
    }

    @After
    public void stop() {
        gateway.stop();
    }

    @Test
    public void pickingAStationOpensItsDetails() throws Exception {
        Activity trip = Robolectric.buildActivity(Activity.class).setup().get();
        IntentNavigator.openChoiceStation(trip, "station");
        ChoiceStationActivity act = Robolectric.buildActivity(ChoiceStationActivity.class,
                shadowOf(trip).getNextStartedActivity()).setup().get();
        // the device gets its first fix after the screen asked for it
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) act.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        RecyclerView list = act.mStationRecyclerView;
        await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(0).performClick();

        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(StationDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("徐家汇", ((Station) next.getSerializableExtra(next.getExtras().keySet().iterator().next())).stName);
    }
}
