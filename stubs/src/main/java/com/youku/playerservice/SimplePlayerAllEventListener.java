// Stand-in for the Youku player SDK: the no-op listener for the player events and the statistics events both.
package com.youku.playerservice;

import android.media.MediaPlayer;

public class SimplePlayerAllEventListener extends SimplePlayerEventListener implements PlayStatisticListener {

    public void onDropVideoFrames(int dropSize) {
    }

    public void onVideoRealIpUpdate(int index, int ip) {
    }

    public void onReceivePlayByPreload(String s) {
    }

    public void onVideoCurrentIndexUpdate(int currentIndex) {
    }

    public void onCdnSwitch() {
    }

    public void onError(android.media.MediaPlayer mp, int what, int extra, int msg, Object obj) {
    }

    public void onInfo(int what, int arg1, int arg2, Object obj, long native_MainThread) {
    }
}
