package com.alipay.android.phone.mobilecommon.multimedia.api.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageLoadRequest;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.ImageLoaderListener;
import com.alipay.mobile.framework.service.common.ImageLoaderService;

/**
 * Stand-in for the multimedia image service: a web picture comes through the framework's image
 * loader, a file is decoded directly; the default drawable shows until then and stays on failure.
 * The picture goes to the request's displayer if it has one, else into its view.
 */
public class MultimediaImageServiceImpl extends MultimediaImageService {
    @Override
    public void loadImage(APImageLoadRequest request) {
        loadImage(request, request.businessId);
    }

    @Override
    public void loadImage(String path, ImageView imageView, Drawable defaultDrawable, String businessId) {
        APImageLoadRequest request = new APImageLoadRequest();
        request.path = path;
        request.imageView = imageView;
        request.defaultDrawable = defaultDrawable;
        loadImage(request, businessId);
    }

    @Override
    public void loadImage(final APImageLoadRequest request, String businessId) {
        if (request.imageView != null && request.defaultDrawable != null) {
            request.imageView.setImageDrawable(request.defaultDrawable);
        }
        final APImageDownloadRsp rsp = new APImageDownloadRsp();
        rsp.path = request.path;
        if (TextUtils.isEmpty(request.path)) {
            fail(request, rsp, new IllegalArgumentException("no picture path"));
            return;
        }
        if (!request.path.startsWith("http")) {
            Bitmap bitmap = BitmapFactory.decodeFile(request.path);
            if (bitmap != null) {
                show(request, rsp, bitmap);
            } else {
                fail(request, rsp, new IllegalArgumentException("not a picture: " + request.path));
            }
            return;
        }
        ImageLoaderService loader = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(ImageLoaderService.class.getName());
        loader.startLoad(businessId, null, request.path, new ImageLoaderListener() {
            @Override
            public void onPreLoad(String url) {
            }

            @Override
            public void onProgressUpdate(String url, double percent) {
                if (request.callback != null) {
                    request.callback.onProcess(url, (int) (percent * 100));
                }
            }

            @Override
            public void onPostLoad(String url, Bitmap bitmap) {
                show(request, rsp, bitmap);
            }

            @Override
            public void onFailed(String url, int errorCode, String msg) {
                fail(request, rsp, new Exception(msg));
            }

            @Override
            public void onCancelled(String url) {
                fail(request, rsp, new Exception("cancelled"));
            }
        }, request.width, request.height);
    }

    private static void show(APImageLoadRequest request, APImageDownloadRsp rsp, Bitmap bitmap) {
        Drawable drawable = request.imageView != null
                ? new BitmapDrawable(request.imageView.getResources(), bitmap) : new BitmapDrawable(null, bitmap);
        if (request.displayer != null) {
            request.displayer.display(request.imageView, drawable, request.path);
        } else if (request.imageView != null) {
            request.imageView.setImageDrawable(drawable);
        }
        if (request.callback != null) {
            request.callback.onSucc(rsp);
        }
    }

    private static void fail(APImageLoadRequest request, APImageDownloadRsp rsp, Exception e) {
        if (request.callback != null) {
            request.callback.onError(rsp, e);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }
}
