package com.alipay.mobile.framework.service.common;

import android.graphics.Bitmap;

/**
 * Stand-in for the image loader's progress and result callbacks.
 */
public interface ImageLoaderListener {
    void onPreLoad(String url);

    void onProgressUpdate(String url, double percent);

    void onPostLoad(String url, Bitmap bitmap);

    void onFailed(String url, int errorCode, String msg);

    void onCancelled(String url);
}
