package com.alipay.mobile.antui.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the AntUI notice dialog: a title, a message and up to two buttons whose listeners
 * run on click (the platform dialog closes on each click).
 */
public class AUNoticeDialog {
    public interface OnClickPositiveListener {
        void onClick();
    }

    public interface OnClickNegativeListener {
        void onClick();
    }

    private final Context context;
    private final CharSequence title;
    private final CharSequence message;
    private final String positiveString;
    private final String negativeString;
    private OnClickPositiveListener positiveListener;
    private OnClickNegativeListener negativeListener;
    private AlertDialog dialog;

    public AUNoticeDialog(Context context, CharSequence title, CharSequence message, String positiveString,
                          String negativeString) {
        this(context, title, message, positiveString, negativeString, false);
    }

    public AUNoticeDialog(Context context, CharSequence title, CharSequence message, String positiveString,
                          String negativeString, boolean doDismiss) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.positiveString = positiveString;
        this.negativeString = negativeString;
    }

    public void setPositiveListener(OnClickPositiveListener listener) {
        positiveListener = listener;
    }

    public void setNegativeListener(OnClickNegativeListener listener) {
        negativeListener = listener;
    }

    private AlertDialog build() {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
            if (positiveString != null) {
                builder.setPositiveButton(positiveString, (d, which) -> {
                    if (positiveListener != null) {
                        positiveListener.onClick();
                    }
                });
            }
            if (negativeString != null) {
                builder.setNegativeButton(negativeString, (d, which) -> {
                    if (negativeListener != null) {
                        negativeListener.onClick();
                    }
                });
            }
            dialog = builder.create();
        }
        return dialog;
    }

    public void show() {
        build().show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
