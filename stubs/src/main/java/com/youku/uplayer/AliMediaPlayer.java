// Stand-in for the Youku uplayer SDK (the native engine's side, a device): AliMediaPlayer.
package com.youku.uplayer;

public class AliMediaPlayer {

    public void setmOnAudioSplitProgressListener(OnAudioSplitProgressListener listener) {
    }

    public void mediaSplitBegin(String inputSource, String dstDirectory, int type) {
    }

    public void mediaSplitEnd() {
    }

    public void release() {
    }
}
