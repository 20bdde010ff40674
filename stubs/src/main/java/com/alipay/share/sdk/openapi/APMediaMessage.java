package com.alipay.share.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for an Alipay share message: b title, c description, d thumbnail bytes, e thumbnail
 * URL, f the media object.
 */
public class APMediaMessage {
    public String b;
    public String c;
    public byte[] d;
    public String e;
    public IMediaObject f;

    void toBundle(Bundle bundle) {
        bundle.putString("ap_share_title", b);
        bundle.putString("ap_share_description", c);
        bundle.putByteArray("ap_share_thumb_data", d);
        bundle.putString("ap_share_thumb_url", e);
        if (f != null) {
            f.toBundle(bundle);
        }
    }
}
