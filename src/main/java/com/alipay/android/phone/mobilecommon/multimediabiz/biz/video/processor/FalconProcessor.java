/*
 * Connects Android camera preview and capture to a BeautyRenderer that runs on a GL thread. The
 * filter, material and beauty setters store their values and post message codes 100, 101 and 103
 * to the GL handler, and handleGLMessage applies them to the renderer there; code 102 carries a
 * taken picture. While a video material is active, this object is registered as a buffered preview
 * callback, so each frame is handed to the renderer as YUV data and its buffer is returned to the
 * camera. Picture capture is delegated to a FalconTakePictureProcessor that shares this renderer,
 * and face detection results are posted to the listener on the main thread.
 */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.video.processor;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.android.phone.falcon.falconlooks.BeautyRenderer;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APTakePictureOption;
import com.alipay.android.phone.mobilecommon.multimedia.material.APMaterialInfo;
import com.alipay.android.phone.mobilecommon.multimedia.video.data.APDetectionResult;
import com.alipay.android.phone.mobilecommon.multimedia.video.data.CameraParams;
import com.alipay.android.phone.mobilecommon.multimedia.widget.SightCameraView;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.common.TaskScheduleManager;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.utils.AppUtils;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.utils.Logger;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.video.OrientationDetector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FalconProcessor implements Camera.PreviewCallback {
    public static final int NO_FILTER = 0;
    /**
     * Zero means no filter; isApplyMaterialOrFilter counts any other id as applied.
     */
    private int filterId = NO_FILTER;
    private String materialId = "";
    private boolean isVideoMaterial = false;
    private BeautyRenderer beautyRenderer;
    private boolean beautyEnabled;
    private int cameraOrientation = 90;
    /**
     * Set by updateCameraInfo; it selects which orientation code table getFalconOrientation uses.
     */
    private boolean isFrontFacing = false;
    private Handler mainHandler;
    private APMaterialInfo materialInfo;
    private Handler glHandler;
    private int currentCameraId;
    private Camera camera;
    /**
     * Bytes per preview frame, computed once in setupPreviewCallbackBuffer; handleFrameCallback
     * compares returned buffers against it before reusing them.
     */
    private int previewBufferSize;
    /**
     * Stays null until a first successful setup; once set, later setups reuse the buffers already
     * added instead of adding new ones.
     */
    private Camera.Size previewSize;
    private List<byte[]> previewBuffers;
    private FalconTakePictureProcessor takePictureProcessor;
    private SightCameraView.FaceDetectionListener faceDetectionListener;

    public FalconProcessor() {
        // Bound to the main looper so face detection callbacks reach the listener on the UI
        // thread.
        mainHandler = new Handler(Looper.getMainLooper());
        takePictureProcessor = new FalconTakePictureProcessor(this);
        Logger.D("FalconProcessor", "create FalconProcessor");
    }

    public void setBeautyRenderAndGlHandler(BeautyRenderer beautyRender, Handler glHandler) {
        Logger.D("FalconProcessor", "setBeautyRenderAndGlHandler beautyRender: " + beautyRender + ", glHandler: " + glHandler);
        this.beautyRenderer = beautyRender;
        // The renderer is dereferenced at once, so passing null throws here.
        this.beautyRenderer.setType(BeautyRenderer.TYPE_VIDEO);
        this.glHandler = glHandler;
        this.takePictureProcessor.setBeautyRender(this.beautyRenderer);
        // Replays the stored filter, material and beauty values so that settings made before the
        // renderer existed reach it.
        this.setupPreSettings();
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public void setFilter(int filter) {
        Logger.D("FalconProcessor", "setFilter filter: " + filter);
        this.filterId = filter;
        if (this.glHandler != null) {
            // handleGLMessage reads filterId when it handles the message, so if several 100
            // messages are queued, the latest filter wins. With no GL handler the id is only
            // stored.
            this.glHandler.sendEmptyMessage(100);
        }

    }

    /**
     * Only stores the id while no camera is set, so a material chosen early is only applied when
     * setupPreSettings runs after setCamera. The material lookup runs on a background task.
     */
    public void setMaterial(final String id) {
        Logger.D("FalconProcessor", "setMaterial id: " + id + ", camera: " + this.camera);
        // Null and empty ids both become "", which isApplyMaterialOrFilter treats as no material.
        this.materialId = !TextUtils.isEmpty(id) ? id : "";
        if (this.camera != null) {
            TaskScheduleManager.get().execute(new Runnable() {
                public void run() {
                    FalconProcessor.this.materialId = !TextUtils.isEmpty(id) ? id : "";
                    FalconProcessor.this.materialInfo = AppUtils.getMaterialService().getMaterialInfo(FalconProcessor.this.materialId);
                    // Short-circuit evaluation means the looked-up info is only read when the id
                    // is non-empty; type 1 marks a video material.
                    FalconProcessor.this.isVideoMaterial = !TextUtils.isEmpty(id) && 1 == FalconProcessor.this.materialInfo.type;
                    if (FalconProcessor.this.isVideoMaterial) {
                        // Only video materials register this object for preview frames, because
                        // only they need frames passed to the renderer.
                        FalconProcessor.this.setupPreviewCallbackBuffer(FalconProcessor.this.camera, FalconProcessor.this);
                    }

                    if (FalconProcessor.this.glHandler != null) {
                        // Sent after materialInfo is assigned, because case 101 in handleGLMessage
                        // reads its materialPath on the GL thread.
                        FalconProcessor.this.glHandler.sendEmptyMessage(101);
                    }

                }
            });
        }

    }

    public void setFaceDetectionListener(SightCameraView.FaceDetectionListener listener) {
        Logger.D("FalconProcessor", "setFaceDetectionListener listener: " + listener);
        this.faceDetectionListener = listener;
    }

    public void setUseBeauty(boolean use) {
        Logger.D("FalconProcessor", "setUseBeauty use: " + use);
        this.beautyEnabled = use;
        if (this.glHandler != null) {
            // The boolean is boxed into msg.obj and unboxed again by case 103 in handleGLMessage.
            this.glHandler.obtainMessage(103, use).sendToTarget();
        }

    }

    public void onCameraSwitch(Camera camera, int cameraId, CameraParams params) {
        Logger.D("FalconProcessor", "onCameraSwitch camera: " + camera + ", cameraId: " + cameraId + ", params: " + params);
        long start = System.currentTimeMillis();
        this.camera = camera;
        this.updateCameraInfo(cameraId);
        // takePicture later passes this id to the take-picture processor.
        this.currentCameraId = cameraId;
        Logger.D("FalconProcessor", "onCameraSwitch cost: " + (System.currentTimeMillis() - start));
    }

    public void setupPreSettings() {
        this.setFilter(this.filterId);
        this.setMaterial(this.materialId);
        this.setUseBeauty(this.beautyEnabled);
        Logger.D("FalconProcessor", "setupPreSettings filterId: " + this.filterId + ", materialId: " + this.materialId + ", useBeauty: " + this.beautyEnabled);
    }

    private void updateCameraInfo(int cameraId) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        // A facing value of 1 is Camera.CameraInfo.CAMERA_FACING_FRONT.
        this.isFrontFacing = cameraInfo.facing == 1;
        this.cameraOrientation = this.isFrontFacing ? 270 : 90;
        Logger.D("FalconProcessor", "setupCameraInfo mOrientation: " + this.cameraOrientation);
    }

    public void setupPreviewCallbackBuffer(Camera camera, Camera.PreviewCallback cb) {
        Logger.D("FalconProcessor", "setupPreviewCallbackBuffer start! cb: " + cb + ", camera: " + camera);
        if (camera != null) {
            // True means the buffers were already queued by an earlier setup; only the callback is
            // registered again.
            boolean cache = true;
            if (this.previewSize == null) {
                try {
                    // getParameters can throw, for example on a released camera. The method then
                    // returns without registering a callback, and previewSize stays null so that
                    // the next call tries again.
                    this.previewSize = camera.getParameters().getPreviewSize();
                } catch (RuntimeException e) {
                    Logger.E("FalconProcessor", e, "setupPreviewCallbackBuffer exp");
                    return;
                }

                if (this.previewSize != null) {
                    Logger.D("FalconProcessor", "setupPreviewCallbackBuffer previewSize: " + this.previewSize.width + "x" + this.previewSize.height);
                    // Format 17 is ImageFormat.NV21, at 12 bits per pixel; a 1280x720 preview
                    // gives 1280*720*12/8 = 1,382,400 bytes.
                    this.previewBufferSize = this.previewSize.width * this.previewSize.height * ImageFormat.getBitsPerPixel(17) / 8;
                }

                cache = false;
            }

            this.applyPreviewCallback(camera, cb, cache);
            Logger.D("FalconProcessor", "setupPreviewCallbackBuffer end, by cache: " + cache);
        }

    }

    private void applyPreviewCallback(Camera camera, Camera.PreviewCallback cb, boolean cache) {
        if (!cache) {
            this.addCallbackBuffers(camera);
        }

        try {
            // A failure is only logged, so the caller cannot tell whether frames will arrive.
            camera.setPreviewCallbackWithBuffer(cb);
        } catch (Exception e) {
            Logger.E("FalconProcessor", "setPreviewCallbackWithBuffer exp:", e, new Object[0]);
        }

    }

    private void addCallbackBuffers(Camera camera) {
        // The three buffers are allocated only once, sized by the previewBufferSize in effect at
        // that time.
        if (this.previewBuffers == null) {
            this.previewBuffers = new ArrayList<>(3);

            for (int i = 0; i < 3; ++i) {
                byte[] buffer = new byte[this.previewBufferSize];
                this.previewBuffers.add(buffer);
            }
        }

        // Each call queues all three buffers with the camera, so the preview can fill one while
        // others are still being handled.
        Iterator<byte[]> iterator = this.previewBuffers.iterator();

        while (iterator.hasNext()) {
            byte[] buffer = iterator.next();
            camera.addCallbackBuffer(buffer);
        }

    }

    /**
     * Maps the device rotation and the camera facing to a renderer code from 1001 to 1008. For
     * example, a back camera with the device at 180 gives 1000 + 6 = 1006, and a front camera at 0
     * or any other unlisted value gives 1001.
     */
    private int getFalconOrientation() {
        int fgRorator = OrientationDetector.getInstance(AppUtils.getApplicationContext()).getDevOrientation();
        byte orientationOffset;
        if (this.isFrontFacing) {
            switch (fgRorator) {
                case 90:
                    orientationOffset = 4;
                    break;
                case 180:
                    orientationOffset = 2;
                    break;
                case 270:
                    orientationOffset = 3;
                    break;
                default:
                    orientationOffset = 1;
            }
        } else {
            switch (fgRorator) {
                case 90:
                    orientationOffset = 8;
                    break;
                case 180:
                    orientationOffset = 6;
                    break;
                case 270:
                    orientationOffset = 7;
                    break;
                default:
                    orientationOffset = 5;
            }
        }

        return 1000 + orientationOffset;
    }

    public void handleFrameCallback(byte[] data, Camera camera, Camera.Size size) {
        if (this.beautyRenderer == null) {
            Logger.D("FalconProcessor", "handleFrameCallback mBeautyRender is null");
        }

        // Frames reach the renderer only while a video material is active and a renderer is set.
        if (this.isVideoMaterial && this.beautyRenderer != null && data != null) {
            this.beautyRenderer.setYUVFrame(data, size.width, size.height, this.getFalconOrientation());
        }

        // Every frame's buffer must go back to the camera, or buffered preview stops delivering
        // frames once the queue is empty. A null buffer, or one of the wrong length, is replaced
        // with a new buffer of the expected size.
        if (data != null && data.length == this.previewBufferSize) {
            camera.addCallbackBuffer(data);
        } else {
            camera.addCallbackBuffer(new byte[this.previewBufferSize]);
        }

    }

    public void takePicture(SightCameraView.TakePictureListener listener, Looper looper, CameraParams params, APTakePictureOption option) {
        if (this.beautyRenderer != null) {
            // The renderer is told that a capture is starting before the processor takes the
            // picture.
            this.beautyRenderer.clickTakePicBtn(true);
        }

        try {
            this.takePictureProcessor.takePicture(this.camera, this.currentCameraId, listener, looper, params, option);
        } catch (Throwable e) {
            Logger.E("FalconProcessor", e, "takePicture error! listener: " + listener + ", looper: " + looper + ", params: " + params);
            if (listener != null) {
                listener.onPictureProcessError(1, (byte[]) null);
            }
        }

    }

    /**
     * Runs on the GL thread. It returns false for unknown codes so that the caller can handle
     * them.
     */
    public boolean handleGLMessage(Message msg) {
        boolean handled = true;
        switch (msg.what) {
            case 100:
                if (this.beautyRenderer != null) {
                    this.beautyRenderer.setFilter(this.filterId);
                }
                break;
            case 101:
                if (this.beautyRenderer != null) {
                    this.beautyRenderer.setMaterialPath(this.materialInfo.materialPath);
                }
                break;
            case 102:
                // Hands the decoded capture to the renderer as a photo; the processed result comes
                // back through onBitmapResult.
                this.takePictureProcessor.handleSetPicture((Bitmap) msg.obj);
                break;
            case 103:
                if (this.beautyRenderer != null) {
                    this.beautyRenderer.setBeautyOn((Boolean) msg.obj);
                }
                break;
            default:
                handled = false;
        }

        return handled;
    }

    public void onResult(int result) {
        Logger.D("FalconProcessor", "onFaceDetectionResult: " + result);
        if (this.faceDetectionListener != null) {
            // Nothing is posted when no listener is set, so results arriving before
            // setFaceDetectionListener are dropped.
            final APDetectionResult detectResult = new APDetectionResult();
            detectResult.code = result;
            this.mainHandler.post(new Runnable() {
                public void run() {
                    FalconProcessor.this.faceDetectionListener.onFaceDetection(detectResult);
                }
            });
        }

    }

    public void onBitmapResult(Bitmap bitmap) {
        // The take-picture processor pairs this result with its oldest pending capture request.
        this.takePictureProcessor.onHandleProcessBitmapFinish(bitmap);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Uses the cached previewSize, which setupPreviewCallbackBuffer sets before it registers
        // this callback.
        this.handleFrameCallback(data, camera, this.previewSize);
    }

    public boolean isApplyMaterialOrFilter() {
        return this.filterId != 0 || !TextUtils.isEmpty(this.materialId);
    }

    public void setTakenPictureToFalcon(Bitmap bitmap) {
        // Called from a background task of FalconTakePictureProcessor. The GL handler must already
        // be set by setBeautyRenderAndGlHandler, because it is dereferenced without a check.
        this.glHandler.obtainMessage(102, bitmap).sendToTarget();
    }
}
