/* Stand-in for the Alipay inside offline-code SDK's script context plug-in: the object a script
 * sees as "ScriptContext" (the time, for codes that carry it). */
package com.alipay.android.phone.inside.offlinecode.engine;

import android.webkit.JavascriptInterface;

public class ScriptContextPlugin {
    public static final String NAME = "ScriptContext";

    @JavascriptInterface
    public long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }
}
