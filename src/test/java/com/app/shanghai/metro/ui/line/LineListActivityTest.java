package com.app.shanghai.metro.ui.line;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.arrivalreminding.ArrivalRemindingActivity;
import com.app.shanghai.metro.ui.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The trip tab's line list: each line with its ends and faults; a line opens its live trains. */
@RunWith(RobolectricTestRunner.class)
public class LineListActivityTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void listsTheLinesAndOpensALinesTrains() throws Exception {
        LineListActivity lines = Screens.openFrom(IntentNavigator::openLineList, LineListActivity.class);
        await(() -> lines.recyLineList.getAdapter().getItemCount() > 1);
        Screens.shown(lines);

        View first = lines.recyLineList.getChildAt(0);
        assertEquals("富锦路", Screens.text(first.findViewById(R.id.tvStart)));
        assertEquals("莘庄", Screens.text(first.findViewById(R.id.tvEnd)));
        assertTrue(lines.recyLineList.getChildAt(1).findViewById(R.id.tvBreak).isShown());

        Screens.tap(first);

        Intent next = Screens.started(lines);
        assertEquals(ArrivalRemindingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("01", ((Bundle) next.getBundleExtra("PARCELABLE")).getString("lineNo"));

        // line 8 opens its own trains
        Screens.tapRow(lines, R.id.recyLineList, "市光路", 0);
        assertEquals("08", ((Bundle) Screens.started(lines).getBundleExtra("PARCELABLE")).getString("lineNo"));
    }
}
