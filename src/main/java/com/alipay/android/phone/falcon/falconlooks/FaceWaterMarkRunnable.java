/*
 * Runs one native tracking pass on a camera frame on a pool thread. It turns each face's four
 * pixel corners into coordinates relative to the frame centre, each scaled by half a frame
 * dimension. The constructor captures the frame and resets renderResult to 0. run maps the
 * rotation code to an angle and a mode, calls FaceWaterMarkJNI.algo_faceTrackNew and stores the
 * result in waterMark.res. It then fills facePoint and lastFrameFacePoint using sign and
 * corner-order rules that depend on the mode, and zeroes the unused face slots. Whatever the
 * result, run ends by notifying faceLock so that waitFace can return.
 */
package com.alipay.android.phone.falcon.falconlooks;

import android.os.Build;

class FaceWaterMarkRunnable implements Runnable {
    private byte[] _data = null;
    private String _modelPath = null;
    private int _width = 0;
    private int _height = 0;
    private int _rotation = 0;
    private int standfaceh;
    private int standfacew;
    /**
     * Owning instance; run reads its sdtpt and writes its res, renderResult and point arrays.
     */
    final FaceWaterMark waterMark;

    /**
     * The frame array is stored by reference, so changes the caller makes before run executes are
     * what the tracker sees.
     */
    public FaceWaterMarkRunnable(FaceWaterMark waterMark, String modelPath, byte[] data, int width, int height, int rotation, int standfaceh, int standfacew) {
        this.waterMark = waterMark;
        this._data = null;
        this._modelPath = null;
        this._width = 0;
        this._height = 0;
        this._rotation = 0;
        this._modelPath = modelPath;
        this._data = data;
        this._width = width;
        this._height = height;
        this._rotation = rotation;
        this.standfaceh = standfaceh;
        this.standfacew = standfacew;
        // Cleared on the submitting thread, so it reads 1 only after some run call has completed
        // with a non-null result.
        this.waterMark.renderResult = 0;
    }

    public void run() {
        falconLog.d("taoyuan FaceWaterMarkRunnable run thread id:" + Thread.currentThread().getId());
        // These defaults apply when the rotation code matches no case, which sends the frame
        // through the 2000 normalization branch with angle 0.
        int _local_rotation = 2000;
        int gpurotation = 0;
        // For codes 1001 to 1004, the angle depends on a device-model check: the matching model
        // gets the opposite angle and mode 2002. Codes 1005 to 1008 always use mode 2001.
        switch(this._rotation) {
            case 1001:
                if(Build.MODEL.contains("Nexus 6")) {
                    gpurotation = 90;
                    _local_rotation = 2002;
                } else {
                    gpurotation = 270;
                    _local_rotation = 2000;
                }
                break;
            case 1002:
                if(Build.MODEL.contains("Nexus 6")) {
                    gpurotation = 270;
                    _local_rotation = 2002;
                } else {
                    gpurotation = 90;
                    _local_rotation = 2000;
                }
                break;
            case 1003:
                if(Build.MODEL.contains("Nexus 6")) {
                    gpurotation = 180;
                    _local_rotation = 2002;
                } else {
                    gpurotation = 0;
                    _local_rotation = 2000;
                }
                break;
            case 1004:
                if(Build.MODEL.contains("Nexus 6")) {
                    gpurotation = 0;
                    _local_rotation = 2002;
                } else {
                    gpurotation = 180;
                    _local_rotation = 2000;
                }
                break;
            case 1005:
                gpurotation = 90;
                _local_rotation = 2001;
                break;
            case 1006:
                gpurotation = 270;
                _local_rotation = 2001;
                break;
            case 1007:
                gpurotation = 0;
                _local_rotation = 2001;
                break;
            case 1008:
                gpurotation = 180;
                _local_rotation = 2001;
        }


            // The reference points come from the sdtpt array filled by render. The native call and
            // the writes that follow take no lock.
            this.waterMark.res = FaceWaterMarkJNI.algo_faceTrackNew(this._data, this._width, this._height, gpurotation, _local_rotation, this.waterMark.sdtpt,this.standfaceh,this.standfacew);
            if(this.waterMark.res != null) {
                falconLog.d("face track facenum:" + this.waterMark.res.nFace);
                // Integer division runs before the cast, so an odd width such as 641 gives 320.0.
                float center_w = (float)(this._width / 2);
                float center_h = (float)(this._height / 2);
                // Recorded so that PhotoWaterMarkRunnable can compare its own face count against
                // this frame's count.
                this.waterMark.lastFrameFaceNum = this.waterMark.res.nFace;
                // The point arrays have three rows, so an nFace above 3 would index past them.
                for(int i = 0; i < this.waterMark.res.nFace; ++i) {
                    for(int j = 0; j < 8; ++j) {
                        this.waterMark.getpoint[i][j] = this.waterMark.res.facepoint[i][j];
                    }
                    falconLog.d("face track facePoint:" + this.waterMark.getpoint[i][0] + "," + this.waterMark.getpoint[i][1] + "," + this.waterMark.getpoint[i][2] + "," + this.waterMark.getpoint[i][3] + "," + this.waterMark.getpoint[i][4] + "," + this.waterMark.getpoint[i][5] + "," + this.waterMark.getpoint[i][6] + "," + this.waterMark.getpoint[i][7]);
                    int j;
                    // In mode 2002, facePoint negates both axes, while the previous-frame copy
                    // negates only the first coordinate of each pair.
                    if(_local_rotation == 2002) {
                        for(j = 0; j < 4; ++j) {
                            // The first coordinate is scaled by half the height and the second by
                            // half the width. With 640x480, (360, 160) becomes (-0.5, 0.5).
                            this.waterMark.facePoint[i][j * 2 + 0] = -((this.waterMark.getpoint[i][j * 2 + 0] - center_h) / center_h);
                            this.waterMark.facePoint[i][j * 2 + 1] = -((this.waterMark.getpoint[i][j * 2 + 1] - center_w) / center_w);
                        }

                        falconLog.d("face track facePoint:" + this.waterMark.facePoint[i][0] + "," + this.waterMark.facePoint[i][1] + "," + this.waterMark.facePoint[i][2] + "," + this.waterMark.facePoint[i][3] + "," + this.waterMark.facePoint[i][4] + "," + this.waterMark.facePoint[i][5] + "," + this.waterMark.facePoint[i][6] + "," + this.waterMark.facePoint[i][7]);
                        for(j = 0; j < 4; ++j) {
                            this.waterMark.tmplastFrameFacePoint[i][j * 2 + 0] = -((this.waterMark.getpoint[i][j * 2 + 0] - center_h) / center_h);
                            this.waterMark.tmplastFrameFacePoint[i][j * 2 + 1] = (this.waterMark.getpoint[i][j * 2 + 1] - center_w) / center_w;
                        }

                        // The two halves are swapped: corners 2 and 3 move into slots 0 and 1, and
                        // corners 0 and 1 into slots 2 and 3. The stored previous-frame order is
                        // therefore shifted by two corners from facePoint.
                        this.waterMark.lastFrameFacePoint[i][0] = this.waterMark.tmplastFrameFacePoint[i][4];
                        this.waterMark.lastFrameFacePoint[i][1] = this.waterMark.tmplastFrameFacePoint[i][5];
                        this.waterMark.lastFrameFacePoint[i][2] = this.waterMark.tmplastFrameFacePoint[i][6];
                        this.waterMark.lastFrameFacePoint[i][3] = this.waterMark.tmplastFrameFacePoint[i][7];
                        this.waterMark.lastFrameFacePoint[i][4] = this.waterMark.tmplastFrameFacePoint[i][0];
                        this.waterMark.lastFrameFacePoint[i][5] = this.waterMark.tmplastFrameFacePoint[i][1];
                        this.waterMark.lastFrameFacePoint[i][6] = this.waterMark.tmplastFrameFacePoint[i][2];
                        this.waterMark.lastFrameFacePoint[i][7] = this.waterMark.tmplastFrameFacePoint[i][3];
                    }
                    // Mode 2000 keeps both signs in facePoint and negates the second coordinate in
                    // the copy. With 640x480, (360, 160) gives facePoint (0.5, -0.5) and tmplast
                    // (0.5, 0.5).
                    if(_local_rotation == 2000) {
                        for(j = 0; j < 4; ++j) {
                            this.waterMark.facePoint[i][j * 2 + 0] = (this.waterMark.getpoint[i][j * 2 + 0] - center_h) / center_h;
                            this.waterMark.facePoint[i][j * 2 + 1] = (this.waterMark.getpoint[i][j * 2 + 1] - center_w) / center_w;
                        }
                        for(j = 0; j < 4; ++j) {
                            this.waterMark.tmplastFrameFacePoint[i][j * 2 + 0] = (this.waterMark.getpoint[i][j * 2 + 0] - center_h) / center_h;
                            this.waterMark.tmplastFrameFacePoint[i][j * 2 + 1] = -((this.waterMark.getpoint[i][j * 2 + 1] - center_w) / center_w);
                        }

                        // Same half swap as in mode 2002.
                        this.waterMark.lastFrameFacePoint[i][0] = this.waterMark.tmplastFrameFacePoint[i][4];
                        this.waterMark.lastFrameFacePoint[i][1] = this.waterMark.tmplastFrameFacePoint[i][5];
                        this.waterMark.lastFrameFacePoint[i][2] = this.waterMark.tmplastFrameFacePoint[i][6];
                        this.waterMark.lastFrameFacePoint[i][3] = this.waterMark.tmplastFrameFacePoint[i][7];
                        this.waterMark.lastFrameFacePoint[i][4] = this.waterMark.tmplastFrameFacePoint[i][0];
                        this.waterMark.lastFrameFacePoint[i][5] = this.waterMark.tmplastFrameFacePoint[i][1];
                        this.waterMark.lastFrameFacePoint[i][6] = this.waterMark.tmplastFrameFacePoint[i][2];
                        this.waterMark.lastFrameFacePoint[i][7] = this.waterMark.tmplastFrameFacePoint[i][3];
                    }
                    // Mode 2001 negates only the second coordinate and copies the result straight
                    // into lastFrameFacePoint, with no corner swap.
                    if(_local_rotation == 2001) {
                        for(j = 0; j < 4; ++j) {
                            this.waterMark.facePoint[i][j * 2 + 0] = (this.waterMark.getpoint[i][j * 2 + 0] - center_h) / center_h;
                            this.waterMark.facePoint[i][j * 2 + 1] = -((this.waterMark.getpoint[i][j * 2 + 1] - center_w) / center_w);
                            this.waterMark.lastFrameFacePoint[i][j * 2 + 0] = this.waterMark.facePoint[i][j * 2 + 0];
                            this.waterMark.lastFrameFacePoint[i][j * 2 + 1] = this.waterMark.facePoint[i][j * 2 + 1];
                        }
                    }
                }

                // Clears every slot from nFace up to 3, so positions left by an earlier frame with
                // more faces do not linger; with nFace 0, all three slots are cleared.
                for(int t = this.waterMark.res.nFace; t < 3; ++t) {
                    falconLog.d("\u672a\u68c0\u6d4b\u52303\u4e2a\u4eba\u8138\uff0c\u5176\u4ed6facePoint\u8d4b\u503c\u4e3a0");
                    for(int j = 0; j < 4; ++j) {
                        this.waterMark.facePoint[t][j * 2 + 0] = 0.0F;
                        this.waterMark.facePoint[t][j * 2 + 1] = 0.0F;
                        this.waterMark.lastFrameFacePoint[t][j * 2 + 0] = 0.0F;
                        this.waterMark.lastFrameFacePoint[t][j * 2 + 1] = 0.0F;
                    }
                }

                // Reached only when the tracker returned a result, so a null result leaves
                // renderResult at 0.
                this.waterMark.renderResult = 1;
            }//end of facetrack != null

            // The notification is sent even when tracking returned null, so a waiter wakes early
            // instead of running out its 100 ms.
            synchronized(this.waterMark.faceLock) {
                try {
                    falconLog.i("taoyuan FaceWaterMarkRunnable notify in thread:" + Thread.currentThread().getId());
                    this.waterMark.faceLock.notifyAll();
                } catch (Exception e) {
                    falconLog.e("taoyuan FaceWaterMarkRunnable run notify ex" + e);
                }
            }
        }
    }
