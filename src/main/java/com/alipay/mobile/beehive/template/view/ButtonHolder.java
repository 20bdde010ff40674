/*
 * Holds the left and right text buttons of one combined button row; CombinedButtonView fills both
 * fields after inflating.
 */
package com.alipay.mobile.beehive.template.view;

import com.alipay.mobile.commonui.widget.APTextView;

final class ButtonHolder {
    public APTextView leftButton;

    public APTextView rightButton;
    final MessagePopMenu menu;

    private ButtonHolder(MessagePopMenu menu) {
        this.menu = menu;
    }

    /**
     * The byte argument is ignored and only reaches the private constructor.
     */
    ButtonHolder(MessagePopMenu menu, byte unused) {
        this(menu);
    }
}
