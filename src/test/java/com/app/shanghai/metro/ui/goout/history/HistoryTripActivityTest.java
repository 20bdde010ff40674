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

/** Past trips, opened from the commute reminders: each user's own list, and a trip deleted from it. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTripActivityTest {
    @Rule
    public final Screens.App app = new Screens.App();

    private static HistoryTripActivity openPastTrips() {
        TripRemindActivity reminders = Screens.openFrom(IntentNavigator::openTripRemind, TripRemindActivity.class);
        Screens.tap(reminders, R.id.tv_right_right_title);
        return Screens.next(reminders, HistoryTripActivity.class);
    }

    @Test
    public void listsEachUsersOwnPastTripsAndDeletesOne() throws Exception {
        Screens.signIn();
        HistoryTripActivity history = openPastTrips();
        // the past trips, not the commute reminders (人民广场 → 莘庄 is only a reminder)
        Screens.awaitShown(history, "莘庄 → 人民广场");
        assertFalse(Screens.shown(history).contains("人民广场 → 莘庄"));

        Screens.tapRow(history, R.id.mrecyclerView, "莘庄 → 人民广场", R.id.layout_delete);
        await(() -> !Screens.shown(history).contains("莘庄 → 人民广场"));

        String shown = Screens.shown(history);
        assertFalse(shown.contains("莘庄 → 人民广场"));
        assertTrue(shown.contains("人民广场 → 徐家汇"));

        Screens.signIn("13900139000", "secret2");
        String theirs = Screens.awaitShown(openPastTrips(), "陆家嘴 → 静安寺");
        assertTrue(theirs.contains("陆家嘴 → 静安寺"));
        assertFalse(theirs.contains("人民广场 → 徐家汇"));
    }
}
