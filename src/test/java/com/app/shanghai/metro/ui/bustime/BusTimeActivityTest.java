package com.app.shanghai.metro.ui.bustime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.output.StationModel;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** First and last trains: the screen lists the station's lines from the station it is handed. */
@RunWith(RobolectricTestRunner.class)
public class BusTimeActivityTest {

    @Test
    public void listsTheStationsLines() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        StationSimpleRsp station = new StationSimpleRsp();
        station.stationName = "人民广场";
        station.stationModelList = new ArrayList<>();
        for (String lineNo : new String[]{"01", "02"}) {
            StationModel model = new StationModel();
            model.lineNo = lineNo;
            model.stationName = "人民广场";
            model.stationFirstLastDetailModelList = new ArrayList<>();
            station.stationModelList.add(model);
        }
        IntentNavigator.openBusTime(from, station);
        Intent intent = shadowOf(from).getNextStartedActivity();

        BusTimeActivity act = Robolectric.buildActivity(BusTimeActivity.class, intent).setup().get();

        assertEquals("人民广场", act.tvName.getText().toString());
        assertEquals(2, ((BaseQuickAdapter<?, ?>) act.mRecyclerView.getAdapter()).getData().size());
    }
}
