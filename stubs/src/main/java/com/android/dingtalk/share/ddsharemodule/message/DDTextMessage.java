package com.android.dingtalk.share.ddsharemodule.message;

import android.os.Bundle;

/**
 * Stand-in for a DingTalk text message.
 */
public class DDTextMessage implements DDMediaMessage.IMediaObject {
    public String mText;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString("dd_text", mText);
    }
}
