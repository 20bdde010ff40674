package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for the AntUI widget AUTitleBar: the platform RelativeLayout.
 */
public class AUTitleBar extends RelativeLayout {
    public AUTitleBar(Context context) {
        super(context);
    }

    public AUTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private AUButton rightButton;

    /** The button at the right end (e.g. "send"), made on first use. */
    public AUButton getRightButton() {
        if (rightButton == null) {
            rightButton = new AUButton(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_RIGHT);
            addView(rightButton, lp);
        }
        return rightButton;
    }
}
