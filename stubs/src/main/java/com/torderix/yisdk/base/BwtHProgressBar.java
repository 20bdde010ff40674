// Stand-in for the ride-code SDK's thin page-load progress bar (outside code): a horizontal
// ProgressBar (0..100).
package com.torderix.yisdk.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class BwtHProgressBar extends ProgressBar {
    public BwtHProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
