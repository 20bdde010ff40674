/* Stand-in for the multimedia API's ways to cut an image to a size (minimal: the ones the smart
 * cut processor names). */
package com.alipay.android.phone.mobilecommon.multimedia.graphics.data;

public enum CutScaleType {
    CENTER_CROP,
    AUTO_CUT_EXACTLY,
    REGION_CROP_CENTER_TOP;

    /** A crop of a region of the image (rather than the whole image scaled). */
    public boolean isRegionCrop() {
        return name().startsWith("REGION_CROP");
    }
}
