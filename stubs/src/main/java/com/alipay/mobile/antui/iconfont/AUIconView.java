package com.alipay.mobile.antui.iconfont;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the AntUI widget AUIconView: the platform TextView.
 */
public class AUIconView extends TextView {
    public AUIconView(Context context) {
        super(context);
    }

    public AUIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the icon's name, since the icon font is not had. */
    public void setIconByName(String name) {
        setText(name);
    }
}
