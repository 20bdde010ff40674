/*
 * Drives the pull-to-stretch header of HeaderStretchRefreshListView from touch events, and reads
 * and writes the list's shared gesture fields: active pointer, first touch Y, stretching and
 * refreshing flags, and the header heights. A down event records the starting pointer and Y. Each
 * move grows the header image by half the finger's travel while the first item is visible, caps it
 * at the max height, and shows or hides the progress view around the refresh height. On release,
 * the header either animates to the refresh height and posts a refresh, or animates back to its
 * resting height and posts a cancel. Both posts are delayed 300 ms to match the animation.
 */
package com.alipay.mobile.beehive.template.view;

import android.view.MotionEvent;
import android.widget.ProgressBar;

import com.alipay.mobile.common.logging.api.LoggerFactory;

final class HeaderTouchHandler implements StretchTouchListener {

    final HeaderStretchRefreshListView listView;

    HeaderTouchHandler(HeaderStretchRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        boolean consumed = false;
        // No event is handled while a refresh is in progress or before a header image exists, and
        // the event is then reported as not consumed.
        if (!this.listView.isRefreshing && this.listView.headerImageView != null) {
            final int pointerIndex;
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                this.listView.reset();
                // Only a header taller than its resting height needs to animate; otherwise its
                // height is simply forced back to rest.
                if (this.listView.mImageViewHeight < this.listView.headerImageView.getHeight()) {
                    // If the header is released at or past the refresh height during a stretch, it
                    // settles at the refresh height and isRefreshing is set. Every later event
                    // then skips this handler while that flag stays true.
                    if (this.listView.headerImageView.getHeight() >= this.listView.mDrawableRefreshHeight && this.listView.isStretching) {
                        HeaderStretchRefreshListView.ResetAnimation stretchAnimation = new HeaderStretchRefreshListView.ResetAnimation(this.listView, this.listView.headerImageView, this.listView.mDrawableRefreshHeight);
                        stretchAnimation.setDuration(300);
                        this.listView.headerImageView.startAnimation(stretchAnimation);
                        this.listView.isRefreshing = true;
                        if (this.listView.refreshListener != null) {
                            // The 300 ms delay matches the animation, so onRefresh runs after the
                            // header has settled.
                            this.listView.postDelayed(new RefreshRunnable(this), 300);
                        }
                    } else if (this.listView.headerImageView.getHeight() > this.listView.mImageViewHeight) {
                        HeaderStretchRefreshListView.ResetAnimation stretchAnimation = new HeaderStretchRefreshListView.ResetAnimation(this.listView, this.listView.headerImageView, this.listView.mImageViewHeight);
                        stretchAnimation.setDuration(300);
                        this.listView.headerImageView.startAnimation(stretchAnimation);
                        if (this.listView.refreshListener != null) {
                            this.listView.postDelayed(new CancelRunnable(this), 300);
                        }
                    }
                } else {
                    // The header is at or below rest, so its height is set directly, with no
                    // animation and no listener call.
                    this.listView.headerImageView.getLayoutParams().height = this.listView.mImageViewHeight;
                    this.listView.headerImageView.requestLayout();
                }
                // The flag is cleared on every release so that the next enlarging move calls
                // onStartStretch again.
                this.listView.isStretching = false;
            } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                // A value of -1 means no down event recorded a pointer, so the first pointer of
                // this move is adopted.
                if (this.listView.activePointerId == -1) {
                    this.listView.activePointerId = ev.getPointerId(0);
                }
                pointerIndex = ev.findPointerIndex(this.listView.activePointerId);
                // If the tracked pointer is absent from this event, the move is only logged and
                // otherwise ignored.
                if (pointerIndex == -1) {
                    LoggerFactory.getTraceLogger().warn("HeaderStretchRefreshListView",
                            "Invalid pointerId=" + this.listView.activePointerId + " in onTouchEvent");
                } else {
                    // The same fallback applies to the start Y, so a move with no prior down
                    // measures travel from this point.
                    if (this.listView.firstMotionY == -1) {
                        this.listView.firstMotionY = ev.getY(pointerIndex);
                    }
                    if (this.listView.isFirstItemVisible()) {
                        // Half the finger travel is added to the resting height. With a resting
                        // height of 200 and a finger 120 px below its first Y, newHeight is 120 /
                        // 2 + 200 = 260. Upward travel gives values at or below rest, which the
                        // check below ignores.
                        int newHeight = (int) ((ev.getY(pointerIndex) - this.listView.firstMotionY) / 2.0f + this.listView.mImageViewHeight);
                        if (newHeight > this.listView.mImageViewHeight) {
                            // Pulling past mDrawableMaxHeight leaves the header at that cap.
                            if (newHeight < this.listView.mDrawableMaxHeight) {
                                this.listView.headerImageView.getLayoutParams().height = newHeight;
                            } else {
                                this.listView.headerImageView.getLayoutParams().height = this.listView.mDrawableMaxHeight;
                            }
                            this.listView.headerImageView.requestLayout();
                            // onStartStretch fires once per gesture, on the first move that
                            // actually enlarges the header.
                            if (!this.listView.isStretching && this.listView.refreshListener != null) {
                                this.listView.refreshListener.onStartStretch();
                            }
                            this.listView.isStretching = true;
                            // This is the only path that reports the event as consumed.
                            consumed = true;
                            // getHeight() still reflects the last layout pass, not the height just
                            // assigned, so the progress view switches one layout behind the
                            // finger.
                            if (this.listView.headerImageView.getHeight() >= this.listView.mDrawableRefreshHeight
                                    && (this.listView.isStretching || this.listView.isRefreshing)
                                    && !this.listView.progressView.isShown()) {
                                LoggerFactory.getTraceLogger().debug("HeaderStretchRefreshListView",
                                        "show progress, current height:" + this.listView.headerImageView.getHeight()
                                                + ",refreshHeight:" + this.listView.mDrawableRefreshHeight);
                                this.listView.progressView.setVisibility(ProgressBar.VISIBLE);
                            } else if (this.listView.headerImageView.getHeight() < this.listView.mDrawableRefreshHeight
                                    && this.listView.progressView.isShown()) {
                                this.listView.progressView.setVisibility(ProgressBar.GONE);
                            }
                        }
                    }
                }
            } else if (ev.getAction() == MotionEvent.ACTION_OUTSIDE || ev.getAction() == MotionEvent.ACTION_DOWN) {
                // A down or outside event restarts the gesture from this pointer and Y.
                this.listView.firstMotionY = ev.getY();
                this.listView.activePointerId = ev.getPointerId(0);
            } else if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
                // A second finger takes over tracking and its Y becomes the new origin, so the
                // height is recomputed from where that finger landed.
                pointerIndex = ev.getActionIndex();
                if (pointerIndex >= 0) {
                    this.listView.firstMotionY = ev.getY(pointerIndex);
                    this.listView.activePointerId = ev.getPointerId(pointerIndex);
                }
            }
        }
        return consumed;
    }

}
