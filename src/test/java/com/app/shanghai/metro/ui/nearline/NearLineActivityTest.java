package com.app.shanghai.metro.ui.nearline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.ui.search.SearchStationActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The nearby-stations screen starts empty; its header opens the station search. */
@RunWith(RobolectricTestRunner.class)
public class NearLineActivityTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void theHeaderOpensTheStationSearch() {
        NearLineActivity act = Screens.open(NearLineActivity.class);
        Screens.shown(act);

        Screens.tap(act, R.id.layout_header);

        Intent next = Screens.started(act);
        assertEquals(SearchStationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eachLineOfAStationShowsInItsOwnColour() {
        NearLineActivity act = Screens.open(NearLineActivity.class);
        Station station = new Station();
        station.stName = "徐家汇";
        station.lineList = new ArrayList<>();
        for (String lineNo : new String[]{"01", "09"}) {
            Line line = new Line();
            line.lineNo = lineNo;
            line.lineNameShort = lineNo.substring(1);
            station.lineList.add(line);
        }
        ((BaseQuickAdapter<Station, ?>) act.mRecyclerView.getAdapter()).addData(station);
        Screens.shown(act);

        LinearLayout lines = act.mRecyclerView.findViewById(R.id.linelayout);
        TextView first = (TextView) lines.getChildAt(0);
        assertEquals("1", first.getText().toString());
        assertNotEquals(0, first.getWidth());
        assertEquals(act.getResources().getColor(R.color.line_color_1), ((ColorDrawable) first.getBackground()).getColor());
        assertEquals(act.getResources().getColor(R.color.line_color_9), ((ColorDrawable) lines.getChildAt(1).getBackground()).getColor());
    }
}
