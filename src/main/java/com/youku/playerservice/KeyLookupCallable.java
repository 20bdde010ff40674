/*
 * Key lookup that returns null for every non-null key, including yktk, stoken and cookie.
 */
package com.youku.playerservice;

import com.youku.playerservice.util.concurrent.Callable;

final class KeyLookupCallable implements Callable {
    KeyLookupCallable() {
    }

    public final Object call(String key) {
        return lookupValue(key);
    }

    private static String lookupValue(String key) {
        // A null key makes the string switch throw NullPointerException.
        switch (key) {
            case "yktk":
            case "stoken":
            case "cookie":
            default:
                return null;
        }
    }
}
