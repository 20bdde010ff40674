package com.alipay.android.phone.mobilecommon.multimedia.api;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageLoadRequest;
import com.alipay.mobile.framework.service.ext.ExternalService;

/**
 * Stand-in for the multimedia image service: pictures loaded by path for a request.
 */
public abstract class MultimediaImageService extends ExternalService {
    public abstract void loadImage(APImageLoadRequest request);
}
