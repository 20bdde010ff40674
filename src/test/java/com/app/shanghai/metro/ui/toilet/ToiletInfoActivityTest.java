package com.app.shanghai.metro.ui.toilet;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.ScreenRecorder;
import com.app.shanghai.metro.ui.stationdetails.Screens;
import com.app.shanghai.metro.ui.stationdetails.StationDetailsActivity;
import com.app.shanghai.metro.ui.stationdetails.StationDetailsActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The station page's toilet button lists the station's toilets from the gateway. */
@RunWith(RobolectricTestRunner.class)
public class ToiletInfoActivityTest {
    private ScreenRecorder gateway;

    @After
    public void stop() {
        gateway.stop();
    }

    @Test
    public void listsTheStationsToilets() throws Exception {
        gateway = ScreenRecorder.withGateway();
        StationDetailsActivity page = StationDetailsActivityTest.open();

        Screens.tap(page.findViewById(R.id.btn_toilet));
        ToiletInfoActivity facilities = Screens.next(page);
        await(() -> facilities.mRecyclerView.getAdapter().getItemCount() > 0);

        Screens.layout(facilities.mRecyclerView);
        TextView where = facilities.mRecyclerView.getChildAt(0).findViewById(R.id.tv_bi_position);
        assertEquals("站厅层近1号口", where.getText().toString());
    }
}
