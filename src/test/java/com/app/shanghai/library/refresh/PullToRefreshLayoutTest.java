package com.app.shanghai.library.refresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshLayoutTest {

    private int refreshes;
    private int loads;

    private final RefreshListener listener = new RefreshListener() {
        @Override
        public void onRefresh() {
            refreshes++;
        }

        @Override
        public void onLoadMore() {
            loads++;
        }
    };

    @Test
    public void autoRefreshAsksOnceUntilTheRefreshIsFinished() {
        PullToRefreshLayout layout = new PullToRefreshLayout(RuntimeEnvironment.getApplication());
        // Screens start the refresh first and set their listener right after.
        layout.autoRefresh();
        layout.setRefreshListener(listener);
        layout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, refreshes);
        layout.finishRefresh();
        layout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, refreshes);
        assertEquals(0, loads);
    }

    @Test
    public void emptyViewStaysUntilTheNextRefresh() {
        PullToRefreshLayout layout = new PullToRefreshLayout(RuntimeEnvironment.getApplication());
        View empty = new View(RuntimeEnvironment.getApplication());
        layout.showEmptyView(empty);
        assertEquals(View.VISIBLE, layout.getStateView(PullToRefreshLayout.STATE_CONTENT).getVisibility());
        assertEquals(empty, ((android.view.ViewGroup) layout.getStateView(PullToRefreshLayout.STATE_CONTENT)).getChildAt(0));
        layout.autoRefresh();
        assertEquals(View.GONE, layout.getStateView(PullToRefreshLayout.STATE_CONTENT).getVisibility());
        layout.showState(PullToRefreshLayout.STATE_NO_RESULT);
        assertEquals(View.GONE, layout.getStateView(PullToRefreshLayout.STATE_CONTENT).getVisibility());
        assertEquals(View.VISIBLE, layout.getStateView(PullToRefreshLayout.STATE_NO_RESULT).getVisibility());
    }
}
