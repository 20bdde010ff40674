package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for an image for WeChat (old SDK): a image bytes, c image path or URL.
 */
public class WXImageObject implements WXMediaMessage.IMediaObject {
    public byte[] a;
    public String c;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putByteArray("wx_image_data", a);
        bundle.putString("wx_image_path", c);
    }
}
