package com.alipay.mobile.commonui.widget.keyboard;

/**
 * Stand-in for the field's say over the secure keyboard's OK key.
 */
public interface OkButtonIsShowCallback {
    boolean isEnableOkButton();
}
