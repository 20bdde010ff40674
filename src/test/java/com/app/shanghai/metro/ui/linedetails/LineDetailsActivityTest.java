package com.app.shanghai.metro.ui.linedetails;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.bean.LineStationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One line's stations as a ring, from the gateway's line detail. */
@RunWith(RobolectricTestRunner.class)
public class LineDetailsActivityTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void showsTheLinesStations() throws Exception {
        Line line = new Line();
        line.lineNo = "01";
        // nothing in the app opens this screen; it is started with a line the way the app's
        // navigator hands one on
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LineDetailsActivity.class).putExtra("PARCELABLE", line);
        LineDetailsActivity act = Screens.open(LineDetailsActivity.class, intent);
        BaseQuickAdapter<?, ?> ring = (BaseQuickAdapter<?, ?>) act.mRecyclerView.getAdapter();
        await(() -> ring.getData().size() > 0);

        assertEquals("莘庄", ((LineStationBean) ring.getData().get(0)).getStationList().get(0).stName);
    }

    @Test
    public void anotherLineShowsItsOwnStations() throws Exception {
        Line line = new Line();
        line.lineNo = "02";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LineDetailsActivity.class).putExtra("PARCELABLE", line);
        LineDetailsActivity act = Screens.open(LineDetailsActivity.class, intent);

        assertThat(Screens.awaitShown(act, "陆家嘴"), containsString("徐泾东"));
    }
}
