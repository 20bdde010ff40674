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
        String shown = Screens.awaitShown(reminders, "上班");
        assertTrue(shown.contains("回家"));

        Screens.tapRow(reminders, R.id.mrecyclerView, "上班", R.id.item);

        TripRemindDetailActivity detail = Screens.next(reminders, TripRemindDetailActivity.class);
        assertTrue(Screens.awaitShown(detail, "人民广场").contains("上班"));

        Screens.tap(detail, R.id.tv_change_remind_time);
        Screens.tap(Screens.dialogWith(R.id.tv_content_time).findViewById(R.id.tv_sure));
        String changed = detail.getString(R.string.modify_succeed);
        assertEquals(changed, Screens.awaitToast(changed));

        // the second user has their own reminders
        Screens.signIn("13900139000", "secret2");
        String theirs = Screens.awaitShown(Screens.openFrom(IntentNavigator::openTripRemind, TripRemindActivity.class), "上学");
        assertTrue(theirs.contains("上学"));
        assertFalse(theirs.contains("上班"));
    }
}
