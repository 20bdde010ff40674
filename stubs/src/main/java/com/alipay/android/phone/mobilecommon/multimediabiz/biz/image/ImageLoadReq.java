/* Stand-in for the multimedia module's image load request: the file and its display options. */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.image;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions;

public class ImageLoadReq {
    public String path;
    public DisplayImageOptions options;

    public ImageLoadReq(String path, DisplayImageOptions options) {
        this.path = path;
        this.options = options;
    }

    /** An encrypted file carries its key in the options. */
    public boolean isEncryptRequest() {
        return options != null && options.fileKey != null;
    }

    @Override
    public String toString() {
        return "ImageLoadReq{" + path + "}";
    }
}
