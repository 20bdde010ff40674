package com.alipay.share.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for a web page to share to Alipay; a is its URL.
 */
public class APWebPageObject implements IMediaObject {
    public String a;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString("ap_share_webpage_url", a);
    }
}
