// Stand-in for the Youku player SDK: PlayStatisticListener.
package com.youku.playerservice;

import android.media.MediaPlayer;

public interface PlayStatisticListener {

    void onError(MediaPlayer p0, int p1, int p2, int p3, Object p4);

    void onInfo(int p0, int p1, int p2, Object p3, long p4);
}
