/*
 * Adapts AUNoticeDialog by adding overloads for plain or Spanned text and its own click listener
 * interfaces. The two listener setters wrap those interfaces into the parent's listener types, and
 * APNormalPopDialog reuses the same interfaces for its buttons.
 */
package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.text.Spanned;

import com.alipay.mobile.antui.dialog.AUNoticeDialog;

/**
 * 基于AUNoticeDialog
 * 提供消息提示、Title、Positive Button、Negative Button
 */
public class APNoticePopDialog extends AUNoticeDialog {

    /**
     * The overloads without doDismiss pass false to the parent.
     */
    public APNoticePopDialog(Context context, String title, String message, String positiveString, String negativeString) {
        super(context, title, message, positiveString, negativeString, false);
    }

    public APNoticePopDialog(Context context, String title, String message, String positiveString, String negativeString, boolean doDismiss) {
        super(context, title, message, positiveString, negativeString, doDismiss);
    }


    public APNoticePopDialog(Context context, CharSequence title, Spanned message, String positiveString, String negativeString) {
        super(context, title, message, positiveString, negativeString, false);
    }

    public APNoticePopDialog(Context context, CharSequence title, Spanned message, String positiveString, String negativeString, boolean doDismiss) {
        super(context, title, message, positiveString, negativeString, doDismiss);
    }

    /**
     * 确定按钮事件
     */
    public interface OnClickPositiveListener {
        /**
         * Also the positive callback type that APNormalPopDialog stores and calls after
         * dismissing.
         */
        void onClick();
    }

    /**
     * 取消按钮事件
     */
    public interface OnClickNegativeListener {
        void onClick();
    }

    /**
     * Positive点击事件
     *
     * @param listener for positive button
     */
    public void setPositiveListener(final OnClickPositiveListener listener) {
        // The wrapper checks for null at click time, so a null listener installs a wrapper that
        // does nothing when clicked.
        super.setPositiveListener(new AUNoticeDialog.OnClickPositiveListener() {
            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    /**
     * Negative点击事件
     *
     * @param listener for negative button
     */
    public void setNegativeListener(final OnClickNegativeListener listener) {
        // Wraps the negative listener the same way as the positive one.
        super.setNegativeListener(new AUNoticeDialog.OnClickNegativeListener() {
            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

}
