package com.alipay.mobile.commonui.widget.font;

/**
 * Stand-in for the commonui font-size setting: the current gear (1 is the standard size).
 */
public interface TextSizeGearGetter {
    int getCurrentGear();
}
