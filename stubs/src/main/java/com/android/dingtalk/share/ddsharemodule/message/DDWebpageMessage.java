package com.android.dingtalk.share.ddsharemodule.message;

import android.os.Bundle;

/**
 * Stand-in for a DingTalk web page message.
 */
public class DDWebpageMessage implements DDMediaMessage.IMediaObject {
    public String mUrl;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString("dd_webpage_url", mUrl);
    }
}
