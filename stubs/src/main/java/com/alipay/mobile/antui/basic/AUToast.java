package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the AntUI toast: the platform toast with the message (the icon kind is not shown).
 */
public class AUToast {
    public static Toast showToastWithSuper(Context context, int iconType, CharSequence message, int duration) {
        Toast toast = Toast.makeText(context, message, duration);
        toast.show();
        return toast;
    }
}
