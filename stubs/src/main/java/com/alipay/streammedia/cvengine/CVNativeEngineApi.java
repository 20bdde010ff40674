/* Stand-in for the CV engine's JNI wrapper (native, not rebuilt): the 2D tracking system runs in
 * the native library "cvengine", so its methods stay declared; loading fails without it. */
package com.alipay.streammedia.cvengine;

import com.alipay.streammedia.cvengine._3Dtracking.Track2DTrackResult;
import com.alipay.streammedia.cvengine.slam.ORBPhyCamParams;
import com.alipay.streammedia.cvengine.slam.ORBVirtualCamParams;

public class CVNativeEngineApi {
    private static boolean sLoaded;

    /** A loader that the host app can hand in; null loads from the app's libraries. */
    public interface LibraryLoader {
        void loadLibrary(String name);
    }

    public static synchronized void loadLibrariesOnce(LibraryLoader loader) throws CVNativeException {
        if (sLoaded) {
            return;
        }
        try {
            if (loader != null) {
                loader.loadLibrary("cvengine");
            } else {
                System.loadLibrary("cvengine");
            }
            sLoaded = true;
        } catch (Throwable t) {
            throw new CVNativeException("cannot load the CV engine", t);
        }
    }

    public native boolean TrackSystemInit(String markerPath, ORBPhyCamParams phyCamParams,
                                          ORBVirtualCamParams virtualCamParams, int screenWidth, int screenHeight)
            throws CVNativeException;

    public native Track2DTrackResult TrackSystemTrackingImage(byte[] data, int width, int height, int step)
            throws CVNativeException;

    public native void TrackSystemDestory() throws CVNativeException;
}
