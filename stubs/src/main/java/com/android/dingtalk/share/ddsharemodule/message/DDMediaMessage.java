package com.android.dingtalk.share.ddsharemodule.message;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for a DingTalk message: title, text, thumbnail (URL or bytes) around a media object.
 */
public class DDMediaMessage {
    public IMediaObject mMediaObject;
    public String mTitle;
    public String mContent;
    public String mThumbUrl;
    public byte[] mThumbData;

    /** The media part of a message. */
    public interface IMediaObject {
        void toBundle(Bundle bundle);
    }

    public final void setThumbImage(Bitmap bitmap) {
        if (bitmap == null) {
            mThumbData = null;
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        mThumbData = out.toByteArray();
    }

    void toBundle(Bundle bundle) {
        bundle.putString("dd_title", mTitle);
        bundle.putString("dd_content", mContent);
        bundle.putString("dd_thumb_url", mThumbUrl);
        bundle.putByteArray("dd_thumb_data", mThumbData);
        if (mMediaObject != null) {
            mMediaObject.toBundle(bundle);
        }
    }
}
