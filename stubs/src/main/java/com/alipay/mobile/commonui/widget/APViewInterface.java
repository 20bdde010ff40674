package com.alipay.mobile.commonui.widget;

/**
 * Stand-in for the commonui marker of its own widgets.
 */
public interface APViewInterface {
}
