package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the commonui widget APLinearLayout: the platform LinearLayout.
 */
public class APLinearLayout extends LinearLayout implements APViewInterface {
    public APLinearLayout(Context context) {
        super(context);
    }

    public APLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public APLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
