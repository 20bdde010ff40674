package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for a web page for WeChat (old SDK); a is its URL.
 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String a;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString("wx_webpage_url", a);
    }
}
