package com.app.shanghai.metro.ui.arrivalreminding;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.ui.Screens;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Live trains of a line, opened from the line list: the trains the gateway reports sit at their stations. */
@RunWith(RobolectricTestRunner.class)
public class ArrivalRemindingActivityTest {
    @Rule
    public final Screens.App app = new Screens.App();

    /** The station of the line a train stands at, or null. */
    static Station trainStop(BaseQuickAdapter<?, ?> line) {
        for (Object item : line.getData()) {
            Station station = (Station) item;
            if (station.trainDetail != null && station.showArrivePosition == 1) {
                return station;
            }
        }
        return null;
    }

    @Test
    public void showsTheTrainsOnTheLine() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("lineNo", "01");
        ArrivalRemindingActivity trains = Screens.openFrom(lineList -> IntentNavigator.openArrivalReminding(lineList, bundle), ArrivalRemindingActivity.class);
        BaseQuickAdapter<?, ?> line = (BaseQuickAdapter<?, ?>) trains.recyLine.getAdapter();

        await(() -> trainStop(line) != null);

        assertEquals(7, line.getData().size());
        assertEquals("人民广场", trainStop(line).stName);
        assertEquals("1001", trainStop(line).trainDetail.trainGroupId);
    }
}
