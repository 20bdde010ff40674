package com.alipay.share.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for an Alipay share message: title, description, thumbnail bytes and URL, and the
 * media object.
 */
public class APMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public String thumbUrl;
    public IMediaObject mediaObject;

    void toBundle(Bundle bundle) {
        bundle.putString("ap_share_title", title);
        bundle.putString("ap_share_description", description);
        bundle.putByteArray("ap_share_thumb_data", thumbData);
        bundle.putString("ap_share_thumb_url", thumbUrl);
        if (mediaObject != null) {
            mediaObject.toBundle(bundle);
        }
    }
}
