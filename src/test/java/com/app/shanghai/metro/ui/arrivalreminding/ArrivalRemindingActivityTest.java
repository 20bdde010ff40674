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

    /** Opens the live trains of a line, as the line list does, and taps a station of it. */
    private static ArrivalRemindingActivity tapStation(String lineNo, String station) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("lineNo", lineNo);
        ArrivalRemindingActivity trains = Screens.openFrom(lineList -> IntentNavigator.openArrivalReminding(lineList, bundle), ArrivalRemindingActivity.class);
        BaseQuickAdapter<?, ?> line = (BaseQuickAdapter<?, ?>) trains.recyLine.getAdapter();
        await(() -> trainStop(line) != null);
        Screens.awaitShown(trains, station);
        Screens.tapRow(trains, R.id.recy_line, station, R.id.tvArrivalStationName);
        return trains;
    }

    /**
     * Draws the screen until it shows the text; the pager takes its trains' carriages with the
     * line's next train report, which comes every 10 s.
     */
    private static String drawnWithTheNextReport(ArrivalRemindingActivity trains, String text) throws Exception {
        String shown = Screens.drawnUntilShown(trains, text);
        return shown.contains(text) ? shown : Screens.drawnUntilShown(trains, text);
    }

    @Test
    public void aTappedStationShowsItsNextTrainsCarriages() throws Exception {
        // the next train's load in words and its temperature (train 1001's first carriage), then
        // the load and temperature of each carriage stopping at this station
        ArrivalRemindingActivity line1 = tapStation("01", "人民广场");
        String square = drawnWithTheNextReport(line1, "体感");
        assertTrue(square, square.contains("舒适\n体感24℃"));
        assertTrue(square, square.contains("23℃\n24℃\n25℃\n26℃\n22℃\n23℃"));
        // another station's carriages
        Screens.tapRow(line1, R.id.recy_line, "莘庄", R.id.tvArrivalStationName);
        String xinzhuang = Screens.drawnUntilShown(line1, "22℃\n23℃\n24℃\n25℃\n26℃\n22℃");
        assertTrue(xinzhuang, xinzhuang.contains("22℃\n23℃\n24℃\n25℃\n26℃\n22℃"));

        // another line's train has its own carriages (train 2001)
        String line2 = drawnWithTheNextReport(tapStation("02", "人民广场"), "体感");
        assertTrue(line2, line2.contains("较拥挤\n体感24℃"));
    }
}
