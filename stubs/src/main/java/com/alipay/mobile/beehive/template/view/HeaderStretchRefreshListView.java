package com.alipay.mobile.beehive.template.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * Stand-in for the beehive list whose header picture stretches when pulled down: pulled past the
 * refresh height it shows the progress view and, on release, asks the listener to refresh; less
 * far it springs back and cancels (HeaderTouchHandler). startRefresh/stopRefresh drive it from code.
 */
public class HeaderStretchRefreshListView extends ListView {

    /** What the pull asks of the owner. */
    public interface RefreshListener {
        void onStartStretch();

        void onRefresh();

        void onCancel();
    }

    ImageView headerImageView;
    View progressView;
    int mImageViewHeight;
    int mDrawableRefreshHeight;
    int mDrawableMaxHeight;
    boolean isRefreshing;
    boolean isStretching;
    RefreshListener refreshListener;
    int activePointerId = -1;
    float firstMotionY = -1;
    private final StretchTouchListener touchListener = new HeaderTouchHandler(this);

    public HeaderStretchRefreshListView(Context context) {
        super(context);
    }

    public HeaderStretchRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The header picture, its normal, refresh and largest heights, and the progress view. */
    public void setHeader(ImageView header, View progress, int height, int refreshHeight, int maxHeight) {
        headerImageView = header;
        progressView = progress;
        mImageViewHeight = height;
        mDrawableRefreshHeight = refreshHeight;
        mDrawableMaxHeight = maxHeight;
        addHeaderView(header);
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void startRefresh() {
        if (headerImageView == null || isRefreshing) {
            return;
        }
        isRefreshing = true;
        progressView.setVisibility(VISIBLE);
        post(new HeaderHeightUpdater(this));
        if (refreshListener != null) {
            post(new StartRefreshTask(this));
        }
    }

    public void stopRefresh() {
        isRefreshing = false;
        if (headerImageView == null) {
            return;
        }
        progressView.setVisibility(GONE);
        ResetAnimation animation = new ResetAnimation(this, headerImageView, mImageViewHeight);
        animation.setDuration(300);
        post(new AnimationStarter(this, animation));
    }

    /** Pointer and first-touch bookkeeping ends with each gesture. */
    final void reset() {
        activePointerId = -1;
        firstMotionY = -1;
    }

    final boolean isFirstItemVisible() {
        return getFirstVisiblePosition() == 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return touchListener.onTouchEvent(ev) || super.onTouchEvent(ev);
    }

    /** Moves the header's height from where it is to the target height. */
    public static class ResetAnimation extends Animation {
        private final View view;
        private final int fromHeight;
        private final int toHeight;

        public ResetAnimation(HeaderStretchRefreshListView listView, View view, int toHeight) {
            this.view = view;
            this.fromHeight = view.getHeight();
            this.toHeight = toHeight;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            view.getLayoutParams().height = (int) (fromHeight + (toHeight - fromHeight) * interpolatedTime);
            view.requestLayout();
        }
    }
}
