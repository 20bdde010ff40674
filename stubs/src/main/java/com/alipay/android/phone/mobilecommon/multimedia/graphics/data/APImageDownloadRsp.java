package com.alipay.android.phone.mobilecommon.multimedia.graphics.data;

/**
 * Stand-in for the image service's download answer: the picture's path and where it was stored.
 */
public class APImageDownloadRsp {
    public String path;
    public String cachePath;
}
