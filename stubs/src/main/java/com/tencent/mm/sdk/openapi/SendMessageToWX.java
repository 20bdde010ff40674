package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for the old WeChat SDK's message request.
 */
public final class SendMessageToWX {
    private SendMessageToWX() {
    }

    /** b the message, c the scene (0 a chat, 1 the timeline). */
    public static class Req extends BaseReq {
        public WXMediaMessage b;
        public int c;

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putInt("wx_scene", c);
            if (b != null) {
                b.toBundle(bundle);
            }
        }
    }
}
