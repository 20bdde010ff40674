package com.alipay.share.sdk.openapi;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for an image to share to Alipay; the bitmap is compressed into imageData at
 * construction, so the caller may recycle it afterwards.
 */
public class APImageObject implements IMediaObject {
    public byte[] imageData;

    public APImageObject(Bitmap bitmap) {
        if (bitmap != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            imageData = out.toByteArray();
        }
    }

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putByteArray("ap_share_image_data", imageData);
    }
}
