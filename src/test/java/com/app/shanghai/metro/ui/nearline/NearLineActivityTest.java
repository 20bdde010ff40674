package com.app.shanghai.metro.ui.nearline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.search.SearchStationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The nearby-stations screen starts empty; its header opens the station search. */
@RunWith(RobolectricTestRunner.class)
public class NearLineActivityTest {

    @Test
    public void theHeaderOpensTheStationSearch() {
        NearLineActivity act = Robolectric.buildActivity(NearLineActivity.class).setup().get();
        // lay the list out so that its header row exists
        act.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        act.mRecyclerView.layout(0, 0, 1080, 1920);

        act.findViewById(R.id.layout_header).performClick();

        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(SearchStationActivity.class.getName(), next.getComponent().getClassName());
    }
}
