/* Stand-in for Huawei HMS push (plain stand-in): without HMS a token request answers an error
 * code. */
package com.huawei.hms.support.api.push;

import com.huawei.hms.support.api.client.ApiClient;

public class HuaweiPush {
    /** The error code of a device without HMS. */
    static final int NO_HMS = 907135000;
    public static final Object PUSH_API = new Object();
    public static final PushApi HuaweiPushApi = new PushApi();

    public static class PushApi {
        public PendingResult getToken(ApiClient client) {
            return new PendingResult();
        }
    }

    public static class PendingResult {
        public Object await() {
            return new TokenResult(new TokenResult.TokenRes(NO_HMS));
        }
    }
}
