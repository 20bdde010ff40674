package com.app.shanghai.metro.utils;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Sets a label's text, showing "--" when there is none.
 */
public class SetStringUtils {

    public static void setTextString(TextView textView, String text) {
        if (textView != null) {
            textView.setText(TextUtils.isEmpty(text) ? "--" : text);
        }
    }
}
