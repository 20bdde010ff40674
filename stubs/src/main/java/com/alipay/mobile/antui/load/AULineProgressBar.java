package com.alipay.mobile.antui.load;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for the AntUI line progress bar: the platform horizontal progress bar.
 */
public class AULineProgressBar extends ProgressBar {
    public AULineProgressBar(Context context) {
        this(context, null);
    }

    public AULineProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
