/*
 * Produces a cropped Bitmap sized for an image load request, from a file path or from raw bytes.
 * Each entry point first reads image info. When a global ability switch, a config flag and the
 * cutter's own size check all agree, it tries a content-aware crop: a YUV decode when the data
 * type matches and native processing is on, else a bitmap decode. If the bitmap is still null
 * after that, it falls through to a secondary crop when the request names a secondary cut scale
 * type, or otherwise to a default crop. Encrypted requests are decrypted up front, so every later
 * step reads the decrypted bytes instead of the file.
 */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.image.processor;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.alipay.android.phone.falcon.falconlooks.SmartCut.SmartCutInfo;
import com.alipay.android.phone.falcon.falconlooks.SmartCut.SmartImgCutter;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.CutScaleType;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.Size;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.config.ConfigManager;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.image.ImageLoadReq;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.image.assist.FalconFacade;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.image.assist.ZoomHelper;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.material.MaterialManager;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.utils.AESUtils;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.utils.AppUtils;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.utils.CompareUtils;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.utils.Logger;
import com.alipay.multimedia.img.ImageInfo;
import com.alipay.multimedia.img.ImageSize;
import com.alipay.multimedia.img.base.StaticOptions;
import com.alipay.multimedia.img.decode.CropOptions;
import com.alipay.multimedia.img.decode.DecodeOptions;
import com.alipay.multimedia.img.decode.DecodeResult;
import com.alipay.multimedia.img.decode.ImageDecoder;
import com.alipay.multimedia.img.utils.ImageFileType;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds no state apart from the static logger, and each process call creates its own
 * SmartImgCutter, so nothing carries over between requests.
 */
public class SmartCutProcessor {

    private static final Logger logger = Logger.getLogger("SmartCutProcessor");

    /**
     * Returns null at once only for a null path. Otherwise it returns whatever the last chosen
     * crop step produced, which can still be null if every step fails.
     */
    public Bitmap process(String path, ImageLoadReq loadReq) {
        if (path == null) {
            return null;
        }

        Bitmap bitmap = null;
        File file = new File(path);
        byte[] fileData = null;

        // Decryption is tried only for encrypt requests. If it yields null, the code carries on
        // and reads the file as plain data rather than failing.
        if (loadReq.isEncryptRequest()) {
            fileData = AESUtils.decryptFile(loadReq.options.fileKey, file);
        }

        //是否为加密文件
        boolean isEncrypt = false;

        // isEncrypt records whether decrypted bytes exist, not whether the request asked for
        // encryption, and every later branch picks the data or file variant by this flag.
        if (fileData != null) {
            isEncrypt = true;
        }

        SmartImgCutter smartImgCutter = new SmartImgCutter();
        ImageInfo imageInfo;
        // Image info is read from the same source that will be decoded, so its dimensions match
        // what gets cropped.
        if (isEncrypt)
            imageInfo = ImageInfo.getImageInfo(fileData);
        else
            imageInfo = ImageInfo.getImageInfo(path);

        if (needsSmartCut(smartImgCutter, imageInfo, loadReq)) {

            // The YUV helper sets this to whether its decode succeeded. It stays false if the YUV
            // route is skipped or throws before setting it.
            AtomicBoolean yuvDecode = new AtomicBoolean(false);

            int type;
            if (isEncrypt)
                type = ImageFileType.detectImageDataType(fileData);
            else
                type = ImageFileType.detectImageFileType(file);

            //check yuv image
            boolean isYuvImage = CompareUtils.in(type, 0);

            // The YUV route needs both the type match and native process support. Otherwise the
            // flag stays false and only the bitmap route runs.
            if (isYuvImage && StaticOptions.supportNativeProcess) {
                if (isEncrypt)
                    bitmap = smartCropFromDataYuv(smartImgCutter, fileData, imageInfo, loadReq,
                        yuvDecode);
                else
                    bitmap = smartCropFromFileYuv(smartImgCutter, path, imageInfo, loadReq,
                        yuvDecode);
                logger.d("processByYUV yuvDecode: " + yuvDecode);

            }

            // A successful YUV decode blocks the bitmap decode even when the cutter declined to
            // crop, leaving bitmap null so the secondary or default crop runs instead. Only a
            // failed or skipped YUV decode retries with a bitmap decode.
            if (!yuvDecode.get()) {
                if (isEncrypt)
                    bitmap = smartCropFromData(smartImgCutter, fileData, imageInfo, loadReq);
                else
                    bitmap = smartCropFromFile(smartImgCutter, path, imageInfo, loadReq);
            }

            logger.d("use smartCrop, bitmap: " + bitmap);
        }

        // Null here means smart cut was not wanted, was declined by the cutter, or failed. The
        // fallback is chosen only by whether secondaryCutScaleType is set.
        if (bitmap == null) {
            if (loadReq.options.secondaryCutScaleType != null) {
                if (isEncrypt)
                    bitmap = secondaryCropFromData(fileData, imageInfo, loadReq);
                else
                    bitmap = secondaryCropFromFile(path, imageInfo, loadReq);
            } else {
                if (isEncrypt)
                    bitmap = defaultCropFromData(fileData, imageInfo, loadReq);
                else
                    bitmap = defaultCropFromFile(path, imageInfo, loadReq);
            }
        }

        return bitmap;
    }

    /**
     * Same pipeline as the path overload but for bytes already in memory, with no decryption step.
     * Null data returns null.
     */
    public Bitmap process(byte[] fileData, ImageLoadReq loadReq) {

        if (fileData == null)
            return null;

        Bitmap bitmap = null;

        SmartImgCutter smartImgCutter = new SmartImgCutter();
        ImageInfo imageInfo = ImageInfo.getImageInfo(fileData);

        if (needsSmartCut(smartImgCutter, imageInfo, loadReq)) {

            AtomicBoolean yuvDecode = new AtomicBoolean(false);

            int type = ImageFileType.detectImageDataType(fileData);

            //check yuv image
            boolean isYuvImage = CompareUtils.in(type, 0);

            if (isYuvImage && StaticOptions.supportNativeProcess) {
                bitmap = smartCropFromDataYuv(smartImgCutter, fileData, imageInfo, loadReq,
                    yuvDecode);
                logger.d("processByYUV data yuvDecode: " + yuvDecode);
            }

            if (!yuvDecode.get()) {
                bitmap = smartCropFromData(smartImgCutter, fileData, imageInfo, loadReq);
            }

            logger.d("use data smartCrop, bitmap: " + bitmap);
        }

        if (bitmap == null) {
            if (loadReq.options.secondaryCutScaleType != null) {
                bitmap = secondaryCropFromData(fileData, imageInfo, loadReq);
            } else {
                bitmap = defaultCropFromData(fileData, imageInfo, loadReq);
            }
        }

        return bitmap;
    }

    /**
     * All three checks must pass. Because && short-circuits, the cutter's size test runs only when
     * both the ability switch and the local smart crop config are on. That test compares the
     * source width and height from imageInfo with the requested width and height.
     */
    private static boolean needsSmartCut(SmartImgCutter smartImgCutter, ImageInfo imageInfo,
                                         ImageLoadReq loadReq) {
        return MaterialManager.get().getAbility().falconSwitch
               && ConfigManager.getInstance().supportLocalSmartCrop()
               && smartImgCutter.idNeedSmartCut(imageInfo.width, imageInfo.height,
            loadReq.options.getWidth(), loadReq.options.getHeight());
    }

    /**
     * Decodes the file with MaxLenMode(1280), asks the cutter for a crop rectangle against the
     * requested size, then crops with that rectangle. Returns null when the decode fails, the
     * cutter declines, or any exception is thrown; exceptions are logged, not rethrown.
     */
    private static Bitmap smartCropFromFile(SmartImgCutter smartImgCutter, String path,
                                            ImageInfo imageInfo, ImageLoadReq loadReq) {
        DecodeOptions options = new DecodeOptions();
        options.mode = new DecodeOptions.MaxLenMode(1280);
        try {
            DecodeResult result = ImageDecoder.decodeBitmap(new File(path), options);
            if (result.isSuccess()) {
                SmartCutInfo smartCutInfo = smartImgCutter.getCutRectFromBitmap(result.bitmap,
                    loadReq.options.getWidth(), loadReq.options.getHeight(), 0);

                logger.d("processByBitmap info: " + ImageInfo.getImageInfo(result.bitmap, 0)
                         + ", dw: " + loadReq.options.getWidth() + ", dh: "
                         + loadReq.options.getHeight() + ", cutInfo: "
                         + cutInfoToString(smartCutInfo));

                // The crop rectangle and the bitmap it is applied to both come from smartCutInfo,
                // not from the decode result.
                if (smartCutInfo.isUseSmartCut) {
                    CropOptions cropOptions = buildCropOptions(smartCutInfo);
                    return ImageDecoder.processBitmap(smartCutInfo.bitmap, 0, cropOptions).bitmap;
                }
            }
        } catch (Exception e) {
            logger.e(e, "processByBitmap path: " + path + ", info: " + imageInfo);
        }
        return null;
    }

    /**
     * Byte-array twin of smartCropFromFile. Its error log uses loadReq.path because no path is
     * passed in.
     */
    private static Bitmap smartCropFromData(SmartImgCutter smartImgCutter, byte[] fileData,
                                            ImageInfo imageInfo, ImageLoadReq loadReq) {
        DecodeOptions options = new DecodeOptions();
        options.mode = new DecodeOptions.MaxLenMode(1280);
        try {
            DecodeResult result = ImageDecoder.decodeBitmap(fileData, options);

            if (result.isSuccess()) {
                SmartCutInfo smartCutInfo = smartImgCutter.getCutRectFromBitmap(result.bitmap,
                    loadReq.options.getWidth(), loadReq.options.getHeight(), 0);
                logger
                    .d("processByBitmap info: " + ImageInfo.getImageInfo(result.bitmap, 0)
                       + ", dw: " + loadReq.options.getWidth() + ", dh: "
                       + loadReq.options.getHeight() + ", cutInfo: "
                       + cutInfoToString(smartCutInfo));
                if (smartCutInfo.isUseSmartCut) {
                    CropOptions cropOptions = buildCropOptions(smartCutInfo);
                    return ImageDecoder.processBitmap(smartCutInfo.bitmap, 0, cropOptions).bitmap;
                }
            }
        } catch (Exception e) {
            logger.e(e, "processByBitmap path: " + loadReq.path + ", info: " + imageInfo);
        }
        return null;
    }

    /**
     * Uses the same decode mode as the bitmap route but sets resultFormat to 1, and then expects
     * yuvData and yuvInfo on the result instead of a bitmap.
     */
    private static Bitmap smartCropFromFileYuv(SmartImgCutter smartImgCutter, String path,
                                               ImageInfo imageInfo, ImageLoadReq loadReq,
                                               AtomicBoolean yuvDecode) {
        DecodeOptions options = new DecodeOptions();
        options.mode = new DecodeOptions.MaxLenMode(1280);
        options.resultFormat = 1;
        try {
            DecodeResult result = ImageDecoder.decodeBitmap(new File(path), options);
            // Set before the null checks on yuvData and yuvInfo, so a successful decode that lacks
            // YUV output still counts as handled. That suppresses the bitmap fallback in process
            // and leaves the secondary or default crop to run.
            yuvDecode.set(result.isSuccess());
            if (result.isSuccess() && result.yuvInfo != null && result.yuvData != null) {
                SmartCutInfo smartCutInfo = smartImgCutter.getCutRectFromYuv(result.yuvData,
                    result.yuvInfo.width, result.yuvInfo.height, loadReq.options.getWidth(),
                    loadReq.options.getHeight(), 0);
                logger.d("processByYUV info: " + result.yuvInfo + ", dw: "
                         + loadReq.options.getWidth() + ", dh: " + loadReq.options.getHeight()
                         + ", cutInfo: " + cutInfoToString(smartCutInfo));
                if (smartCutInfo.isUseSmartCut) {
                    CropOptions cropOptions = buildCropOptions(smartCutInfo);
                    // Crops smartCutInfo.data, described by the decoder's yuvInfo, straight into a
                    // Bitmap without first building a full-size bitmap.
                    return ImageDecoder.processBitmap(smartCutInfo.data, result.yuvInfo, cropOptions).bitmap;
                }
            }
        } catch (Exception e) {
            logger.e(e, "processByBitmap path: " + path + ", info: " + imageInfo);
        }
        return null;
    }

    /**
     * Byte-array twin of smartCropFromFileYuv, with the same rule that the flag follows decode
     * success alone.
     */
    private static Bitmap smartCropFromDataYuv(SmartImgCutter smartImgCutter, byte[] fileData,
                                               ImageInfo imageInfo, ImageLoadReq loadReq,
                                               AtomicBoolean yuvDecode) {
        DecodeOptions options = new DecodeOptions();

        options.mode = new DecodeOptions.MaxLenMode(1280);
        options.resultFormat = 1;

        try {
            DecodeResult result = ImageDecoder.decodeBitmap(fileData, options);
            yuvDecode.set(result.isSuccess());
            if (result.isSuccess() && result.yuvInfo != null && result.yuvData != null) {
                SmartCutInfo smartCutInfo = smartImgCutter.getCutRectFromYuv(result.yuvData,
                    result.yuvInfo.width, result.yuvInfo.height, loadReq.options.getWidth(),
                    loadReq.options.getHeight(), 0);
                logger.d("processByYUV info: " + result.yuvInfo + ", dw: "
                         + loadReq.options.getWidth() + ", dh: " + loadReq.options.getHeight()
                         + ", cutInfo: " + cutInfoToString(smartCutInfo));

                if (smartCutInfo.isUseSmartCut) {
                    CropOptions cropOptions = buildCropOptions(smartCutInfo);
                    return ImageDecoder.processBitmap(smartCutInfo.data, result.yuvInfo, cropOptions).bitmap;
                }
            }
        } catch (Exception e) {
            logger.e(e, "processByBitmap with fileData path: " + loadReq.path + ", info: "
                        + imageInfo);
        }
        return null;
    }

    /**
     * Turns the cutter's x, y, width and height into a CropOptions start point and cut size. Two
     * config values adjust it: fixSmartCropMode equal to 1 sets cropMode to 5, and
     * imageProcessorConf.systemCropNew equal to 1 turns on systemCropNew. Any other values leave
     * cropMode at its default and systemCropNew false.
     */
    private static CropOptions buildCropOptions(SmartCutInfo smartCutInfo) {
        CropOptions cropOptions = new CropOptions();
        cropOptions.startPoint = new Point(smartCutInfo.coordinate_x, smartCutInfo.coordinate_y);
        cropOptions.cutSize = new ImageSize(smartCutInfo.width, smartCutInfo.height);
        if (ConfigManager.getInstance().getCommonConfigItem().fixSmartCropMode == 1) {
            cropOptions.cropMode = 5;
        }

        cropOptions.systemCropNew = ConfigManager.getInstance().getCommonConfigItem().imageProcessorConf.systemCropNew == 1;

        return cropOptions;

    }

    /**
     * When djangoConf.enableCalcScaleSize is 1, the region cropper handles the image with
     * REGION_CROP_CENTER_TOP. Otherwise the aspect ratios choose a crop mode for
     * FalconFacade.cutImage, and any exception there is logged and gives null.
     */
    private static Bitmap defaultCropFromFile(String path, ImageInfo imageInfo,
                                              ImageLoadReq loadReq) {
        Bitmap bitmap;
        if (ConfigManager.getInstance().getCommonConfigItem().djangoConf.enableCalcScaleSize == 1) {
            bitmap = RegionCropProcessor.processRegionCrop(loadReq, new File(path),
                CutScaleType.REGION_CROP_CENTER_TOP);
        } else {
            DisplayImageOptions options = loadReq.options;

            float uw = loadReq.options.getWidth();
            float uh = loadReq.options.getHeight();
            // uw and uh are floats so the ratio is not truncated, and ia casts correctWidth for
            // the same reason.
            float ua = uw / uh;
            float ia = (float) imageInfo.correctWidth / imageInfo.correctHeight;

            // Example: a 200x100 request gives ua 2.0. A 3000x1000 image gives ia 3.0, so
            // landscape is true and cropMode is 0; a 1000x1000 image gives ia 1.0 and cropMode 1.
            // Equal ratios count as not landscape.
            boolean landscape = ia > ua;

            int cropMode = 1;

            if (landscape) {
                cropMode = 0;
            }
            try {
                bitmap = FalconFacade.get().cutImage(new File(path), null, options.getWidth(),
                    options.getHeight(), cropMode);
            } catch (Exception e) {
                bitmap = null;
                logger.e(e, "processByDefault error" + ", path: " + path + ", info: " + imageInfo
                            + ", landscape: " + landscape + ", cropMode: " + cropMode + ", width: "
                            + uw + ", height: " + uh);
            }
        }
        return bitmap;
    }

    /**
     * Byte-array twin of defaultCropFromFile, with the same config switch and the same ratio rule
     * for cropMode. Its error log reports the data length instead of a path.
     */
    private static Bitmap defaultCropFromData(byte[] fileData, ImageInfo imageInfo,
                                              ImageLoadReq loadReq) {
        Bitmap bitmap;
        if (ConfigManager.getInstance().getCommonConfigItem().djangoConf.enableCalcScaleSize == 1) {
            bitmap = RegionCropProcessor.processRegionCrop(loadReq, fileData,
                CutScaleType.REGION_CROP_CENTER_TOP);
        } else {
            DisplayImageOptions options = loadReq.options;

            float uw = loadReq.options.getWidth();
            float uh = loadReq.options.getHeight();
            float ua = uw / uh;
            float ia = (float) imageInfo.correctWidth / imageInfo.correctHeight;

            boolean landscape = ia > ua;

            int cropMode = 1;

            // Same rule as the file variant: cropMode is 0 only when the image ratio is strictly
            // wider than the requested ratio.
            if (landscape) {
                cropMode = 0;
            }

            try {
                bitmap = FalconFacade.get().cutImage(fileData, options.getWidth(),
                    options.getHeight(), cropMode);
            } catch (Exception e) {
                bitmap = null;
                logger.e(e, "processByDefault error, fileData size: "
                            + (fileData != null ? fileData.length : 0) + ", info: " + imageInfo
                            + ", landscape: " + landscape + ", cropMode: " + cropMode + ", width: "
                            + uw + ", height: " + uh);
            }
        }
        return bitmap;
    }

    /**
     * Region crop types, plus CENTER_CROP and AUTO_CUT_EXACTLY, go to RegionCropProcessor. Any
     * other type keeps the aspect ratio and scales to the width and height that
     * ZoomHelper.getFitSize computes from the image size and the requested size.
     */
    private static Bitmap secondaryCropFromFile(final String path, ImageInfo imageInfo,
                                                ImageLoadReq loadReq) {
        Bitmap bitmap = null;
        // Not null here, because process calls this only when secondaryCutScaleType is set.
        CutScaleType cutScaleType = loadReq.options.secondaryCutScaleType;
        if (cutScaleType.isRegionCrop()
            || CompareUtils.in(cutScaleType, CutScaleType.CENTER_CROP,
                CutScaleType.AUTO_CUT_EXACTLY)) {
            bitmap = RegionCropProcessor.processRegionCrop(loadReq, new File(path), cutScaleType);
        } else {
            Integer width = loadReq.options.getWidth();
            Integer height = loadReq.options.getHeight();

            // Uses the corrected dimensions, the same ones the default crop uses for its aspect
            // ratio.
            Size imageSizeType = new Size(imageInfo.correctWidth, imageInfo.correctHeight);
            int[] keepRatioSize = ZoomHelper.getFitSize(AppUtils.getApplicationContext(),
                imageSizeType, width, height);

            try {
                bitmap = FalconFacade.get().cutImageKeepRatio(new File(path), keepRatioSize[0],
                    keepRatioSize[1]);
            } catch (Throwable e) {
                logger.e(e, "processBySecondaryCutScaleType err, info: " + loadReq);
            }
        }
        return bitmap;
    }

    /**
     * Byte-array twin of secondaryCropFromFile, choosing between region crop and keep-ratio
     * scaling by the same cut scale type test.
     */
    private static Bitmap secondaryCropFromData(byte[] fileData, ImageInfo imageInfo,
                                                ImageLoadReq loadReq) {
        Bitmap bitmap = null;
        CutScaleType cutScaleType = loadReq.options.secondaryCutScaleType;
        if (cutScaleType.isRegionCrop()
            || CompareUtils.in(cutScaleType, CutScaleType.CENTER_CROP,
                CutScaleType.AUTO_CUT_EXACTLY)) {
            bitmap = RegionCropProcessor.processRegionCrop(loadReq, fileData, cutScaleType);
        } else {
            Integer width = loadReq.options.getWidth();
            Integer height = loadReq.options.getHeight();

            // The fit size is computed from corrected image dimensions and the requested width and
            // height; index 0 is used as width and index 1 as height.
            Size imageSizeType = new Size(imageInfo.correctWidth, imageInfo.correctHeight);
            int[] keepRatioSize = ZoomHelper.getFitSize(AppUtils.getApplicationContext(),
                imageSizeType, width, height);

            try {
                bitmap = FalconFacade.get().cutImageKeepRatio(fileData, keepRatioSize[0],
                    keepRatioSize[1]);
            } catch (Throwable e) {
                logger.e(e, "processBySecondaryCutScaleType err, info: " + loadReq);
            }
        }
        return bitmap;
    }

    /**
     * Used only to build the debug log lines in the four smart-crop helpers. It prints the
     * rectangle, the decision flag and both cutter outputs.
     */
    private static String cutInfoToString(SmartCutInfo cutInfo) {
        return "SmartCutInfo{" + "coordinate_x=" + cutInfo.coordinate_x + ", coordinate_y="
               + cutInfo.coordinate_y + ", width=" + cutInfo.width + ", height=" + cutInfo.height
               + ", isUseSmartCut=" + cutInfo.isUseSmartCut + ", bitmap=" + cutInfo.bitmap
               + ", data=" + cutInfo.data + '}';
    }

}
