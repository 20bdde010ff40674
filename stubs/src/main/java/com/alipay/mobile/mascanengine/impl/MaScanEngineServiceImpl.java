package com.alipay.mobile.mascanengine.impl;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.mascanengine.MaScanCallback;
import com.alipay.mobile.mascanengine.MaScanEngineService;
import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.MultiMaScanResult;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Stand-in for the code engine service on ZXing: QR and bar codes are decoded from a picture or
 * from camera preview frames.
 */
public class MaScanEngineServiceImpl extends MaScanEngineService {

    /** Decodes camera frames; a hit goes to the MaScanCallback on the main thread. */
    public static class Engine extends BQCScanEngine {
        private final Handler mMain = new Handler(Looper.getMainLooper());

        @Override
        public boolean process(byte[] frame, int width, int height, EngineCallback callback) {
            final MaScanResult result = decode(new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false));
            if (result == null) {
                return false;
            }
            if (callback instanceof MaScanCallback) {
                mMain.post(() -> ((MaScanCallback) callback).onResultMa(new MultiMaScanResult(new MaScanResult[]{result})));
            }
            return true;
        }
    }

    static MaScanResult decode(LuminanceSource source) {
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            return new MaScanResult(result.getText(), result.getBarcodeFormat().name());
        } catch (NotFoundException e) {
            return null;
        }
    }

    @Override
    public Class<? extends BQCScanEngine> getEngineClazz() {
        return Engine.class;
    }

    /** Returns the code in the picture, or null when it holds none. */
    @Override
    public MaScanResult process(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return decode(new RGBLuminanceSource(width, height, pixels));
    }

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }
}
