package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for a web page for WeChat (old SDK).
 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString("wx_webpage_url", webpageUrl);
    }
}
