package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for the old WeChat SDK's sign-in request.
 */
public final class SendAuth {
    private SendAuth() {
    }

    /** scope asked for, state echoed back. */
    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("wx_auth_scope", scope);
            bundle.putString("wx_auth_state", state);
        }
    }
}
