package com.app.shanghai.metro.ui.running;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.ScreenRecorder;
import com.app.shanghai.metro.ui.rundetails.RunningDetailsActivity;
import com.app.shanghai.metro.ui.stationdetails.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The operation notices of all lines; a notice opens its line's notice history. */
@RunWith(RobolectricTestRunner.class)
public class RunInfoActivityTest {
    private ScreenRecorder gateway;

    @After
    public void stop() {
        gateway.stop();
    }

    @Test
    public void listsTheNoticesAndOpensALinesHistory() throws Exception {
        gateway = ScreenRecorder.withGateway();
        // nothing in the app opens this screen; it is started plainly
        RunInfoActivity info = Robolectric.buildActivity(RunInfoActivity.class).setup().get();
        await(() -> info.mRecyclerView.getAdapter().getItemCount() > 0);
        Screens.layout(info.mRecyclerView);

        assertEquals("1号线运营正常", ((TextView) info.mRecyclerView.getChildAt(0).findViewById(R.id.tvNoticeContent)).getText().toString());
        info.mRecyclerView.getChildAt(0).performClick();

        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(RunningDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("01", next.getStringExtra("PARCELABLE"));
    }
}
