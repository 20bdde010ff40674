package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.TrainDetail;
import com.app.shanghai.metro.spmodel.TrainRemindModel;
import com.app.shanghai.metro.ui.arrivalreminding.SelectDownStationActivity;
import com.app.shanghai.metro.ui.arrivalreminding.instation.InStationNavigationActivity;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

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
        await(() -> train.tvStName.getText().length() > 0);

        assertEquals("人民广场", train.tvStName.getText().toString());
    }

    @Test
    public void listsTheStationsOfItsRun() throws Exception {
        await(() -> train.tvStName.getText().length() > 0);

        Screens.tap(train.findViewById(R.id.tv_all_station));
        TrainDetailAllStationActivity all = Screens.next(train, TrainDetailAllStationActivity.class);
        ViewGroup stations = all.findViewById(R.id.lay_train_list);
        await(() -> stations.getChildCount() > 0);

        assertEquals(7, stations.getChildCount());
    }

    @Test
    public void setsAnArrivalReminderForAPickedStation() throws Exception {
        await(() -> train.tvStName.getText().length() > 0);
        train.findViewById(R.id.tv_leave_remind).performClick();
        Dialog remind = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) remind.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(1).performClick();

        Intent pick = shadowOf(train).getNextStartedActivityForResult().intent;
        SelectDownStationActivity select = Screens.open(SelectDownStationActivity.class, pick);
        RecyclerView stations = (RecyclerView) select.findViewById(R.id.recyStation);
        await(() -> stations.getAdapter().getItemCount() > 0);
        Screens.layout(stations);
        stations.getChildAt(stations.getChildCount() - 1).performClick();
        shadowOf(train).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        TrainRemindModel saved = SharePreferenceUtils.getObject("trainRemindModel", TrainRemindModel.class);
        assertNotNull(saved);
        assertEquals("1001", saved.getTrainGroupId());
    }

    @Test
    public void opensTheInStationGuide() throws Exception {
        await(() -> train.tvStName.getText().length() > 0);

        Screens.tap(train.findViewById(R.id.lay_next_station));

        InStationNavigationActivity guide = Screens.next(train, InStationNavigationActivity.class);
        await(() -> ((ViewGroup) guide.findViewById(R.id.lay_line)).getChildCount() > 0);

        assertEquals("人民广场", ((TextView) guide.findViewById(R.id.tv_stname)).getText().toString());
        assertEquals(2, ((ViewGroup) guide.findViewById(R.id.lay_line)).getChildCount());
    }
}
