// Stand-in for the Youku player SDK: PlayEventListener.
package com.youku.playerservice;

import android.media.MediaPlayer;

public interface PlayEventListener {

    com.youku.U.ZzHole680 onCompletion(MediaPlayer p0);

    com.youku.U.ZzHole682 onError(MediaPlayer p0, int p1, int p2);

    com.youku.U.ZzHole688 onStartLoading();

    com.youku.U.ZzHole698 onNoTrackStartLoading();
}
