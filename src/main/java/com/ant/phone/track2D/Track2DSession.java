/*
 * Wraps a native 2D image-tracking engine for per-frame pose tracking. The constructor loads the
 * native libraries and creates the engine; if that throws, the engine stays null and init,
 * trackingImage and destory return false, null or nothing. Callers set camera parameters, then
 * call init, which validates them and maps them into physical and virtual camera structures for
 * the engine. Each camera frame then goes through trackingImage, and destory tears the native
 * tracker down.
 */
package com.ant.phone.track2D;

import com.alipay.alipaylogger.Log;
import com.alipay.streammedia.cvengine.CVNativeEngineApi;
import com.alipay.streammedia.cvengine.CVNativeException;
import com.alipay.streammedia.cvengine._3Dtracking.Track2DTrackResult;
import com.alipay.streammedia.cvengine.slam.ORBPhyCamParams;
import com.alipay.streammedia.cvengine.slam.ORBVirtualCamParams;

public class Track2DSession {
  private static final String TAG = "Track2DSession";
  private CVNativeEngineApi mCVNativeEngine;
  private Track2DParams mTrack2DParams;

  public Track2DSession() {
    try {
      CVNativeEngineApi.loadLibrariesOnce(null);
      mCVNativeEngine = new CVNativeEngineApi();
    } catch (CVNativeException e) {
      Log.e(TAG, "Track2DSession failed.", e);
    }
  }

  public void setParams(Track2DParams params) {
    Log.d(TAG, "setParams.params=" + params);
    this.mTrack2DParams = params;
  }

  /**
   * Every dimension, angle, focal length and distance must be positive, and the distance may not
   * equal Float.MAX_VALUE; for example, viewWidth 1080, viewHeight 1920 with defCamDistance 0
   * fails.
   */
  private boolean checkParams() {
    if (mTrack2DParams == null || mTrack2DParams.viewWidth <= 0
        || mTrack2DParams.viewHeight <= 0 || mTrack2DParams.defCamDistance <= 0
        || Float.compare(mTrack2DParams.defCamDistance, Float.MAX_VALUE) == 0
        || mTrack2DParams.cameraPictureSizeWidth <= 0
        || mTrack2DParams.cameraPictureSizeHeight <= 0 || mTrack2DParams.cameraFocalLength <= 0
        || mTrack2DParams.cameraHorizontalViewAngle <= 0
        || mTrack2DParams.cameraVerticalViewAngle <= 0) {
      return false;
    }
    return true;
  }

  /**
   * Returns false when params are invalid, the engine was never created, or the native init
   * throws; otherwise it returns the engine's own result.
   */
  public boolean init(String filePaht, int screenWidth, int screenHeight) {
    if (!checkParams()) {
      Log.e(TAG, "camera param is not valid... , mTrack2DParams = " + mTrack2DParams);
      return false;
    }

    if (null != mCVNativeEngine) {
      try {
        ORBPhyCamParams phyCamParams = new ORBPhyCamParams();
        phyCamParams.focusLength = mTrack2DParams.cameraFocalLength;
        phyCamParams.horizontalViewAngle = mTrack2DParams.cameraHorizontalViewAngle;
        phyCamParams.verticalViewAngle = mTrack2DParams.cameraVerticalViewAngle;
        phyCamParams.sensorWidth = mTrack2DParams.cameraPictureSizeWidth;
        phyCamParams.sensorHeight = mTrack2DParams.cameraPictureSizeHeight;
        ORBVirtualCamParams virtualCamParams = new ORBVirtualCamParams();
        virtualCamParams.distance = mTrack2DParams.defCamDistance;
        // The virtual camera reuses the physical horizontal view angle as its field of view.
        virtualCamParams.horisentalFov = phyCamParams.horizontalViewAngle;
        virtualCamParams.screenWidth = mTrack2DParams.viewWidth;
        virtualCamParams.screenHeight = mTrack2DParams.viewHeight;

        // The screen size arguments are passed alongside, separate from the view size already held
        // in the virtual params.
        return mCVNativeEngine.TrackSystemInit(filePaht, phyCamParams, virtualCamParams,
            screenWidth, screenHeight);
      } catch (CVNativeException e) {
        Log.e(TAG, "TrackSystemInit.CVNativeException", e);
        return false;
      }
    }
    return false;
  }

  public Track2DResult trackingImage(byte[] data, int width, int height, int step) {
    if (null != mCVNativeEngine) {
      try {
        Track2DTrackResult track2DTrackResult =
            mCVNativeEngine.TrackSystemTrackingImage(data, width, height, step);
        // Only a successful track produces a result; a lost target and a native exception both
        // yield null.
        if (track2DTrackResult.trackOK) {
          Track2DResult result = new Track2DResult();
          result.pose = track2DTrackResult.pose;
          result.markerWidth = track2DTrackResult.markerWidth;
          result.markerHeight = track2DTrackResult.markerHeight;
          return result;
        }
      } catch (CVNativeException e) {
        Log.e(TAG, "TrackSystemTrackingImage.CVNativeException", e);
      }
    }
    return null;
  }

  public void destory() {
    if (null != mCVNativeEngine) {
      try {
        mCVNativeEngine.TrackSystemDestory();
      } catch (CVNativeException e) {
        Log.e(TAG, "TrackSystemDestory.CVNativeException", e);
      }
    }
  }
}
