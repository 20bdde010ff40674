/*
 * Receives the outcome of an image load for a share, then hands the share content to
 * WeixinApi.prepareAndSend with the context, API handle and timeline flag it was built with. A
 * loaded bitmap may first be compressed to JPEG and attached to the content. A failed load sends
 * the content unchanged. The cancel, pre-load and progress callbacks do nothing, so a cancelled
 * load sends nothing.
 */
package com.alipay.android.shareassist.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.framework.service.common.ImageLoaderListener;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

final class WeixinShareImageListener implements ImageLoaderListener {
	final ShareContent content;
	final Context context;
	final IWXAPI wxApi;
	final boolean toTimeline;
	final WeixinApi weixinApi;

	WeixinShareImageListener(WeixinApi weixinApi, ShareContent content, Context context, IWXAPI wxApi, boolean toTimeline) {
		this.weixinApi = weixinApi;
		this.content = content;
		this.context = context;
		this.wxApi = wxApi;
		this.toTimeline = toTimeline;
	}

	@Override
	public void onPreLoad(String imageUrl) {
	}

	@Override
	public void onFailed(String imageUrl, int error, String status) {
		WeixinApi.prepareAndSend(this.context, this.wxApi, this.content, this.toTimeline);
	}

	@Override
	public void onCancelled(String imageUrl) {
	}

	@Override
	public void onPostLoad(String imageUrl, Bitmap bitmap) {
		if (bitmap != null) {
				
			// Bitmaps of 2 MB or more are skipped; above 256 KB they are compressed harder
			int options = 100;
			// Uncompressed size estimate is row bytes times height; for example, 1000 bytes per
			// row by 300 rows gives 300,000, which is above 262,144 and below 2,097,152, so
			// quality 33 is used.
			int byteCount = bitmap.getRowBytes() * bitmap.getHeight();
			if(byteCount<2*1024*1024){
				if (byteCount > 256 * 1024){
					options=33;
				}
				
	            ByteArrayOutputStream stream = new ByteArrayOutputStream();
	            bitmap.compress(Bitmap.CompressFormat.JPEG, options, stream);
	            byte[] bytes = stream.toByteArray();
	            LoggerFactory.getTraceLogger().info("WeixinApi", "size="+bytes.length/1024);
	            // Only attach the image when the JPEG stays under 32 KB
	            if(bytes.length<32*1024){
	            	this.content.setImage(stream.toByteArray());
	            }
			}
            
		}
		// Runs for every bitmap outcome, so the share is still sent, without an image, when the
		// bitmap is null or either size limit is hit.
		WeixinApi.prepareAndSend(this.context, this.wxApi, this.content, this.toTimeline);
	}

	@Override
	public void onProgressUpdate(String imageUrl, double progress) {
	}
}
