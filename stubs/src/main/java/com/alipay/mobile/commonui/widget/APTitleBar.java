package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

/**
 * Stand-in for the commonui title bar: a bar with a generic button at its right end, shown once
 * it has an icon.
 */
public class APTitleBar extends RelativeLayout implements APViewInterface {
    private final ImageButton mGenericButton;

    public APTitleBar(Context context) {
        this(context, null);
    }

    public APTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGenericButton = new ImageButton(context);
        mGenericButton.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(mGenericButton, lp);
    }

    public void setGenericButtonIconResource(int resId) {
        mGenericButton.setImageResource(resId);
        mGenericButton.setVisibility(VISIBLE);
    }

    public View getGenericButton() {
        return mGenericButton;
    }

    public void setGenericButtonListener(View.OnClickListener listener) {
        mGenericButton.setOnClickListener(listener);
    }
}
