package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the AntUI widget AUSearchBar: the platform LinearLayout.
 */
public class AUSearchBar extends LinearLayout {
    public AUSearchBar(Context context) {
        super(context);
    }

    public AUSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
