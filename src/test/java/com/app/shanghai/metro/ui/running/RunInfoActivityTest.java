package com.app.shanghai.metro.ui.running;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.rundetails.RunningDetailsActivity;
import com.app.shanghai.metro.ui.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The operation notices of all lines; a notice opens its line's notice history. */
@RunWith(RobolectricTestRunner.class)
public class RunInfoActivityTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void listsTheNoticesAndOpensALinesHistory() throws Exception {
        // nothing in the app opens this screen; it is started plainly
        RunInfoActivity info = Screens.open(RunInfoActivity.class);
        await(() -> info.mRecyclerView.getAdapter().getItemCount() > 0);
        Screens.layout(info.mRecyclerView);

        assertEquals("1号线运营正常", ((TextView) info.mRecyclerView.getChildAt(0).findViewById(R.id.tvNoticeContent)).getText().toString());
        info.mRecyclerView.getChildAt(0).performClick();

        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(RunningDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("01", next.getStringExtra("PARCELABLE"));
    }
}
