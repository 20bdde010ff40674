/*
 * Takes a picture through the Falcon renderer in a round trip across threads. doPictureProcess
 * decodes and converts the captured bytes on a background task, queues the request's details and
 * sends the bitmap through FalconProcessor to the GL thread. When the renderer's output arrives in
 * onHandleProcessBitmapFinish, the oldest queued request is taken, the bitmap is saved on another
 * background task, and the listener gets either the saved path or an error code. Requests and
 * results are paired purely by first-in, first-out order.
 */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.video.processor;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

import com.alipay.android.phone.falcon.falconlooks.BeautyRenderer;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APTakePictureOption;
import com.alipay.android.phone.mobilecommon.multimedia.video.data.CameraParams;
import com.alipay.android.phone.mobilecommon.multimedia.widget.SightCameraView;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.common.TaskScheduleManager;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.image.assist.FalconFacade;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.utils.Logger;
import com.alipay.multimedia.img.ImageInfo;

import java.util.concurrent.ArrayBlockingQueue;

public class FalconTakePictureProcessor extends TakePictureProcessor {
    private FalconProcessor falconProcessor;
    private ArrayBlockingQueue<SetPictureParams> pendingParamsQueue;
    private BeautyRenderer beautyRenderer;

    public FalconTakePictureProcessor(FalconProcessor falconProcessor) {
        super();
        // Holds at most four pending requests. It is shared between the background task that
        // offers and the caller of onHandleProcessBitmapFinish that polls.
        this.pendingParamsQueue = new ArrayBlockingQueue<>(4);
        this.falconProcessor = falconProcessor;
    }

    public void setBeautyRender(BeautyRenderer mBeautyRender) {
        this.beautyRenderer = mBeautyRender;
    }

    @Override
    protected void doPictureProcess(final Camera camera, final Handler handler, final SightCameraView.TakePictureListener listener, final byte[] data, final CameraParams params, final Camera.Size pictureSize, final int orientation, final APTakePictureOption option) {
        if (this.beautyRenderer == null) {
            Logger.E("TakePictureProcessor", "doPictureProcess mBeautyRender is null!!!");
            // Error code 101 means no renderer was set, so nothing is decoded.
            this.notifyProcessPictureError(handler, listener, 101, data);
        } else {
            TaskScheduleManager.get().execute(new Runnable() {
                public void run() {
                    Bitmap bitmap = null;

                    try {
                        Logger.D("TakePictureProcessor", "falconFacade decode picture, pictureSize: [" + pictureSize.height + "x" + pictureSize.width + "]");
                        // Decoding, with the crop kept at the picture's aspect ratio, runs off the
                        // calling thread. Any exception leaves bitmap null and leads to the error
                        // path below.
                        bitmap = FalconFacade.get().cutImageKeepRatio(data, pictureSize.height, pictureSize.width);
                    } catch (Exception e) {
                        Logger.E("TakePictureProcessor", e, "falconFacade cutImageKeepRatio error");
                    }

                    if (bitmap != null) {
                        bitmap = FalconTakePictureProcessor.this.convertPicture(bitmap, data, pictureSize, params);
                        if (bitmap != null) {
                            SetPictureParams setPictureParams = FalconTakePictureProcessor.this.new SetPictureParams(handler, listener, bitmap, data, orientation, params, option);
                            // The request is queued before the bitmap is sent to the GL thread, so
                            // the queue already holds its details when the renderer's result comes
                            // back.
                            FalconTakePictureProcessor.this.enqueueParams(setPictureParams);
                            FalconTakePictureProcessor.this.falconProcessor.setTakenPictureToFalcon(bitmap);
                            return;
                        }
                    }

                    // A decode or conversion failure is reported as onPictureTakenError code 2 on
                    // the listener's own handler.
                    handler.post(new Runnable() {
                        public void run() {
                            listener.onPictureTakenError(2, camera);
                        }
                    });
                }
            });
        }

    }

    public void handleSetPicture(Bitmap bitmap) {
        this.beautyRenderer.setPhoto(bitmap);
    }

    public void onHandleProcessBitmapFinish(final Bitmap bitmap) {
        // Takes the oldest pending request, which FIFO order pairs with this result.
        final SetPictureParams params = this.pollParams();
        Logger.D("TakePictureProcessor", "onBitmapResult bitmap: " + bitmap + ", SetPictureParams: " + params);
        // With no pending request, the result is ignored and no listener is notified.
        if (params != null) {
            if (bitmap == null) {
                Logger.D("TakePictureProcessor", "onBitmapResult notify save process picture error");
                // Error code 102 means the renderer returned no bitmap; code 103 below means
                // saving failed.
                this.notifyProcessPictureError(params.targetHandler, params.mPictureListener, 102, params.originalData);
            } else {
                TaskScheduleManager.get().execute(new Runnable() {
                    public void run() {

                        Point outSize = new Point();
                        // Saving runs on a background task; a null path signals failure.
                        String path = FalconTakePictureProcessor.this.savePicture(bitmap, params.orientation, outSize, params.cameraParams, params.option);
                        if (path == null) {
                            Logger.D("TakePictureProcessor", "onBitmapResult notify save process picture error");
                            FalconTakePictureProcessor.this.notifyProcessPictureError(params.targetHandler, params.mPictureListener, 103, params.originalData);
                        } else {

                            Logger.D("TakePictureProcessor", "onBitmapResult notify save process picture finish");
                            ImageInfo imageInfo = ImageInfo.getImageInfo(path);
                            // The listener receives the saved path together with the image info
                            // read back from that file.
                            FalconTakePictureProcessor.this.notifyProcessFinished(path, imageInfo, params.targetHandler, params.mPictureListener);
                        }
                    }
                });
            }
        }

    }

    private void enqueueParams(SetPictureParams params) {
        this.pendingParamsQueue.offer(params);
    }

    private SetPictureParams pollParams() {
        // Returns null when the queue is empty.
        return this.pendingParamsQueue.poll();
    }

    /**
     * Everything needed to finish one capture after the renderer's result arrives: where and whom
     * to notify, the original bytes for error reports, and the save settings.
     */
    private class SetPictureParams {
        public Handler targetHandler;
        public SightCameraView.TakePictureListener mPictureListener;
        public Bitmap mBitmap;
        public byte[] originalData;
        public int orientation;
        public CameraParams cameraParams;
        public APTakePictureOption option;

        public SetPictureParams(Handler targetHandler, SightCameraView.TakePictureListener pictureListener, Bitmap mBitmap, byte[] originalData, int orientation, CameraParams params, APTakePictureOption option) {
            this.targetHandler = targetHandler;
            this.mPictureListener = pictureListener;
            this.mBitmap = mBitmap;
            this.originalData = originalData;
            this.orientation = orientation;
            this.cameraParams = params;
            this.option = option;
        }
    }
}
