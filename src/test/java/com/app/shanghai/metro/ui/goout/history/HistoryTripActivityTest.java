package com.app.shanghai.metro.ui.goout.history;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;


import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.goout.notify.TripRemindActivity;
import com.app.shanghai.metro.ui.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Past trips, opened from the commute reminders: the list, and a trip deleted from it. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTripActivityTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void listsPastTripsAndDeletesOne() throws Exception {
        Screens.signIn();
        TripRemindActivity reminders = Screens.openFrom(IntentNavigator::openTripRemind, TripRemindActivity.class);
        reminders.findViewById(R.id.tv_right_right_title).performClick();
        HistoryTripActivity history = Screens.next(reminders, HistoryTripActivity.class);
        await(() -> history.mRecyclerView.getAdapter().getItemCount() > 1);
        Screens.layout(history.mRecyclerView);
        int before = history.mRecyclerView.getAdapter().getItemCount();

        history.mRecyclerView.getChildAt(0).findViewById(R.id.layout_delete).performClick();
        await(() -> history.mRecyclerView.getAdapter().getItemCount() < before);

        assertEquals(before - 1, history.mRecyclerView.getAdapter().getItemCount());
    }
}
