package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the commonui widget APSwitchTab: the platform LinearLayout.
 */
public class APSwitchTab extends LinearLayout {
    public APSwitchTab(Context context) {
        super(context);
    }

    public APSwitchTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
