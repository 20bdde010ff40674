package com.app.shanghai.metro.widget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;

import com.app.shanghai.library.video2.JzvdStd;
import com.app.shanghai.library.video2.VideoDataSource;

/**
 * The advert video of the gate screens. It starts muted; on mobile data it is paused so it does
 * not use the user's data.
 */
public class VideoJzvdStd extends JzvdStd {

    public VideoJzvdStd(Context context) {
        this(context, null);
    }

    public VideoJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        volume = 0f;
    }

    public void setUp(String url, String title, int screen) {
        VideoDataSource dataSource = new VideoDataSource(url);
        dataSource.title = title;
        setUp(dataSource, screen);
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void reset() {
        stopVideo();
    }

    /** Back to the start, muted, before the page is left. */
    public void resetSilence() {
        volume = 0f;
        stopVideo();
    }

    /** Back to the muted advert volume. */
    public void restVolince() {
        volume = 0f;
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    public void myResetProgressAndTime() {
        if (player != null) {
            player.seekTo(0);
        }
    }

    /** Pauses playback while the phone is on mobile data. */
    public void checkIs4G(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            pause();
        }
    }
}
