package com.app.shanghai.metro.ui.runtimelist;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.rundetails.RunningDetailsActivity;
import com.app.shanghai.metro.ui.Screens;

import android.support.v7.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Line status: a line with a fault opens the history of its notices. */
@RunWith(RobolectricTestRunner.class)
public class LineListRunActivityTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void aFaultyLineOpensItsNotices() throws Exception {
        LineListRunActivity lines = Screens.openFrom(IntentNavigator::openLineListRun, LineListRunActivity.class);
        await(() -> lines.recyLineList.getAdapter().getItemCount() > 1);
        Screens.shown(lines);

        Screens.tap(lines.recyLineList.getChildAt(1));
        RunningDetailsActivity notices = Screens.next(lines, RunningDetailsActivity.class);
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() > 0);
        Screens.shown(notices);

        assertEquals("2号线设备故障，徐泾东至淞虹路区段列车限速运行", Screens.text(list.getChildAt(0).findViewById(R.id.mTvDescribe)));
        assertEquals("2026年12月14日 07点30分", Screens.text(list.getChildAt(0).findViewById(R.id.mTvTime)));
    }
}
