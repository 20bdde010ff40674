/*
 * Runnable that ImageLoadCallback posts to the target view; it sets the loaded bitmap on the
 * loader's ImageView.
 */
package com.alipay.android.shareassist.utils;

import android.graphics.Bitmap;

final class SetBitmapTask implements Runnable {
	final Bitmap bitmap;

	final ImageLoadCallback callback;

	SetBitmapTask(ImageLoadCallback callback, Bitmap bitmap) {
		this.callback = callback;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		callback.loader.imageView.setImageBitmap(bitmap);
	}
}
