package com.alipay.mobile.beehive.template.view;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the beehive dialog that closes on a touch outside it (no dim, no slide).
 */
public class WithoutSlapDialog extends Dialog {
    public WithoutSlapDialog(Context context, int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(true);
    }
}
