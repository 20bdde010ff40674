package com.app.shanghai.metro.ui.arrivalreminding;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDetailNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Live trains of a line, opened from the line list: the line's stations are shown, and the train
 * the gateway reports at a station is drawn there and opens its details.
 */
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
        String shown = Screens.awaitShown(trains, "人民广场");
        for (String name : new String[] {"富锦路", "新闸路", "人民广场", "徐家汇", "莲花路", "外环路", "莘庄"}) {
            assertTrue(name, shown.contains(name));
        }

        // the train standing at People's Square opens its details
        Screens.tapRow(trains, R.id.recy_line, "人民广场", R.id.tv_mine_count);
        TrainDetailNewActivity train = Screens.next(trains, TrainDetailNewActivity.class);
        assertTrue(Screens.awaitShown(train, "人民广场").contains("1001"));

        // another line shows its own trains
        Bundle line2 = new Bundle();
        line2.putString("lineNo", "02");
        ArrivalRemindingActivity trains2 = Screens.openFrom(lineList -> IntentNavigator.openArrivalReminding(lineList, line2), ArrivalRemindingActivity.class);
        BaseQuickAdapter<?, ?> stops2 = (BaseQuickAdapter<?, ?>) trains2.recyLine.getAdapter();
        await(() -> trainStop(stops2) != null);
        assertTrue(trainStop(stops2).trainDetail.trainGroupId.startsWith("200"));
    }
}
