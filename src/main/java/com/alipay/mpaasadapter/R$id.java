/*
 * Holds two int constants; container is numbered one below aptitlebar.
 */
package com.alipay.mpaasadapter;

public final class R$id {
        public static final int aptitlebar = 570884097;
        public static final int container = 570884096;
}
