// Stand-in for the Youku player SDK: PlayStatisticListener.
package com.youku.playerservice;

import android.media.MediaPlayer;

public interface PlayStatisticListener {

    void onError(MediaPlayer mp, int what, int extra, int msg, Object obj);

    void onInfo(int what, int arg1, int arg2, Object obj, long eventTime);
}
