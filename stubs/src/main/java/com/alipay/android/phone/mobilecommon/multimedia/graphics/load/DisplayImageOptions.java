/* Stand-in for the multimedia API's options of an image load (minimal: the wanted size, the
 * encrypted file's key and the secondary cut). */
package com.alipay.android.phone.mobilecommon.multimedia.graphics.load;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.CutScaleType;

public class DisplayImageOptions {
    public String fileKey;
    public CutScaleType secondaryCutScaleType;
    private Integer width;
    private Integer height;

    public DisplayImageOptions(Integer width, Integer height) {
        this.width = width;
        this.height = height;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }
}
