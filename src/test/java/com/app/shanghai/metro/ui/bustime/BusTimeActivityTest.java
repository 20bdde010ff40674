package com.app.shanghai.metro.ui.bustime;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.stationdetails.StationDetailsActivity;
import com.app.shanghai.metro.ui.stationdetails.StationDetailsActivityTest;
import com.chad.library.adapter.base.BaseQuickAdapter;

import android.view.ViewGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** First and last trains: the station page hands its lines to the timetable screen. */
@RunWith(RobolectricTestRunner.class)
public class BusTimeActivityTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void listsEachLinesFirstAndLastTrains() throws Exception {
        StationDetailsActivity page = StationDetailsActivityTest.open();
        await(() -> ((ViewGroup) page.findViewById(R.id.lines_group)).getChildCount() > 0);

        Screens.tap(page.findViewById(R.id.btn_station_bus_time));
        BusTimeActivity times = Screens.next(page, BusTimeActivity.class);
        String shown = Screens.shown(times);

        assertEquals("人民广场", Screens.text(times, R.id.tv_name));
        assertEquals(3, ((BaseQuickAdapter<?, ?>) times.mRecyclerView.getAdapter()).getData().size());
        assertTrue(shown, shown.contains("05:30"));
    }
}
