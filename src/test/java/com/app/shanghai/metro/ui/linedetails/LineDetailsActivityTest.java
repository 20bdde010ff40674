package com.app.shanghai.metro.ui.linedetails;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.bean.LineStationBean;
import com.app.shanghai.metro.ui.ScreenRecorder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One line's stations as a ring, from the gateway's line detail. */
@RunWith(RobolectricTestRunner.class)
public class LineDetailsActivityTest {
    private ScreenRecorder gateway;

    @After
    public void stop() {
        gateway.stop();
    }

    @Test
    public void showsTheLinesStations() throws Exception {
        gateway = ScreenRecorder.withGateway();
        Line line = new Line();
        line.lineNo = "01";
        // nothing in the app opens this screen; it is started with a line the way the app's
        // navigator hands one on
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LineDetailsActivity.class).putExtra("PARCELABLE", line);
        LineDetailsActivity act = Robolectric.buildActivity(LineDetailsActivity.class, intent).setup().get();
        BaseQuickAdapter<?, ?> ring = (BaseQuickAdapter<?, ?>) act.mRecyclerView.getAdapter();
        await(() -> ring.getData().size() > 0);

        assertEquals("莘庄", ((LineStationBean) ring.getData().get(0)).getStationList().get(0).stName);
    }
}
