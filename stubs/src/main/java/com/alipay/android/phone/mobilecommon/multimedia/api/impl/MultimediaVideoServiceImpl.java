package com.alipay.android.phone.mobilecommon.multimedia.api.impl;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaVideoService;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;

import java.io.File;
import java.util.HashMap;

/**
 * Stand-in for the multimedia video service: a video is at hand when it is a local file; its
 * thumbnail is its first frame (a web video's is fetched by the platform's retriever), shown as
 * the view's image or background, with the default drawable until then.
 */
public class MultimediaVideoServiceImpl extends MultimediaVideoService {
    @Override
    public boolean isVideoAvailable(String videoId) {
        return videoId != null && new File(videoId).isFile();
    }

    @Override
    public void loadVideoThumb(final String videoId, final View view, Drawable defaultDrawable,
                               final APImageDownLoadCallback callback, String businessId) {
        if (view != null && defaultDrawable != null) {
            set(view, defaultDrawable);
        }
        new Thread(() -> {
            final APImageDownloadRsp rsp = new APImageDownloadRsp();
            rsp.path = videoId;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                if (isVideoAvailable(videoId)) {
                    retriever.setDataSource(videoId);
                } else {
                    retriever.setDataSource(videoId, new HashMap<String, String>());
                }
                final Bitmap frame = retriever.getFrameAtTime(0);
                if (frame == null) {
                    throw new IllegalStateException("no frame in " + videoId);
                }
                if (view != null) {
                    view.post(() -> set(view, new BitmapDrawable(view.getResources(), frame)));
                }
                if (callback != null) {
                    callback.onSucc(rsp);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onError(rsp, e);
                }
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // nothing to release
                }
            }
        }, "video-thumb").start();
    }

    private static void set(View view, Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }
}
