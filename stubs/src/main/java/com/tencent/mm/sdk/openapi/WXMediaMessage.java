package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for a WeChat message (old SDK): b title, c description, d thumbnail bytes, around a
 * media object.
 */
public class WXMediaMessage {
    public final IMediaObject a;
    public String b;
    public String c;
    public byte[] d;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.a = mediaObject;
    }

    /** The media part of a message. */
    public interface IMediaObject {
        void toBundle(Bundle bundle);
    }

    void toBundle(Bundle bundle) {
        bundle.putString("wx_title", b);
        bundle.putString("wx_description", c);
        bundle.putByteArray("wx_thumb_data", d);
        if (a != null) {
            a.toBundle(bundle);
        }
    }
}
