// Stand-in for the Youku player SDK: ScreenListener.
package com.youku.playerservice.util;

public interface ScreenListener {

    public com.youku.U.ZzHole1329 mScreenStateListener;
}
