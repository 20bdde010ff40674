package com.alipay.android.phone.mobilecommon.multimedia.api;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageLoadRequest;
import com.alipay.mobile.framework.service.ext.ExternalService;

/**
 * Stand-in for the multimedia image service: pictures loaded by path into a view or to a
 * request's displayer and callback.
 */
public abstract class MultimediaImageService extends ExternalService {
    public abstract void loadImage(APImageLoadRequest request);

    public abstract void loadImage(APImageLoadRequest request, String businessId);

    public abstract void loadImage(String path, ImageView imageView, Drawable defaultDrawable, String businessId);
}
