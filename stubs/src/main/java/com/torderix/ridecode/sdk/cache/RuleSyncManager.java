// Stand-in for the ride-code SDK's rule-sync entry (outside code): hands the request to the SDK's
// merged rule sync (QrCodeSync).
package com.torderix.ridecode.sdk.cache;

import com.torderix.a.a.cache.QrCodeSync;
import com.torderix.callback.SyncCallback;

public final class RuleSyncManager {
    private static final RuleSyncManager INSTANCE = new RuleSyncManager();

    private RuleSyncManager() {
    }

    public static RuleSyncManager getInstance() {
        return INSTANCE;
    }

    public void syncRule(String userId, String cityId, String serviceScope, String tag, SyncCallback callback) {
        QrCodeSync.getInstance().requestQrCodeSync(userId, cityId, serviceScope, tag, callback);
    }
}
