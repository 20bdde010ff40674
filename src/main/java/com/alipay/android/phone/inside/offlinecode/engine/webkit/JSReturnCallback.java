/*
 * Relays strings sent from page JavaScript through the two @JavascriptInterface methods to a
 * JSResultInterface, one for results and one for errors; with a null callback both calls are
 * ignored.
 */
package com.alipay.android.phone.inside.offlinecode.engine.webkit;

import android.webkit.JavascriptInterface;

public class JSReturnCallback {

    private JSResultInterface callBack;

    public JSReturnCallback(JSResultInterface callBack) {
        this.callBack = callBack;
    }

    @JavascriptInterface
    public void returnResultToJava(String result) {
        if (callBack != null) {
            callBack.javascriptOnReturn(result);
        }
    }

    @JavascriptInterface
    public void returnErrorToJava(String errorMessage) {
        if (callBack != null) {
            callBack.javascriptOnError(errorMessage);
        }
    }
}
