/* Stand-in for the Alipay inside offline-code SDK's script engine factory: a WebView engine. */
package com.alipay.android.phone.inside.offlinecode.engine;

import com.alipay.android.phone.inside.offlinecode.engine.webkit.WebKitJSEngine;

public class JSEngineFactory {

    public static IJSEngine getEngine() {
        return new WebKitJSEngine();
    }
}
