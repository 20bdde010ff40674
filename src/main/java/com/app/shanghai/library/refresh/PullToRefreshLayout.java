package com.app.shanghai.library.refresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanghai.library.R;

/**
 * Wraps one scrolling view. Pulling it down past the header's height and letting go calls
 * RefreshListener.onRefresh(); pulling up at its end calls onLoadMore(). The screen ends either with
 * finishRefresh / finishLoadMore once its data is in.
 * Over the content it can show a state: STATE_EMPTY shows the screen's empty view, STATE_NO_RESULT
 * a "no result" panel with a walking and a riding alternative.
 */
public class PullToRefreshLayout extends FrameLayout {

    public static final int SUCCEED = 0;
    public static final int FAIL = 2;

    public static final int STATE_CONTENT = 0;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_NO_RESULT = 4;

    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    private final TextView headerView;
    private final TextView footerView;
    private final int triggerHeight;
    private final int touchSlop;

    private LinearLayout headStateView;
    private TextView walkView;
    private TextView rideView;
    private FrameLayout footStateView;
    private String walkDistance = "";
    private String walkDuration = "";
    private String rideDistance = "";
    private String rideDuration = "";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RefreshListener refreshListener;
    private boolean canRefresh = true;
    private boolean canLoadMore = false;
    private int state = IDLE;
    private float downY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        triggerHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = makeIndicator(context, Gravity.TOP);
        footerView = makeIndicator(context, Gravity.BOTTOM);
    }

    private TextView makeIndicator(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(context.getResources().getColor(R.color.library_refresh_text));
        view.setVisibility(View.GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, triggerHeight, gravity));
        return view;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * Shows the refreshing header and asks the listener for fresh data right after the current
     * message, so a listener set just after this call is asked too.
     */
    public void autoRefresh() {
        if (state == REFRESHING || state == LOADING) {
            return;
        }
        showRefreshing();
        handler.post(() -> {
            if (state == REFRESHING && refreshListener != null) {
                refreshListener.onRefresh();
            }
        });
    }

    public void finishRefresh() {
        finishRefresh(SUCCEED);
    }

    /** Ends a refresh; after a FAIL the header shows the failure text for a moment. */
    public void finishRefresh(int result) {
        if (state == REFRESHING || state == PULL_DOWN) {
            if (result == FAIL) {
                headerView.setText(R.string.library_refresh_fail);
                handler.postDelayed(this::reset, 800);
            } else {
                reset();
            }
        }
    }

    public void refreshFinish() {
        refreshFinish(SUCCEED);
    }

    /** Ends whichever refresh or load is running. */
    public void refreshFinish(int result) {
        finishRefresh(result);
        finishLoadMore();
    }

    public void finishLoadMore() {
        if (state == LOADING || state == PULL_UP) {
            reset();
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView && child != headStateView && child != footStateView) {
                return child;
            }
        }
        return null;
    }

    /** A new refresh takes the empty view away; the screen shows it again if still empty. */
    private void showRefreshing() {
        if (footStateView != null) {
            footStateView.setVisibility(View.GONE);
        }
        state = REFRESHING;
        headerView.setText(R.string.library_refresh_refreshing);
        headerView.setVisibility(View.VISIBLE);
        offset(triggerHeight);
    }

    private void startRefresh() {
        showRefreshing();
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        state = LOADING;
        footerView.setText(R.string.library_refresh_loading);
        footerView.setVisibility(View.VISIBLE);
        offset(-triggerHeight);
        if (refreshListener != null) {
            refreshListener.onLoadMore();
        }
    }

    private void reset() {
        state = IDLE;
        offset(0);
        headerView.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
    }

    private void offset(float y) {
        View content = content();
        if (content != null) {
            content.setTranslationY(y);
        }
        headerView.setTranslationY(y - triggerHeight);
        footerView.setTranslationY(y + triggerHeight);
    }

    /** Shows the given empty (or error) view over the content. */
    public void showEmptyView(View emptyView) {
        refreshFinish();
        FrameLayout foot = (FrameLayout) getStateView(STATE_CONTENT);
        foot.removeAllViews();
        if (emptyView != null) {
            if (emptyView.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            foot.addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showState(STATE_EMPTY);
    }

    public void setState(int state) {
        showState(state);
    }

    /** STATE_EMPTY shows the empty view, STATE_NO_RESULT the no-result panel, others neither. */
    public void showState(int state) {
        getStateView(STATE_CONTENT).setVisibility(state == STATE_EMPTY ? View.VISIBLE : View.GONE);
        getStateView(STATE_NO_RESULT).setVisibility(state == STATE_NO_RESULT ? View.VISIBLE : View.GONE);
    }

    /** STATE_NO_RESULT gives the no-result panel (top); any other state the empty view's holder. */
    public View getStateView(int state) {
        if (state == STATE_NO_RESULT) {
            if (headStateView == null) {
                headStateView = new LinearLayout(getContext());
                headStateView.setOrientation(LinearLayout.VERTICAL);
                headStateView.setBackgroundColor(getResources().getColor(R.color.library_state_bg));
                TextView title = makeRow(R.string.library_state_no_result);
                headStateView.addView(title);
                walkView = makeRow(0);
                rideView = makeRow(0);
                walkView.setVisibility(View.GONE);
                rideView.setVisibility(View.GONE);
                headStateView.addView(walkView);
                headStateView.addView(rideView);
                headStateView.setVisibility(View.GONE);
                addView(headStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
            }
            return headStateView;
        }
        if (footStateView == null) {
            footStateView = new FrameLayout(getContext());
            footStateView.setVisibility(View.GONE);
            addView(footStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return footStateView;
    }

    private TextView makeRow(int textRes) {
        TextView row = new TextView(getContext());
        int pad = triggerHeight / 4;
        row.setPadding(pad * 2, pad, pad * 2, pad);
        row.setTextColor(getResources().getColor(R.color.library_refresh_text));
        if (textRes != 0) {
            row.setText(textRes);
        }
        return row;
    }

    public View getWalkView() {
        getStateView(STATE_NO_RESULT);
        return walkView;
    }

    public View getRideView() {
        getStateView(STATE_NO_RESULT);
        return rideView;
    }

    public void showWalkView(boolean show) {
        getWalkView().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showRideView(boolean show) {
        getRideView().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setWalkDistance(String distance) {
        walkDistance = distance;
        ((TextView) getWalkView()).setText(getResources().getString(R.string.library_state_walk, walkDistance, walkDuration));
    }

    public void setWalkDuration(String duration) {
        walkDuration = duration;
        ((TextView) getWalkView()).setText(getResources().getString(R.string.library_state_walk, walkDistance, walkDuration));
    }

    public void setRideDistance(String distance) {
        rideDistance = distance;
        ((TextView) getRideView()).setText(getResources().getString(R.string.library_state_ride, rideDistance, rideDuration));
    }

    public void setRideDuration(String duration) {
        rideDuration = duration;
        ((TextView) getRideView()).setText(getResources().getString(R.string.library_state_ride, rideDistance, rideDuration));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state == REFRESHING || state == LOADING) {
            return false;
        }
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canRefresh && (content == null || !content.canScrollVertically(-1))) {
                    state = PULL_DOWN;
                    return true;
                }
                if (dy < -touchSlop && canLoadMore && (content == null || !content.canScrollVertically(1))) {
                    state = PULL_UP;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (state != PULL_DOWN && state != PULL_UP) {
            return super.onTouchEvent(event);
        }
        // Half the finger's travel, so the pull feels heavy.
        float dy = (event.getY() - downY) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (state == PULL_DOWN) {
                    dy = Math.max(0, dy);
                    headerView.setVisibility(View.VISIBLE);
                    headerView.setText(dy >= triggerHeight ? R.string.library_refresh_release : R.string.library_refresh_pull);
                } else {
                    dy = Math.min(0, dy);
                    footerView.setVisibility(View.VISIBLE);
                    footerView.setText(-dy >= triggerHeight ? R.string.library_refresh_release : R.string.library_refresh_pull_up);
                }
                offset(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == PULL_DOWN && dy >= triggerHeight) {
                    startRefresh();
                } else if (state == PULL_UP && -dy >= triggerHeight) {
                    startLoadMore();
                } else {
                    reset();
                }
                return true;
            default:
                return true;
        }
    }
}
