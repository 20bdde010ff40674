package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for the AntUI widget AUEditText: the platform EditText.
 */
public class AUEditText extends EditText {
    public AUEditText(Context context) {
        super(context);
    }

    public AUEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AUEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
