package com.alipay.mobile.beehive.video.base.view;

import android.os.Bundle;

/**
 * PlayerEventForwarder calls this with null extras.
 */
public interface YoukuVideoPlayView$OnCompletionListener {
    void onCompletion(Bundle extra);
}
