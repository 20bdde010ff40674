/* Stand-in for the multimedia image library's decode result: a bitmap, or YUV data with its size. */
package com.alipay.multimedia.img.decode;

import android.graphics.Bitmap;

import com.alipay.multimedia.img.ImageInfo;

public class DecodeResult {
    public Bitmap bitmap;
    public byte[] yuvData;
    public ImageInfo yuvInfo;

    public boolean isSuccess() {
        return bitmap != null || yuvData != null;
    }
}
