package com.app.shanghai.library.refresh;

import static org.junit.Assert.assertEquals;

import android.app.Application;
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
        public void refresh() {
            refreshes++;
        }

        @Override
        public void loadMore() {
            loads++;
        }
    };

    @Test
    public void autoRefreshAsksOnceUntilTheRefreshIsFinished() {
        PullToRefreshLayout layout = new PullToRefreshLayout(RuntimeEnvironment.getApplication());
        layout.setRefreshListener(listener);
        layout.autoRefresh();
        layout.autoRefresh();
        assertEquals(1, refreshes);
        layout.finishRefresh();
        layout.autoRefresh();
        assertEquals(2, refreshes);
        assertEquals(0, loads);
    }

    @Test
    public void emptyViewIsShownInTheEmptyStateOnly() {
        PullToRefreshLayout layout = new PullToRefreshLayout(RuntimeEnvironment.getApplication());
        View empty = new View(RuntimeEnvironment.getApplication());
        layout.showEmptyView(empty);
        assertEquals(View.VISIBLE, layout.getStateView(PullToRefreshLayout.STATE_CONTENT).getVisibility());
        assertEquals(empty, ((android.view.ViewGroup) layout.getStateView(PullToRefreshLayout.STATE_CONTENT)).getChildAt(0));
        layout.showState(PullToRefreshLayout.STATE_NO_RESULT);
        assertEquals(View.GONE, layout.getStateView(PullToRefreshLayout.STATE_CONTENT).getVisibility());
        assertEquals(View.VISIBLE, layout.getStateView(PullToRefreshLayout.STATE_NO_RESULT).getVisibility());
    }
}
