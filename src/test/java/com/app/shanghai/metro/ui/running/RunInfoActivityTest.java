package com.app.shanghai.metro.ui.running;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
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
        // the Wenzhou ride tab's notice link starts it with no extras
        RunInfoActivity info = Screens.open(RunInfoActivity.class);
        await(() -> info.mRecyclerView.getAdapter().getItemCount() > 0);
        Screens.shown(info);

        assertEquals("1号线运营正常", Screens.text(info.mRecyclerView.getChildAt(0).findViewById(R.id.tvNoticeContent)));
        Screens.tap(info.mRecyclerView.getChildAt(0));

        // line 1's own notices, not another line's fault
        RunningDetailsActivity line1 = Screens.next(info, RunningDetailsActivity.class);
        assertEquals("01", line1.getIntent().getStringExtra("PARCELABLE"));
        RecyclerView list = line1.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() > 0);
        Screens.shown(line1);
        assertEquals("1号线运营正常", Screens.text(list.getChildAt(0).findViewById(R.id.mTvDescribe)));
    }
}
