/*
 * Calls PreloadHandler.preload each time it runs and keeps no state.
 */
package com.alipay.android.phone.mobilesdk.monitor.handlers;

final class PreloadRunnable implements Runnable {
	
	@Override
	public final void run() {
        PreloadHandler.preload();
	}
}
