package com.alipay.android.phone.mobilecommon.multimedia.api;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.mobile.framework.service.ext.ExternalService;

/**
 * Stand-in for the multimedia video service: a video's thumbnail and whether the video is at hand.
 */
public abstract class MultimediaVideoService extends ExternalService {
    public abstract void loadVideoThumb(String videoId, View view, Drawable defaultDrawable,
                                        APImageDownLoadCallback callback, String businessId);

    public abstract boolean isVideoAvailable(String videoId);
}
