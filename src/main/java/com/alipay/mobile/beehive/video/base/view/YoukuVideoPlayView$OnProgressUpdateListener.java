package com.alipay.mobile.beehive.video.base.view;

/**
 * Position comes from player progress updates, widened from int.
 */
public interface YoukuVideoPlayView$OnProgressUpdateListener {
    /**
     * 播放进度回调
     *
     * @param currentPosition ：当前的播放进度
     */
    void onProgressUpdate(long currentPosition);

}
