package com.alipay.mobile.beehive.video.base.view;

import android.os.Bundle;

/**
 * Called with null extras once a seek finishes.
 */
public interface YoukuVideoPlayView$OnSeekCompleteListener {
    void onSeekComplete(Bundle extra);
}
