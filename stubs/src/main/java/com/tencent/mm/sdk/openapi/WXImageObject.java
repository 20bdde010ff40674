package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for an image for WeChat (old SDK): image bytes, and an image path or URL.
 */
public class WXImageObject implements WXMediaMessage.IMediaObject {
    public byte[] imageData;
    public String imagePath;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putByteArray("wx_image_data", imageData);
        bundle.putString("wx_image_path", imagePath);
    }
}
