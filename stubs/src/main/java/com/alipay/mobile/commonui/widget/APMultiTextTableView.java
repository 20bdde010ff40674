package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Stand-in for the commonui table row: a row with an image at its right end (e.g. a check mark).
 */
public class APMultiTextTableView extends RelativeLayout implements APViewInterface {
    private final ImageView mRightImageView;

    public APMultiTextTableView(Context context) {
        this(context, null);
    }

    public APMultiTextTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRightImageView = new ImageView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(mRightImageView, lp);
    }

    public ImageView getRightImageView() {
        return mRightImageView;
    }

    private android.widget.TextView leftText;
    private android.widget.TextView leftText2;

    /** The main and the second text at the left, made on first use. */
    public void setLeftText(String text) {
        if (leftText == null) {
            leftText = addLeftText(0);
        }
        leftText.setText(text);
    }

    public void setLeftText2(String text) {
        if (leftText2 == null) {
            leftText2 = addLeftText(1);
        }
        leftText2.setText(text);
    }

    private android.widget.TextView addLeftText(int row) {
        android.widget.TextView view = new android.widget.TextView(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = row * (int) (24 * getResources().getDisplayMetrics().density);
        addView(view, lp);
        return view;
    }
}
