package com.app.shanghai.metro.ui.goout.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.goout.notifydetail.TripRemindDetailActivity;
import com.app.shanghai.metro.ui.Screens;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A signed-in user's own commute reminders; one opens its route with its times and gets a new time. */
@RunWith(RobolectricTestRunner.class)
public class TripRemindActivityTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void listsTheRemindersAndOpensOne() throws Exception {
        Screens.signIn();
        TripRemindActivity reminders = Screens.openFrom(IntentNavigator::openTripRemind, TripRemindActivity.class);
        Screens.awaitShown(reminders, "莘庄 → 人民广场");

        // each reminder opens its own journey: where it starts and where it arrives
        TripRemindDetailActivity detail = null;
        for (String[] route : new String[][]{{"人民广场 → 莘庄", "人民广场", "莘庄"}, {"莘庄 → 人民广场", "莘庄", "人民广场"}}) {
            Screens.tapRow(reminders, R.id.mrecyclerView, route[0], R.id.item);
            detail = Screens.next(reminders, TripRemindDetailActivity.class);
            Screens.awaitShown(detail, route[0]);
            assertTrue(Screens.text(detail, R.id.tv_header_title).contains(route[1]));
            assertTrue(Screens.text(detail, R.id.tv_footer_text).contains(route[2]));
        }

        Screens.tap(detail, R.id.tv_change_remind_time);
        Screens.tap(Screens.dialogWith(R.id.tv_content_time).findViewById(R.id.tv_sure));
        String changed = detail.getString(R.string.modify_succeed);
        assertEquals(changed, Screens.awaitToast(changed));

        // the second user has their own reminders
        Screens.signIn("13900139000", "secret2");
        String theirs = Screens.awaitShown(Screens.openFrom(IntentNavigator::openTripRemind, TripRemindActivity.class), "中山公园 → 陆家嘴");
        assertFalse(theirs.contains("莘庄"));
    }
}
