package com.alipay.mobile.bqcscanservice.impl;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import com.alipay.mobile.bqcscanservice.BQCScanCallback;
import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.BQCScanError;
import com.alipay.mobile.bqcscanservice.BQCScanService;
import com.alipay.mobile.bqcscanservice.CameraHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the scan service on the platform camera: the back camera previews into the
 * TextureView; while scanning is on, each preview frame goes to the engine registered for the
 * scan type, and the first hit stops the scan.
 */
public class MPaasScanServiceImpl extends BQCScanService {
    private final Map<String, BQCScanEngine> mEngines = new HashMap<>();
    private final Map<String, BQCScanEngine.EngineCallback> mCallbacks = new HashMap<>();
    private String mScanType;
    private volatile boolean mScanEnable;
    private TextureView mDisplay;
    private Camera mCamera;
    private BQCScanCallback mCallback;
    private boolean mTorchOn;

    private final CameraHandler mCameraHandler = new CameraHandler() {
        @Override
        public void init(Context context, BQCScanCallback callback) {
            mCallback = callback;
        }

        @Override
        public void configAndOpenCamera(Map<String, Object> params) {
            if (mCamera != null) {
                return;
            }
            try {
                mCamera = Camera.open();
            } catch (RuntimeException e) {
                mCamera = null;
            }
            if (mCallback == null) {
                return;
            }
            if (mCamera == null) {
                mCallback.onError(new BQCScanError("camera unavailable"));
                return;
            }
            mCallback.onCameraOpened();
            mCallback.onParametersSetted(System.identityHashCode(mCamera));
        }

        @Override
        public void onSurfaceViewAvailable() {
            SurfaceTexture texture = mDisplay != null ? mDisplay.getSurfaceTexture() : null;
            if (mCamera == null || texture == null) {
                return;
            }
            try {
                mCamera.setPreviewTexture(texture);
            } catch (IOException e) {
                if (mCallback != null) {
                    mCallback.onError(new BQCScanError(e.getMessage()));
                }
                return;
            }
            mCamera.setPreviewCallback((data, camera) -> onFrame(data, camera));
            mCamera.startPreview();
            if (mCallback != null) {
                mCallback.onCameraReady();
                mCallback.onPreviewFrameShow();
            }
        }

        @Override
        public void closeCamera() {
            if (mCamera != null) {
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
                if (mCallback != null) {
                    mCallback.onCameraClose();
                }
            }
        }

        @Override
        public void release(long engineHandle) {
            closeCamera();
        }
    };

    private void onFrame(byte[] data, Camera camera) {
        BQCScanEngine engine = mEngines.get(mScanType);
        if (!mScanEnable || engine == null || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (engine.process(data, size.width, size.height, mCallbacks.get(mScanType))) {
            mScanEnable = false;
        }
    }

    @Override
    public void serviceInit() {
    }

    @Override
    public void setEngineParameters(Map<String, Object> params) {
    }

    @Override
    public CameraHandler getCameraHandler() {
        return mCameraHandler;
    }

    @Override
    public boolean regScanEngine(String type, Class<? extends BQCScanEngine> engineClass,
                                 BQCScanEngine.EngineCallback callback) {
        try {
            mEngines.put(type, engineClass.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            return false;
        }
        mCallbacks.put(type, callback);
        if (mScanType == null) {
            mScanType = type;
        }
        return true;
    }

    @Override
    public void setScanType(String type) {
        mScanType = type;
    }

    @Override
    public void setScanEnable(boolean enable) {
        mScanEnable = enable;
    }

    @Override
    public void setDisplay(TextureView view) {
        mDisplay = view;
    }

    @Override
    public Camera getCamera() {
        return mCamera;
    }

    @Override
    public boolean isTorchOn() {
        return mTorchOn;
    }

    @Override
    public void setTorch(boolean on) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(parameters);
        mTorchOn = on;
    }

    @Override
    public void setScanRegion(Rect region) {
    }

}
