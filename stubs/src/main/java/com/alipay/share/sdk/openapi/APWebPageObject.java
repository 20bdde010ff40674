package com.alipay.share.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for a web page to share to Alipay.
 */
public class APWebPageObject implements IMediaObject {
    public String webpageUrl;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString("ap_share_webpage_url", webpageUrl);
    }
}
