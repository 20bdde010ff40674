/*
 * Shows three kinds of notice dialog through one shared instance. Each call builds a new
 * NoticeMessageDialog with the caller's listener, gives it a layout and shows it. Two of the calls
 * also set text or block dismissal by outside touch, after showing. No dialog is kept, so every
 * call opens a fresh one.
 */
package com.app.shanghai.metro.widget;

import android.content.Context;

import com.app.shanghai.metro.R;

public class NoticeMessageUtil {

    private static NoticeMessageUtil Instance;

    /**
     * Creates the instance on the first call and returns that same one afterwards; it holds no
     * state of its own.
     */
    public static NoticeMessageUtil getInstance() {
        if (null == Instance) {
            Instance = new NoticeMessageUtil();
        }
        return Instance;
    }

    /**
     * 退款中通知
     *
     * @param context
     * @param listener
     */
    public void showChargeBackDialog(Context context, NoticeMessageDialog.OnSelectListener listener) {

        NoticeMessageDialog messageDialog = new NoticeMessageDialog(context, listener);
        messageDialog.setLayout(R.layout.dialog_chargenak);
        messageDialog.show();

    }


    /**
     * 异常通知
     *
     * @param context
     * @param title   title
     * @param tips    tips
     */
    public void showRideArreras(Context context, String title, String tips, NoticeMessageDialog.OnSelectListener listener) {

        NoticeMessageDialog messageDialog = new NoticeMessageDialog(context, listener);
        messageDialog.setLayout(R.layout.dialog_message_arrears);
        messageDialog.show();
        // Runs after show(). Dialog.show() calls onCreate on first display, so anything the dialog
        // sets up there exists before the title and tips are applied.
        messageDialog.setTitle(title).setTips(tips).setCanceledOnTouchOutside(false);
    }

    public void continueOpenDialog(Context context, NoticeMessageDialog.OnSelectListener listener) {
        NoticeMessageDialog messageDialog = new NoticeMessageDialog(context, listener);
        messageDialog.setLayout(R.layout.dialog_continue_loss);
        messageDialog.show();
        messageDialog.setCanceledOnTouchOutside(false);
    }
}
