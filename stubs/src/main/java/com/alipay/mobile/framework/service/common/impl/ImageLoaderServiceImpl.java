package com.alipay.mobile.framework.service.common.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.framework.service.common.ImageLoaderListener;
import com.alipay.mobile.framework.service.common.ImageLoaderService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the framework's image loader: the picture is fetched over HTTP on a background
 * thread and decoded, sampled down by powers of two to about the asked size; callbacks run on the
 * main thread.
 */
public class ImageLoaderServiceImpl extends ImageLoaderService {
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);
    private final Handler mMain = new Handler(Looper.getMainLooper());

    @Override
    public void startLoad(String owner, String source, final String url, final ImageLoaderListener listener,
                          final int width, final int height) {
        mMain.post(() -> listener.onPreLoad(url));
        mExecutor.execute(() -> {
            try {
                byte[] data = fetch(url);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                int sample = 1;
                while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width
                        && options.outHeight / (sample * 2) >= height) {
                    sample *= 2;
                }
                options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                mMain.post(() -> {
                    if (bitmap != null) {
                        listener.onPostLoad(url, bitmap);
                    } else {
                        listener.onFailed(url, 1, "not a picture");
                    }
                });
            } catch (final Exception e) {
                mMain.post(() -> listener.onFailed(url, 2, e.getMessage()));
            }
        });
    }

    private static byte[] fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
        mExecutor.shutdown();
    }
}
