/* Stand-in for the Alipay inside offline-code SDK's script engine. */
package com.alipay.android.phone.inside.offlinecode.engine;

import android.content.Context;

import org.json.JSONObject;

public interface IJSEngine {
    void init(Context context);

    boolean hasPrepared();

    void registerPlugin(ScriptContextPlugin plugin);

    /** Runs the script's genCode(param); the callback gets its answer or its error. */
    void callJSMethod(String script, JSONObject param, JSEngineCallback callback);

    void destroy();
}
