/* Stand-in for the Alipay inside offline-code SDK's script context plug-in: the object a code
 * script sees as "ScriptContext" in the engine. */
package com.alipay.android.phone.inside.offlinecode.engine;

public class ScriptContextPlugin {
    public static final String NAME = "ScriptContext";
}
