package com.android.dingtalk.share.ddsharemodule.message;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for a DingTalk image message: bytes (from a bitmap, taken at construction), a URL or a
 * local path.
 */
public class DDImageMessage implements DDMediaMessage.IMediaObject {
    public byte[] mImageData;
    public String mImageUrl;
    public String mImagePath;

    public DDImageMessage() {
    }

    public DDImageMessage(Bitmap bitmap) {
        if (bitmap != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            mImageData = out.toByteArray();
        }
    }

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putByteArray("dd_image_data", mImageData);
        bundle.putString("dd_image_url", mImageUrl);
        bundle.putString("dd_image_path", mImagePath);
    }
}
