// Stand-in for the Youku player SDK: MediaPlayerProxy.
package com.youku.uplayer;

public class MediaPlayerProxy {

    public static boolean isHD3Supported() {
        return null;
    }

    public static boolean isHD2Supported() {
        return null;
    }

    public static boolean isUplayerSupported() {
        return null;
    }
}
