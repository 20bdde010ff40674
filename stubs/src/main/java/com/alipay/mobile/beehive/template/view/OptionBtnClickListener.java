package com.alipay.mobile.beehive.template.view;

/**
 * Stand-in for the listener of a pop menu row's option buttons (the button's index).
 */
interface OptionBtnClickListener {
    void onOptionClick(int btnIndex);
}
