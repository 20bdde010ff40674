package com.alipay.mobile.framework.service.common;

import com.alipay.mobile.framework.MicroService;

/**
 * Stand-in for the framework's image loader: a picture from a URL, decoded (scaled down to the
 * asked size when one is given) and handed to the listener.
 */
public abstract class ImageLoaderService extends MicroService {
    public abstract void startLoad(String owner, String source, String url, ImageLoaderListener listener,
                                   int width, int height);
}
