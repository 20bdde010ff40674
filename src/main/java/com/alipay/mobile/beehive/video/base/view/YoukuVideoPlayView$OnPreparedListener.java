package com.alipay.mobile.beehive.video.base.view;

import android.os.Bundle;

/**
 * extra always holds a long "duration".
 */
public interface YoukuVideoPlayView$OnPreparedListener {
    void onPrepared(Bundle extra);
}
