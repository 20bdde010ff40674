/*
 * Holds one layout identifier as a compile-time constant.
 */
package com.alipay.mobile.base.commonbiz.api;

public final class R$layout {
    public static final int activity_h5map = 570621952;
}
