/*
 * Runs one native tracking pass on a still Bitmap on a pool thread. The constructor copies 36
 * reference values into waterMark.sdtpt on the calling thread and resets renderResult. run gets a
 * byte array from GL2JNILib.getResizeYData, maps the rotation code to an angle and calls the
 * tracker with the fixed mode 2003. When there is no result, or fewer faces than lastFrameFaceNum,
 * facePoint is restored from lastFrameFacePoint. Otherwise the detected faces are normalized. It
 * always sets renderResult to 1 and notifies photofaceLock, which photowaitFace waits on.
 */
package com.alipay.android.phone.falcon.falconlooks;

import android.graphics.Bitmap;
import android.os.Build;

class PhotoWaterMarkRunnable implements Runnable {
    Bitmap photo;
    int width;
    int height;
    int _rotation;
    final FaceWaterMark waterMark;
    int stdfaceh;
    int stdfacew;

    /**
     * sdtpt must hold at least 36 entries, and the bitmap must be non-null because its size is
     * read here.
     */
    public PhotoWaterMarkRunnable(FaceWaterMark waterMark, Bitmap bitmap, int rotation,int[] sdtpt,int stdfaceh,int stdfacew) {
        this.waterMark = waterMark;

        for(int i = 0; i < 36; ++i) {
            this.waterMark.sdtpt[i] = sdtpt[i];
        }

        this.photo = bitmap;
        this.width = this.photo.getWidth();
        this.height = this.photo.getHeight();
        this._rotation = rotation;
        this.stdfaceh=stdfaceh;
        this.stdfacew=stdfacew;
        this.waterMark.renderResult = 0;
    }

    public void run() {
        long startTime = System.currentTimeMillis();
        // The time taken by this conversion is logged.
        byte[] input = GL2JNILib.getResizeYData(this.photo);
        falconLog.d("face track getResizeYData:" + (System.currentTimeMillis() - startTime));
        // Stays 0 when the code matches no case.
        int _local_rotation = 0;
        // Both sides of each model check assign the same value, so the angle depends only on the
        // code: 1001 and 1005 give 0, 1002 and 1006 give 180, 1003 and 1007 give 270, and 1004 and
        // 1008 give 90.
        switch(this._rotation) {
            case 1001:
                if(Build.MODEL.contains("Nexus 6")) {
                    _local_rotation = 0;
                } else {
                    _local_rotation = 0;
                }
                break;
            case 1002:
                if(Build.MODEL.contains("Nexus 6")) {
                    _local_rotation = 180;
                } else {
                    _local_rotation = 180;
                }
                break;
            case 1003:
                if(Build.MODEL.contains("Nexus 6")) {
                    _local_rotation = 270;
                } else {
                    _local_rotation = 270;
                }
                break;
            case 1004:
                if(!Build.MODEL.contains("Nexus 6")) {
                }

                _local_rotation = 90;
                break;
            case 1005:
                _local_rotation = 0;
                break;
            case 1006:
                _local_rotation = 180;
                break;
            case 1007:
                _local_rotation = 270;
                break;
            case 1008:

                _local_rotation = 90;
        }

        // The Bitmap's own width and height are passed alongside the array returned by
        // getResizeYData.
        this.waterMark.res = FaceWaterMarkJNI.algo_faceTrackNew(input, this.width, this.height, _local_rotation, 2003,this.waterMark.sdtpt,this.stdfaceh,this.stdfacew);
        float center_w;
        float center_h;
        // The longer side is halved into center_w and the shorter into center_h. For a 1080x1920
        // bitmap, center_w is 960 and center_h is 540, so the point (810, 480) becomes (0.5,
        // -0.5).
        if(this.width > this.height) {
            center_w = (float)(this.width / 2);
            center_h = (float)(this.height / 2);
        } else {
            center_w = (float)(this.height / 2);
            center_h = (float)(this.width / 2);
        }



        // lastFrameFaceNum is written only by FaceWaterMarkRunnable. Without an earlier camera
        // frame it is 0, so only a null result takes this branch. The branch copies all three
        // slots from the last camera frame.
        if(this.waterMark.res == null || this.waterMark.res.nFace < this.waterMark.lastFrameFaceNum) {
            for(int k = 0; k < 3; ++k) {

                for(int i = 0; i < 4; ++i) {
                    falconLog.d("lastFrameFacePoint[i*2+0]" + this.waterMark.lastFrameFacePoint[k][i * 2 + 0]);
                    falconLog.d("lastFrameFacePoint[i*2+1]" + this.waterMark.lastFrameFacePoint[k][i * 2 + 1]);
                }

                this.waterMark.facePoint[k][0] = this.waterMark.lastFrameFacePoint[k][0];
                this.waterMark.facePoint[k][1] = this.waterMark.lastFrameFacePoint[k][1];
                this.waterMark.facePoint[k][2] = this.waterMark.lastFrameFacePoint[k][2];
                this.waterMark.facePoint[k][3] = this.waterMark.lastFrameFacePoint[k][3];
                this.waterMark.facePoint[k][4] = this.waterMark.lastFrameFacePoint[k][4];
                this.waterMark.facePoint[k][5] = this.waterMark.lastFrameFacePoint[k][5];
                this.waterMark.facePoint[k][6] = this.waterMark.lastFrameFacePoint[k][6];
                this.waterMark.facePoint[k][7] = this.waterMark.lastFrameFacePoint[k][7];
            }
        }else{
            // Slots from nFace up to 3 are not cleared here and keep whatever values they held
            // before.
            for(int k = 0; k < this.waterMark.res.nFace; ++k) {
                for(int t = 0; t < 8; ++t) {
                    this.waterMark.getpoint[k][t] = this.waterMark.res.facepoint[k][t];
                }

                for(int i = 0; i < 4; ++i) {
                    this.waterMark.facePoint[k][i * 2 + 0] = (this.waterMark.getpoint[k][i * 2 + 0] - center_h) / center_h;
                    this.waterMark.facePoint[k][i * 2 + 1] = (this.waterMark.getpoint[k][i * 2 + 1] - center_w) / center_w;
                }
            }
        }


        // Set to 1 on both branches, including the fallback, unlike the camera path.
        this.waterMark.renderResult = 1;
        // Wakes photowaitFace, which would otherwise wait out its full 15000 ms.
        synchronized(this.waterMark.photofaceLock) {
            try {
                falconLog.d("taoyuan FaceWaterMarkRunnable notify in thread:" + Thread.currentThread().getId());
                this.waterMark.photofaceLock.notifyAll();
            } catch (Exception e) {
                falconLog.e("taoyuan FaceWaterMarkRunnable run notify ex" + e);
            }

        }
    }
}
