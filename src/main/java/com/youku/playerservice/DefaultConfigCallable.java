/*
 * Config lookup that ignores both the requested key and the stored PlayerConfig and returns an
 * empty string.
 */
package com.youku.playerservice;

import com.youku.playerservice.util.concurrent.Callable;

final class DefaultConfigCallable implements Callable {
    final /* synthetic */ PlayerConfig config;

    DefaultConfigCallable(PlayerConfig playerConfig) {
        this.config = playerConfig;
    }

    /**
     * Every key gives the same result, so callers cannot tell a known key from an unknown one.
     */
    public final Object call(String key) {
        return emptyValue();
    }

    private static String emptyValue() {
        return "";
    }
}
