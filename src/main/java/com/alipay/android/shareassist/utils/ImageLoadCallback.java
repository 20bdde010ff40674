/*
 * Receives the result of a load started by ImageLoader and hands a non-null bitmap to the loader's
 * ImageView via a posted SetBitmapTask. Failures are only logged; cancel, pre-load and progress
 * events are ignored.
 */
package com.alipay.android.shareassist.utils;

import android.graphics.Bitmap;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.service.common.ImageLoaderListener;

final class ImageLoadCallback implements ImageLoaderListener {
	final ImageLoader loader;

	ImageLoadCallback(ImageLoader imageLoader) {
		loader = imageLoader;
	}

	@Override
	public final void onCancelled(String url) {

	}

	@Override
	public final void onFailed(String url, int errorCode, String msg) {
		LoggerFactory.getTraceLogger().warn("ImageLoader", "loadImage fail");
	}

	@Override
	public final void onPostLoad(String url, Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		if (loader.imageView != null) {
			// The bitmap is set through View.post, so it is applied on the view's UI thread.
			loader.imageView.post(new SetBitmapTask(this, bitmap));
		}
	}

	@Override
	public final void onPreLoad(String url) {

	}

	@Override
	public final void onProgressUpdate(String url, double percent) {

	}

}
