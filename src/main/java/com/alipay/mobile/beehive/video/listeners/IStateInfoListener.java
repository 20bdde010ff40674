package com.alipay.mobile.beehive.video.listeners;

import android.os.Bundle;

/**
 * 状态信息回调
 */
public interface IStateInfoListener {
	/**
	 * 初始化成功
	 */
	void onInited();

	/**
	 * 播放释放
	 */
	void onReleased();

	/**
	 * 视频已经准备好
	 */
	void onPrepared(Bundle bundle);

	/**
	 * 播放开始
	 */
	void onPlaying();
	
	/**
	 * 播放暂停
	 */
	void onPaused();
	
	/**
	 * 播放停止
	 */
	void onStopped();
	
	/**
	 * Seek开始
	 */
	void onSeekStart();

	/**
	 * Seek完成
	 */
	void onSeekComplete(Bundle bundle);
	
	/**
	 * 缓冲开始
	 */
	void onBufferingStart();

	/**
	 * 已结束缓冲
	 */
	void onBufferingComplete(Bundle bundle);

	/**
	 * 更新缓冲进度
	 * @param nProgress
	 */
	void onBufferingUpdate(int nProgress, Bundle bundle);

	/**
	 * 播放进度更新
	 * @param pos
	 */
	void onProgressUpdate(long pos);
	
	/**
	 * 视频播放完毕
	 */
	 void onCompletion(Bundle bundle);
	
	 /**
	  * 播放过程中的错误回调
	  * @param extra
	  */
	 void onError(int what, String extra, Bundle bundle);
	
	 /**
	  * 其他信息回调
	  *
	  * @param extra
	  */
	 boolean onInfo(int what, String extra, Bundle bundle);
	 
	 /**
	  * 视频大小变化
	  * @param width
	  * @param height
	  */
	 void onVideoSizeChanged(int width, int height, Bundle bundle);

}
