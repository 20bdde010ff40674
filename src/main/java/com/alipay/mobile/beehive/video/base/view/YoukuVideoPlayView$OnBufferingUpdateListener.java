package com.alipay.mobile.beehive.video.base.view;

import android.os.Bundle;

/**
 * Buffering callback carrying a buffer value and optional extras.
 */
public interface YoukuVideoPlayView$OnBufferingUpdateListener {
    void onBufferingUpdate(int buffer, Bundle extra);
}
