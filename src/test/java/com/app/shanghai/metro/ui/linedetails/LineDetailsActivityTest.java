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
        LineDetailsActivity act = open("01");
        BaseQuickAdapter<?, ?> ring = (BaseQuickAdapter<?, ?>) act.mRecyclerView.getAdapter();
        await(() -> ring.getData().size() > 0);

        assertEquals("莘庄", ((LineStationBean) ring.getData().get(0)).getStationList().get(0).stName);
        // another line shows its own stations
        assertThat(Screens.awaitShown(open("02"), "陆家嘴"), containsString("徐泾东"));
    }

    @Test
    public void aRingLineWithAnOddNumberOfStationsShowsItsMiddleStation() throws Exception {
        app.answer("com.bangdao.metro.travel.station.getLineDetail.get", "{\"errCode\":\"9999\",\"lineNo\":\"04\","
                + "\"lineType\":\"环线\",\"noticeList\":[],\"stationList\":[{\"stNo\":\"0401\",\"stName\":\"宜山路\"},"
                + "{\"stNo\":\"0402\",\"stName\":\"上海体育馆\"},{\"stNo\":\"0403\",\"stName\":\"上海南站\"},"
                + "{\"stNo\":\"0404\",\"stName\":\"蓝村路\"},{\"stNo\":\"0405\",\"stName\":\"世纪大道\"}]}");

        assertThat(Screens.awaitShown(open("04"), "世纪大道"), containsString("上海南站"));
    }

    /**
     * Nothing in the app opens this screen; it is started with a line the way the app's navigator
     * hands one on.
     */
    private static LineDetailsActivity open(String lineNo) {
        Line line = new Line();
        line.lineNo = lineNo;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LineDetailsActivity.class).putExtra("PARCELABLE", line);
        return Screens.open(LineDetailsActivity.class, intent);
    }
}
