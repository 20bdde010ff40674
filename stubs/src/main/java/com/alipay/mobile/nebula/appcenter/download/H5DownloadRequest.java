package com.alipay.mobile.nebula.appcenter.download;

/**
 * Stand-in for a mini-app package download.
 */
public class H5DownloadRequest {
    public String downloadUrl;
    public String appId;
}
