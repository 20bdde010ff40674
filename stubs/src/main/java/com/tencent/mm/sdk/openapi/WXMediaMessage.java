package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for a WeChat message (old SDK): title, description and thumbnail bytes around a media
 * object.
 */
public class WXMediaMessage {
    public final IMediaObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** The media part of a message. */
    public interface IMediaObject {
        void toBundle(Bundle bundle);
    }

    void toBundle(Bundle bundle) {
        bundle.putString("wx_title", title);
        bundle.putString("wx_description", description);
        bundle.putByteArray("wx_thumb_data", thumbData);
        if (mediaObject != null) {
            mediaObject.toBundle(bundle);
        }
    }
}
