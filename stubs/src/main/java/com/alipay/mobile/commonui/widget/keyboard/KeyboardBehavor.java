package com.alipay.mobile.commonui.widget.keyboard;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the secure keyboard's placement: the keyboard sits at the bottom of the content,
 * the given height in dp.
 */
public class KeyboardBehavor {
    public FrameLayout.LayoutParams initLayoutParmas(ViewGroup contentView, int heightDp) {
        float density = contentView.getResources().getDisplayMetrics().density;
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (heightDp * density),
                Gravity.BOTTOM);
    }
}
