package com.alipay.mobile.commonui.widget.keyboard;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import com.alipay.mobile.commonui.widget.APEditText;

/**
 * Stand-in for the commonui secure input field that APKeyboard types into: the board it opens
 * with (0 letters, 1 numbers), whether OK starts enabled, and the dialog it sits in, if any.
 */
public class APSafeEditText extends APEditText {
    private int safeKeyboardInputType;
    private boolean onShowEnableOk = true;
    private Dialog dialog;
    private OkButtonIsShowCallback okButtonIsShowCallback;

    public APSafeEditText(Context context) {
        super(context);
    }

    public APSafeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Editable getSafeText() {
        return getText();
    }

    public int getSafeKeyboardInputType() {
        return safeKeyboardInputType;
    }

    public void setSafeKeyboardInputType(int type) {
        safeKeyboardInputType = type;
    }

    public boolean isOnShowEnableOk() {
        return onShowEnableOk;
    }

    public void setOnShowEnableOk(boolean enable) {
        onShowEnableOk = enable;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public OkButtonIsShowCallback getOkButtonIsShowCallback() {
        return okButtonIsShowCallback;
    }

    public void setOkButtonIsShowCallback(OkButtonIsShowCallback callback) {
        okButtonIsShowCallback = callback;
    }
}
