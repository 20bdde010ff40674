package com.app.shanghai.metro.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.HashMap;

/**
 * Shows the first frame of a video as its thumbnail; the frame is fetched off the main thread.
 */
public class MediaUtils {

    public static void setFirstBitmap(final String videoUrl, final ImageView imageView) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap frame = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoUrl, new HashMap<String, String>());
                frame = retriever.getFrameAtTime();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
            final Bitmap result = frame;
            if (result != null) {
                main.post(() -> imageView.setImageBitmap(result));
            }
        }).start();
    }
}
