/*
 * Declares an empty final class with no constants or methods.
 */
package com.alipay.mpaasadapter.ui;

public final class R$attr {
}
