package com.app.shanghai.metro.ui.goout.history;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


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
        Screens.tap(reminders, R.id.tv_right_right_title);
        HistoryTripActivity history = Screens.next(reminders, HistoryTripActivity.class);
        Screens.awaitShown(history, "回家");

        Screens.tapRow(history, R.id.mrecyclerView, "上班", R.id.layout_delete);
        await(() -> !Screens.shown(history).contains("上班"));

        String shown = Screens.shown(history);
        assertFalse(shown.contains("上班"));
        assertTrue(shown.contains("回家"));
    }
}
