/*
 * Two view identifiers; container has the lower value though listed second.
 */
package com.alipay.mobile.base.commonbiz.api;

public final class R$id {
    public static final int aptitlebar = 570884097;
    public static final int container = 570884096;
}
