// Stand-in for the ride-code SDK's session-auth check (outside code): whether a user's stored
// access info is usable, and its keys. execute() answers (valid, public secret or the reason it
// is not valid, private secret, access app id).
package com.torderix.qrcode.model.helper;

import com.torderix.qrcode.model.AccessInfo;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.qrcode.support.result.CachedResult;

public class TaskResultHandler {
    private final AccessInfo accessInfo;

    public TaskResultHandler(AccessInfo accessInfo) {
        this.accessInfo = accessInfo;
    }

    public CachedResult<Boolean, String, String, String> execute() {
        if (ObjectUtils.isNull(accessInfo)) {
            return new CachedResult<>(false, "SessionAuthResult is null", null, null);
        }
        if (!ObjectUtils.allNotEmpty(accessInfo.getAccessPublicSecret(), accessInfo.getAccessPrivateSecret(), accessInfo.getAccessAppId())) {
            return new CachedResult<>(false, "SessionAuthResult keys are empty", null, null);
        }
        long expiresAt = accessInfo.getCreateTime() + accessInfo.getAccessExpiresIn() * 1000L;
        if (accessInfo.getAccessExpiresIn() > 0 && expiresAt < System.currentTimeMillis()) {
            return new CachedResult<>(false, "SessionAuthResult is expired", null, null);
        }
        return new CachedResult<>(true, accessInfo.getAccessPublicSecret(), accessInfo.getAccessPrivateSecret(), accessInfo.getAccessAppId());
    }

    /** Logs the outcome of checking a freshly loaded access info. */
    public static void handleResult(AccessInfo accessInfo) {
        CachedResult<Boolean, String, String, String> result = new TaskResultHandler(accessInfo).execute();
        SdkUtils.logDebug("session auth check: " + result.valid + (result.valid ? "" : " " + result.reason));
    }
}
