package com.app.shanghai.metro.ui.bustime;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.ScreenRecorder;
import com.app.shanghai.metro.ui.stationdetails.Screens;
import com.app.shanghai.metro.ui.stationdetails.StationDetailsActivity;
import com.app.shanghai.metro.ui.stationdetails.StationDetailsActivityTest;
import com.chad.library.adapter.base.BaseQuickAdapter;

import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** First and last trains: the station page hands its lines to the timetable screen. */
@RunWith(RobolectricTestRunner.class)
public class BusTimeActivityTest {
    private ScreenRecorder gateway;

    @After
    public void stop() {
        gateway.stop();
    }

    @Test
    public void listsEachLinesFirstAndLastTrains() throws Exception {
        gateway = ScreenRecorder.withGateway();
        StationDetailsActivity page = StationDetailsActivityTest.open();
        await(() -> ((ViewGroup) page.findViewById(R.id.lines_group)).getChildCount() > 0);

        Screens.tap(page.findViewById(R.id.btn_station_bus_time));
        BusTimeActivity times = Screens.next(page);
        Screens.layout(times.mRecyclerView);

        assertEquals("人民广场", times.tvName.getText().toString());
        assertEquals(2, ((BaseQuickAdapter<?, ?>) times.mRecyclerView.getAdapter()).getData().size());
        TextView first = times.mRecyclerView.getChildAt(0).findViewById(R.id.tv_first);
        assertEquals("05:30", first.getText().toString());
    }
}
