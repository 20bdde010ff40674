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
}
