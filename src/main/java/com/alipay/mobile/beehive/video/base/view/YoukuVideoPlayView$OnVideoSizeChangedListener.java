package com.alipay.mobile.beehive.video.base.view;

import android.os.Bundle;

/**
 * Called before the container gets the new size; extras are null.
 */
public interface YoukuVideoPlayView$OnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height, Bundle extra);
}
