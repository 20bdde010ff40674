package com.alipay.mobile.mascanengine;

import android.graphics.Bitmap;

import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.framework.service.ext.ExternalService;

/**
 * Stand-in for the code engine service: the engine class for camera scans, and decoding of a
 * picture.
 */
public abstract class MaScanEngineService extends ExternalService {
    public abstract Class<? extends BQCScanEngine> getEngineClazz();

    public abstract MaScanResult process(Bitmap bitmap);
}
