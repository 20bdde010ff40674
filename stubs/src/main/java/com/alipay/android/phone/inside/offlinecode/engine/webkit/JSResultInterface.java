/* Stand-in for the Alipay inside offline-code SDK's receiver of a page script's answer. */
package com.alipay.android.phone.inside.offlinecode.engine.webkit;

public interface JSResultInterface {
    void javascriptOnReturn(String result);

    void javascriptOnError(String errorMessage);
}
