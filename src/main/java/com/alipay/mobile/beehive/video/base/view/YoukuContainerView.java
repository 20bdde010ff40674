/*
 * Hosts the single texture view that video renders into and centers it. In fill mode it scales the
 * view up to cover the container instead of leaving bars. Measuring records the container size and
 * passes it to the texture view; layout then centers the child and compares aspect ratios. A
 * mismatch above one percent posts an animated scale to the handler of the constructing thread.
 * Switching back to contain mode cancels any pending or running animation and resets the scale to
 * 1.
 */
package com.alipay.mobile.beehive.video.base.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class YoukuContainerView extends FrameLayout {

    public static final String MODE_CONTAIN = "contain";
    public static final String MODE_FILL = "fill";

    /**
     * Defaults to contain; scaling happens in onLayout only in fill mode.
     */
    private String mMode = MODE_CONTAIN;
    private Context mContext;
    /**
     * Container size from the last measure specs, used by onLayout for the fill-mode ratio test
     * and the target scale.
     */
    private int mWidth;
    private int mHeight;
    private YoukuTextureView mTextureView;
    private Handler mHandler;
    /**
     * Holds the latest scale animation so that a later layout or setAutoFitCenter can cancel it.
     */
    private AnimatorSet mAnimatorSet;

    public YoukuContainerView(@NonNull Context context) {
        super(context);
        mHandler = new Handler();
        init(context);
    }

    public YoukuContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mHandler = new Handler();
        init(context);
    }

    public YoukuContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHandler = new Handler();
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    /**
     * Only sets the mode; the scale changes at the next layout pass.
     */
    public void setCenterCropped() {
        mMode = MODE_FILL;
    }

    public void setAutoFitCenter() {
        mMode = MODE_CONTAIN;
        // Drops any posted scale runnable first, so an animation scheduled in fill mode cannot
        // start after the switch to contain.
        mHandler.removeCallbacksAndMessages(null);
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
        if (mTextureView != null) {
            mTextureView.setScaleX(1f);
            mTextureView.setScaleY(1f);
        }
    }

    public void setVideoSize(int width, int height) {
        if (mTextureView != null) {
            mTextureView.setVideoSize(width, height);
        }
    }

    public TextureView createTextureView() {
        // Each call discards the previous child, so the container holds one texture view and
        // onLayout finds it at index 0.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        mTextureView = new YoukuTextureView(mContext);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mTextureView, params);
        return mTextureView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        mWidth = width;
        mHeight = height;
        if (mTextureView != null) {
            // Set before super.onMeasure measures the children, so the texture view has the parent
            // size when it is measured.
            mTextureView.setParentSize(width, height);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            if (child != null && child instanceof YoukuTextureView) {
                YoukuTextureView textureView = (YoukuTextureView) child;
                int childWidth = textureView.getMeasuredWidth();
                int childHeight = textureView.getMeasuredHeight();
                int selfWidth = getMeasuredWidth();
                int selfHeight = getMeasuredHeight();
                // child coordinates are relative to this container
                int childReleft = (selfWidth - childWidth) / 2;
                int childTop = (selfHeight - childHeight) / 2;
                textureView.layout(childReleft, childTop, childReleft + childWidth, childTop + childHeight);
                // Ratios are compared by cross-multiplying: for a 1080x1920 container and a
                // 1080x608 child, |1920*1080 - 1080*608| = 1416960, which exceeds 0.01*1920*608 ≈
                // 11674, so the child is scaled.
                if (MODE_FILL.equalsIgnoreCase(mMode) && Math.abs(mHeight * childWidth - mWidth * childHeight) > 0.01f * mHeight * childHeight) {
                    float scale;
                    // A child narrower in ratio than the container scales to fill the width;
                    // otherwise it scales to fill the height. In the example, 2073600 is not below
                    // 656640, so scale = 1920/608 ≈ 3.16.
                    if (mHeight * childWidth < mWidth * childHeight) {
                        scale = mWidth * 1f / childWidth;
                    } else {
                        scale = mHeight * 1f / childHeight;
                    }
                    // Skips rescheduling when the view is already at the target scale, so repeated
                    // layouts do not restart the animation.
                    if (textureView.getScaleX() != scale || textureView.getScaleY() != scale) {
                        mHandler.removeCallbacksAndMessages(null);
                        if (mAnimatorSet != null) {
                            mAnimatorSet.cancel();
                        }
                        AnimatorSet animatorSet = new AnimatorSet();
                        mAnimatorSet = animatorSet;
                        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(textureView, "scaleX", textureView.getScaleX(), scale);
                        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(textureView, "scaleY", textureView.getScaleY(), scale);
                        // Posted instead of started here, so it runs after this layout pass. A layout
                        // that finds a mismatch replaces any earlier animation and scales from the
                        // current value to the target.
                        mHandler.post(new ScaleAnimatorRunnable(this, animatorSet, scaleXAnimator, scaleYAnimator));
                    }
                }
            }
        }
    }
}
