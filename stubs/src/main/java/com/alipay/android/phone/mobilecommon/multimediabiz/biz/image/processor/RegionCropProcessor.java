/* Stand-in for the multimedia module's region crop: REGION_CROP_CENTER_TOP keeps the top of the
 * image, the other types its centre, each cut to the wanted size. */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.image.processor;

import android.graphics.Bitmap;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.CutScaleType;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.image.ImageLoadReq;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.image.assist.FalconFacade;

import java.io.File;

public class RegionCropProcessor {

    private static int cropMode(CutScaleType type) {
        return type == CutScaleType.REGION_CROP_CENTER_TOP ? 1 : 0;
    }

    public static Bitmap processRegionCrop(ImageLoadReq req, File file, CutScaleType type) {
        return FalconFacade.get().cutImage(file, null, req.options.getWidth(), req.options.getHeight(), cropMode(type));
    }

    public static Bitmap processRegionCrop(ImageLoadReq req, byte[] data, CutScaleType type) {
        return FalconFacade.get().cutImage(data, req.options.getWidth(), req.options.getHeight(), cropMode(type));
    }
}
