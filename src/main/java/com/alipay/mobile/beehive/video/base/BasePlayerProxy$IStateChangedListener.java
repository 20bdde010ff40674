package com.alipay.mobile.beehive.video.base;

/**
 * Called on the main thread with the new state and the previous one.
 */
public interface BasePlayerProxy$IStateChangedListener {
	void onStateChanged(int state, int pre);
}
