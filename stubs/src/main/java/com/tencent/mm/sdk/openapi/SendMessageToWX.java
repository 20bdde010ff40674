package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for the old WeChat SDK's message request.
 */
public final class SendMessageToWX {
    private SendMessageToWX() {
    }

    /** scene: 0 a chat, 1 the timeline. */
    public static class Req extends BaseReq {
        public WXMediaMessage message;
        public int scene;

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putInt("wx_scene", scene);
            if (message != null) {
                message.toBundle(bundle);
            }
        }
    }
}
