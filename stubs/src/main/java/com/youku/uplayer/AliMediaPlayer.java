// Stand-in for the Youku uplayer SDK (the native engine's side, a device): AliMediaPlayer.
package com.youku.uplayer;

public class AliMediaPlayer {

    public void setmOnAudioSplitProgressListener(OnAudioSplitProgressListener p0) {
    }

    public void mediaSplitBegin(String p0, String p1, int p2) {
    }

    public void mediaSplitEnd() {
    }

    public void release() {
    }
}
