/*
 * An image view that shows the scan ray drawable as its background and can loop a vertical grow
 * animation that callers start and stop. The animation field acts as the running flag: starting
 * does nothing while one exists, stopping clears it, and isAnimate reports that state.
 */
package com.alipay.android.phone.falcon.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.alipay.android.phone.falcon.img.R;

public class ScanRayView extends ImageView{

    private ScaleAnimation animation;

    private boolean isAnimate=false;

    public ScanRayView(Context context) {
        super(context);
        init();
    }

    public ScanRayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScanRayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.scan_ray);
    }

    public void startScaleAnimation() {
        if (animation == null) {
            // Width stays at full scale while height grows from 0 to full, about the top-left
            // corner since no pivot is given.
            animation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
            animation.setDuration(1500);
            // Each cycle takes 1.5 s and repeats until stopScaleAnimation is called.
            animation.setFillAfter(true);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            startAnimation(animation);
            isAnimate=true;
        }
    }

    public void stopScaleAnimation() {
        if (animation != null) {
            clearAnimation();
            // Nulling the field lets the next startScaleAnimation build and start a fresh
            // animation.
            animation = null;
            isAnimate=false;
        }
    }

    public boolean isAnimate(){
        return isAnimate;
    }

}
