package com.alipay.mobile.nebula.webview;

import android.net.Uri;

import java.util.Map;

/**
 * Stand-in for the H5 container's view of one resource request.
 */
public interface APWebResourceRequest {
    Uri getUrl();

    String getMethod();

    Map<String, String> getRequestHeaders();
}
