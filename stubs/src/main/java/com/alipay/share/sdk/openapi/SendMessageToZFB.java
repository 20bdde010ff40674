package com.alipay.share.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for the Alipay share request kinds.
 */
public final class SendMessageToZFB {
    private SendMessageToZFB() {
    }

    /** A message to send; scene 0 friends, 1 life circle. */
    public static class Req extends BaseReq {
        public APMediaMessage message;
        public int scene;

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putInt("ap_share_scene", scene);
            if (message != null) {
                message.toBundle(bundle);
            }
        }
    }
}
