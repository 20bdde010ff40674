/*
 * Holds a single int constant and no logic or state.
 */
package com.alipay.mpaasadapter;

public final class R$layout {
        public static final int activity_h5map = 570621952;
}
