// Stand-in for the ride-code SDK's top-bar image loader (outside code): answers cached bitmaps at
// once and fetches others on a worker thread, then posts them to the handler (what 0, obj the
// bitmap, data "tag" the URL).
package com.torderix.qrcode.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImageLoader2 {
    private final Handler handler;
    private final Map<String, Bitmap> cache = new ConcurrentHashMap<>();

    public ImageLoader2(Context context, Handler handler) {
        this.handler = handler;
    }

    public Bitmap getBitmap(String url) {
        Bitmap cached = cache.get(url);
        if (cached != null) {
            return cached;
        }
        new Thread(() -> {
            Bitmap bitmap;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                return;
            }
            if (bitmap == null) {
                return;
            }
            cache.put(url, bitmap);
            Message msg = handler.obtainMessage(0, bitmap);
            Bundle data = new Bundle();
            data.putString("tag", url);
            msg.setData(data);
            handler.sendMessage(msg);
        }).start();
        return null;
    }
}
