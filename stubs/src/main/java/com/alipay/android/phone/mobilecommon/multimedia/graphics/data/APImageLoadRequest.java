package com.alipay.android.phone.mobilecommon.multimedia.graphics.data;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APDisplayer;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;

/**
 * Stand-in for an image service request: the picture's path (a URL or a file), the view and size
 * it is for, what shows meanwhile or on failure, and who is told.
 */
public class APImageLoadRequest {
    public String path;
    public ImageView imageView;
    public int width;
    public int height;
    public Drawable defaultDrawable;
    public String businessId;
    public APDisplayer displayer;
    public APImageDownLoadCallback callback;
    private String bizType;

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getBizType() {
        return bizType;
    }
}
