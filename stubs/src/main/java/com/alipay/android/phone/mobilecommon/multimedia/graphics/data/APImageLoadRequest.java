package com.alipay.android.phone.mobilecommon.multimedia.graphics.data;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APDisplayer;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;

/**
 * Stand-in for an image service request: the picture's path (a URL or file) and who gets it.
 */
public class APImageLoadRequest {
    public String path;
    public APDisplayer displayer;
    public APImageDownLoadCallback callback;
}
