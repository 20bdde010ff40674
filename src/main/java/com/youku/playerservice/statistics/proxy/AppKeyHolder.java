/*
 * Immutable holder for one app key string, typed as IUTApplication.
 */
package com.youku.playerservice.statistics.proxy;

import com.ut.mini.IUTApplication;

final class AppKeyHolder implements IUTApplication {
    final String appKey;

    AppKeyHolder(String key) {
        this.appKey = key;
    }
}
