package com.app.shanghai.metro.ui.goout.notify;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.goout.notifydetail.TripRemindDetailActivity;
import com.app.shanghai.metro.ui.Screens;

import android.support.v7.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A signed-in user's commute reminders; one opens its route with its times. */
@RunWith(RobolectricTestRunner.class)
public class TripRemindActivityTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void listsTheRemindersAndOpensOne() throws Exception {
        Screens.signIn();
        TripRemindActivity reminders = Screens.openFrom(IntentNavigator::openTripRemind, TripRemindActivity.class);
        await(() -> reminders.mRecyclerView.getAdapter().getItemCount() > 0);
        Screens.layout(reminders.mRecyclerView);

        assertEquals("上班", ((TextView) reminders.mRecyclerView.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        reminders.mRecyclerView.getChildAt(0).findViewById(R.id.item).performClick();

        TripRemindDetailActivity detail = Screens.next(reminders, TripRemindDetailActivity.class);
        await(() -> ((RecyclerView) detail.findViewById(R.id.rv_commuting_detail)).getAdapter() != null && ((RecyclerView) detail.findViewById(R.id.rv_commuting_detail)).getAdapter().getItemCount() > 0);
        assertEquals(TripRemindDetailActivity.class, detail.getClass());
    }
}
