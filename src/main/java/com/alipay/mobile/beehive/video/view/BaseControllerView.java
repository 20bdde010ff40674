/*
 * Abstract control-bar view that inflates its subclass layout during construction, keeps playing
 * and mute flags, and holds the seek, operation, visibility and gesture listeners that callers
 * register. Show, hide and toggle requests are each wrapped in a task object and passed to
 * runOnUIThread, which runs them at once on the main thread or posts them to the main-looper
 * handler otherwise. Auto-hide works by posting mHideRunnable on that same handler after the
 * animation time plus an interval, and each show first cancels any pending hide.
 */
package com.alipay.mobile.beehive.video.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 播放控制条VIEW
 * 
 */

public abstract class BaseControllerView extends RelativeLayout implements IPlayControlInterface {
	/** 默认动画进入退出时间，单位：毫秒 */
	protected static final long DEFAULT_ANIM_DURATION = 600L;
	/** 默认自动隐藏间隔时间，单位：毫秒 */
	protected static final long DEFAULT_HIDE_INTERVAL = 3 * 1000L;
	/** 播放器状态：是否正在播放 */
	protected volatile boolean mIsPlaying = false;
	/** 播放器状态：是否静音 */
	protected volatile boolean mIsMute = false;

	protected IGestureListener mGestListener;
	protected IOperListener mOperListener;
	protected ISeekOperListener mSeekListener;
	protected IVisibleListener mVisibleListener;
	
	/**
	 * Bound to the main looper, so posted tasks and the delayed hide run on the main thread
	 * whichever thread calls in.
	 */
	protected Handler mMainHandler = new Handler(Looper.getMainLooper());
	
	/**
	 * A single shared instance, so removeCallbacks in showControl and releaseControl can find and
	 * cancel a pending hide.
	 */
	protected Runnable mHideRunnable = new HideControlTask(this);

	private static final boolean ANIM_ENABLED = false;
	
	// 动画状态
	/** 动画状态：正在显示 */
	private static final int ANIM_SHOWING = 0;
	/** 动画状态：已经显示 */
	private static final int ANIM_SHOWED = 1;
	/** 动画状态：正在隐藏 */
	private static final int ANIM_HIDING = 2;
	/** 动画状态：已经隐藏 */
	private static final int ANIM_HIDED = 3;

	ObjectAnimator mShowAnimator;
	ObjectAnimator mHideAnimator;
	int mAnimState = ANIM_HIDED;
	
	/**
	 * 子类可以给布局内部的文件、子布局赋值
	 * @param context
	 * @param root  根布局
     */
	protected abstract void viewInflated(Context context, View root);

	public BaseControllerView(Context context) {
		super(context);
		initView(context);
	}

	public BaseControllerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public BaseControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}


	/**
	 * 初始化View
	 * @param context
     */
	private void initView(Context context) {
		// Uses this as the root, so the layout's views become children of the control bar before
		// viewInflated lets the subclass look them up. This runs inside the constructor, so
		// subclass field initializers have not run yet.
		LayoutInflater.from(context).inflate(getLayoutId(),this);
		viewInflated(context, this);
	}

	@Override
	public boolean isPlaying() {
		return mIsPlaying;
	}

	@Override
	public void setPlaying(boolean isplaying) {
		mIsPlaying = isplaying;
	}

	@Override
	public void setMute(boolean mute) {
		mIsMute = mute;
	}

	@Override
	public boolean isMute() {
		return mIsMute;
	}

	@Override
	public void setIsSeeking(boolean isSeeking) {
		//空实现
	}

	@Override
	public void setInitParams(Bundle bundle) {
		//空实现
	}

	
	/*-------------------------各回调方法监听设置--------------------------------*/
	@Override
	public void setSeekListener(ISeekOperListener listener) {
		mSeekListener = listener;
	}

	@Override
	public void setOperListener(IOperListener listener) {
		mOperListener = listener;
	}

	@Override
	public void setVisibleListener(IVisibleListener listener) {
		mVisibleListener = listener;
	}

	@Override
	public void setGestureListener(IGestureListener listener) {
		mGestListener = listener;
	}

	@Override
	public void updateProgress(long position, long duration) {
		//空实现
	}

	/*----------------------------总体实现------------------------------------*/	
	@Override
	public void showControl(boolean bAutoHide, boolean bAnimation) {
		showControl(bAutoHide, DEFAULT_HIDE_INTERVAL, bAnimation);
	}


	@Override
	public void showControl(boolean bAutoHide, long interval,boolean bAnimation) {
		// Cancels any earlier hide, so repeated show calls restart the timer instead of hiding
		// early.
		mMainHandler.removeCallbacks(mHideRunnable);
		if (bAutoHide) {
			// The delay includes the show animation time. With the default interval, the hide is
			// posted 600 + 3000 = 3600 ms after this call.
			mMainHandler.postDelayed(mHideRunnable, DEFAULT_ANIM_DURATION+interval);
		}
		runOnUIThread(new ControlShowTask(this, bAnimation));
	}

	@Override
	public void hideControl(final boolean bAnimation) {
		runOnUIThread(new ControlHideTask(this, bAnimation));
	}
	
	@Override
	public void showOrHideControl(boolean bAutoHide, boolean bAnimation) {
		showOrHideControl(bAutoHide, DEFAULT_HIDE_INTERVAL, bAnimation);
	}


	@Override
	public void showOrHideControl(boolean bAutoHide, long interval,boolean bAnimation) {
		runOnUIThread(new AutoHideTask(this, bAutoHide, interval, bAnimation));
	}

	@Override
	public void releaseControl() {
		// Hides without animation and cancels the pending auto-hide. The visibility listener is
		// left set, while the other three listeners are cleared.
		hideControl(false);
		mMainHandler.removeCallbacks(mHideRunnable);
		mSeekListener = null;
		mOperListener = null;
		mGestListener = null;
	}
	
	/**
	 * 将当前任务绑定到UI线程中运行
	 * @param r
	 */
	protected void runOnUIThread(Runnable r) {
		if (null == r) {
			return;
		}
		else if (Looper.getMainLooper() == Looper.myLooper()) {
			// On the main thread the task runs synchronously, so its effect is applied before this
			// call returns.
			r.run();
		} 
		else {
			mMainHandler.post(r);
		}
	}
	/**
	 * 
	 * 回调外部的visible状态
	 * @param vis
	 */
	protected void notifyVisible(boolean vis){
		if(mVisibleListener != null){
			runOnUIThread(new VisibleListenerNotifier(this,vis));
		}
	}
	
}
