package com.alipay.mobile.bqcscanservice;

import android.graphics.Rect;
import android.hardware.Camera;
import android.view.TextureView;

import java.util.Map;

/**
 * Stand-in for the scan service: a camera preview on a TextureView whose frames go to the
 * registered engine of the current scan type while scanning is enabled.
 */
public abstract class BQCScanService {
    public abstract void serviceInit();

    public abstract void setEngineParameters(Map<String, Object> params);

    public abstract CameraHandler getCameraHandler();

    public abstract boolean regScanEngine(String type, Class<? extends BQCScanEngine> engineClass,
                                          BQCScanEngine.EngineCallback callback);

    public abstract void setScanType(String type);

    public abstract void setScanEnable(boolean enable);

    public abstract void setDisplay(TextureView view);

    public abstract Camera getCamera();

    public abstract boolean isTorchOn();

    public abstract void setTorch(boolean on);

    public abstract void setScanRegion(Rect region);
}
