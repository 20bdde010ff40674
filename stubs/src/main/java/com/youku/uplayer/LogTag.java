// Stand-in for the Youku uplayer SDK (the native engine's side, a device): LogTag.
package com.youku.uplayer;

public class LogTag {

    public static final String TAG_PLAYER = "YKPlayer";

    public static final String TAG_TIME = "YKPlayer.Time";
}
