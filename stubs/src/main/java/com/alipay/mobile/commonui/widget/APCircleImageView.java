package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the commonui widget APCircleImageView: the platform ImageView.
 */
public class APCircleImageView extends ImageView {
    public APCircleImageView(Context context) {
        super(context);
    }

    public APCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
