/* Stand-in for the multimedia module's picture taking (the camera is a device): takes the picture,
 * hands the JPEG to the subclass's processing and reports to the listener on the caller's looper;
 * a processed picture is saved as a JPEG in the app's cache. */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.video.processor;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APTakePictureOption;
import com.alipay.android.phone.mobilecommon.multimedia.video.data.CameraParams;
import com.alipay.android.phone.mobilecommon.multimedia.widget.SightCameraView;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.utils.AppUtils;
import com.alipay.multimedia.img.ImageInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class TakePictureProcessor {

    public void takePicture(final Camera camera, final int cameraId, final SightCameraView.TakePictureListener listener,
                            Looper looper, final CameraParams params, final APTakePictureOption option) {
        final Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, final Camera taken) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPictureTaken(data, taken);
                        listener.onPictureProcessStart();
                    }
                });
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                doPictureProcess(taken, handler, listener, data, params, taken.getParameters().getPictureSize(),
                        info.orientation, option);
            }
        });
    }

    protected abstract void doPictureProcess(Camera camera, Handler handler,
                                             SightCameraView.TakePictureListener listener, byte[] data,
                                             CameraParams params, Camera.Size pictureSize, int orientation,
                                             APTakePictureOption option);

    protected void notifyProcessPictureError(Handler handler, final SightCameraView.TakePictureListener listener,
                                             final int error, final byte[] data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPictureProcessError(error, data);
            }
        });
    }

    protected void notifyProcessFinished(final String path, final ImageInfo info, Handler handler,
                                         final SightCameraView.TakePictureListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPictureProcessFinish(path, info.correctWidth, info.correctHeight, info.orientation);
            }
        });
    }

    /** The decoded picture turned upright by the JPEG's own orientation. */
    protected Bitmap convertPicture(Bitmap bitmap, byte[] jpeg, Camera.Size pictureSize, CameraParams params) {
        int rotation = ImageInfo.getImageInfo(jpeg).orientation;
        if (rotation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Writes the picture turned by orientation; its size goes to outSize. Null when it fails. */
    protected String savePicture(Bitmap bitmap, int orientation, Point outSize, CameraParams params,
                                 APTakePictureOption option) {
        Bitmap upright = bitmap;
        if (orientation % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        File file = new File(AppUtils.getApplicationContext().getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            upright.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        outSize.set(upright.getWidth(), upright.getHeight());
        return file.getAbsolutePath();
    }
}
