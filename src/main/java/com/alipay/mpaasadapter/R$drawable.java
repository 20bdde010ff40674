/*
 * Holds three int constants with consecutive values and no logic.
 */
package com.alipay.mpaasadapter;

public final class R$drawable {
        public static final int default_loading_icon = 570556416;
        public static final int location = 570556417;
        public static final int marker = 570556418;
}
