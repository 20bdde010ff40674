/*
 * Holds one share icon's URL, target view and requested size. load() starts an ImageLoaderService
 * fetch tagged SHARE_ICON, and the ImageLoadCallback it passes later sets the bitmap on the view.
 */
package com.alipay.android.shareassist.utils;

import android.widget.ImageView;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.ImageLoaderService;

public class ImageLoader {

	private final String imageUrl;
	/**
	 * Package-private so ImageLoadCallback and SetBitmapTask can reach the target view.
	 */
	final ImageView imageView;
	private final int width;
	private final int height;

	public ImageLoader(String imgUrl, ImageView imageView, int width, int height) {
		imageUrl = imgUrl;
		this.imageView = imageView;
		this.width = width;
		this.height = height;
	}

	public final void load() {
		try {
			ImageLoaderService imageLoaderService = (ImageLoaderService) LauncherApplicationAgent
					.getInstance().getMicroApplicationContext()
					.findServiceByInterface(ImageLoaderService.class.getName());
			ImageLoadCallback imageLoadCallback = new ImageLoadCallback(this);
			imageLoaderService.startLoad("SHARE_ICON", null,
					imageUrl, imageLoadCallback, width, height);
		} catch (Exception e) {
			// Any exception is swallowed, including a null service failing at startLoad, and the
			// view keeps its current image.
			return;
		}
	}
}
