package com.alipay.share.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for the media part of an Alipay share message.
 */
public interface IMediaObject {
    void toBundle(Bundle bundle);
}
