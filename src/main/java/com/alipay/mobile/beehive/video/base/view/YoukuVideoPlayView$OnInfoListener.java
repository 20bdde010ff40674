package com.alipay.mobile.beehive.video.base.view;

import android.os.Bundle;

/**
 * Gets 701/702 from this package, with an empty message and null extras.
 */
public interface YoukuVideoPlayView$OnInfoListener {
    /**
     * 播放状态信息回调，如缓冲开始(701)/缓冲结束(702)
     *
     * @param extra 扩展信息，可能为null
     */
    boolean onInfo(int what , String message, Bundle extra);
}
