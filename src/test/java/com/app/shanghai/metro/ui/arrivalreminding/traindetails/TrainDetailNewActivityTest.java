package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.TrainDetail;
import com.app.shanghai.metro.spmodel.TrainRemindModel;
import com.app.shanghai.metro.ui.arrivalreminding.dialog.TrainRemindDialog;
import com.app.shanghai.metro.ui.arrivalreminding.SelectDownStationActivity;
import com.app.shanghai.metro.ui.arrivalreminding.instation.InStationNavigationActivity;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.user.GatewayViewStub;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** One train, opened from the live trains of its line: where it is, its reminders, the station guide. */
@RunWith(RobolectricTestRunner.class)
public class TrainDetailNewActivityTest {
    @Rule
    public final Screens.App app = new Screens.App();
    private TrainDetailNewActivity train;

    @Before
    public void open() throws Exception {
        TrainDetail detail = new TrainDetail();
        detail.trainGroupId = "1001";
        Bundle bundle = new Bundle();
        bundle.putSerializable("trainDetail", detail);
        bundle.putString("lineNo", "01");
        bundle.putInt("upOrDown", 2);
        train = Screens.openFrom(arrivals -> IntentNavigator.openTrainDetailNew(arrivals, bundle), TrainDetailNewActivity.class);
    }

    @Test
    public void showsWhereTheTrainIs() throws Exception {
        Screens.awaitShown(train, "人民广场");

        assertEquals("人民广场", Screens.text(train, R.id.tvStName));
        // the doors open on the left at the station it comes to (人民广场 going up): that side is lit
        TextView left = train.findViewById(R.id.tvLeftTips);
        TextView right = train.findViewById(R.id.tvRightTips);
        int lit = train.getColor(R.color.train_tip_on);
        GatewayViewStub.await(() -> left.getCurrentTextColor() == lit);
        assertEquals(train.getString(R.string.train_door_left), Screens.text(left));
        assertEquals(lit, left.getCurrentTextColor());
        assertEquals(train.getColor(R.color.train_tip_off), right.getCurrentTextColor());
    }

    @Test
    public void listsTheStationsOfItsRun() throws Exception {
        Screens.awaitShown(train, "人民广场");

        Screens.tap(train, R.id.tv_all_station);
        TrainDetailAllStationActivity all = Screens.next(train, TrainDetailAllStationActivity.class);
        Screens.awaitShown(all, "人民广场");

        // the user scrolls the strip along the line, station by station
        String[] run = {"富锦路", "上海火车站", "汉中路", "新闸路", "人民广场", "黄陂南路", "陕西南路", "徐家汇", "莲花路", "外环路", "莘庄"};
        ViewGroup stations = all.findViewById(R.id.lay_train_list);
        assertEquals(run.length, stations.getChildCount());
        for (int i = 0; i < run.length; i++) {
            Screens.scrollTo(stations.getChildAt(i));
            assertTrue(run[i], Screens.shown(all).contains(run[i]));
        }
    }

    /** The reminder dialog that the get-off button opens. */
    private Dialog remindDialog() {
        Screens.tap(train, R.id.tv_leave_remind);
        Dialog remind = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof TrainRemindDialog && shown.isShowing()) remind = shown;
        }
        return remind;
    }

    @Test
    public void setsAnArrivalReminderForAPickedStation() throws Exception {
        Screens.awaitShown(train, "人民广场");
        Dialog remind = remindDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) remind.findViewById(android.R.id.content)).getChildAt(0);
        Screens.tap(root.getChildAt(1));

        Intent pick = shadowOf(train).getNextStartedActivityForResult().intent;
        SelectDownStationActivity select = Screens.open(SelectDownStationActivity.class, pick);
        Screens.awaitShown(select, "外环路");
        Screens.tapRow(select, R.id.recyStation, "莘庄", 0);
        shadowOf(train).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        TrainRemindModel saved = SharePreferenceUtils.getObject("trainRemindModel", TrainRemindModel.class);
        assertNotNull(saved);
        assertEquals("1001", saved.getTrainGroupId());
    }

    @Test
    public void keepsTheGetOffReminderWhileTheScreenIsOff() throws Exception {
        Screens.awaitShown(train, "人民广场");
        Dialog remind = remindDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) remind.findViewById(android.R.id.content)).getChildAt(0);
        Screens.tap(root.getChildAt(2));
        remind.dismiss();

        // the user turns the screen off
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(train);
        instrumentation.callActivityOnStop(train);

        TrainRemindModel saved = SharePreferenceUtils.getObject("stationRemind", TrainRemindModel.class);
        assertNotNull(saved);
        assertEquals("1001", saved.getTrainGroupId());
    }

    @Test
    public void opensTheInStationGuide() throws Exception {
        Screens.awaitShown(train, "人民广场");

        Screens.tap(train, R.id.lay_next_station);

        InStationNavigationActivity guide = Screens.next(train, InStationNavigationActivity.class);
        String shown = Screens.awaitShown(guide, "8号线");

        assertEquals("人民广场", Screens.text(guide, R.id.tv_stname));
        assertTrue(shown.contains("2号线"));
        // the steps at the station: its exits, toilet and transfer
        String steps = Screens.awaitShown(guide, "1号口 人民大道");
        assertTrue(steps, steps.contains(guide.getString(R.string.left_wc)) && steps.contains("19号口 南京西路"));
    }
}
