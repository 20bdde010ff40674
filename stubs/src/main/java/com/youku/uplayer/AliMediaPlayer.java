// Stand-in for the Youku player SDK: AliMediaPlayer.
package com.youku.uplayer;

public class AliMediaPlayer {

    public com.youku.U.ZzHole1340 setmOnAudioSplitProgressListener(OnAudioSplitProgressListener p0) {
        return null;
    }

    public com.youku.U.ZzHole1341 mediaSplitBegin(String p0, String p1, int p2) {
        return null;
    }

    public com.youku.U.ZzHole1342 mediaSplitEnd() {
        return null;
    }

    public com.youku.U.ZzHole1343 release() {
        return null;
    }
}
