/*
 * Owns one AliMediaPlayer and drives its audio split: start registers the progress listener before
 * the split begins, and end and release finish the split and free the player.
 */
package com.youku.uplayer;

public class AudioSplit {
    AliMediaPlayer aliMediaPlayer;

    public AudioSplit() {
        aliMediaPlayer = new AliMediaPlayer();
    }

    public void start(String inputSource, String dstDirectory, int type, OnAudioSplitProgressListener listener) {
        aliMediaPlayer.setmOnAudioSplitProgressListener(listener);
        aliMediaPlayer.mediaSplitBegin(inputSource, dstDirectory,type);
    }

    public void end() {
        aliMediaPlayer.mediaSplitEnd();
    }

    public void release() {
        aliMediaPlayer.release();
    }


}
