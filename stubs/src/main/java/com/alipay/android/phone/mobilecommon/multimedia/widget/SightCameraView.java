/* Stand-in for the multimedia API's camera view (minimal: its listeners of a taken picture and of
 * face detection). */
package com.alipay.android.phone.mobilecommon.multimedia.widget;

import android.content.Context;
import android.hardware.Camera;
import android.widget.FrameLayout;

import com.alipay.android.phone.mobilecommon.multimedia.video.data.APDetectionResult;

public abstract class SightCameraView extends FrameLayout {

    public SightCameraView(Context context) {
        super(context);
    }

    public interface TakePictureListener {
        void onPictureTaken(byte[] data, Camera camera);

        void onPictureTakenError(int error, Camera camera);

        void onPictureProcessStart();

        void onPictureProcessFinish(String path, int width, int height, int orientation);

        void onPictureProcessError(int error, byte[] data);
    }

    public interface FaceDetectionListener {
        void onFaceDetection(APDetectionResult result);
    }
}
