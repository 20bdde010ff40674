package com.app.shanghai.library.video2;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;

/**
 * A small video player: the video's picture with a thumbnail over it until playback starts.
 * setUp picks the source, startVideo() starts it (a tap also starts or pauses it), stopVideo() stops
 * and shows the thumbnail again, releaseVideo() also forgets the source. A source that cannot be
 * played leaves the thumbnail up.
 */
public class JzvdStd extends FrameLayout implements TextureView.SurfaceTextureListener {

    public final ImageView thumbImageView;
    private final TextureView textureView;
    protected MediaPlayer player;
    protected VideoDataSource source;
    private Surface surface;
    private boolean startWhenReady;
    private boolean isPrepared;
    protected float volume = 1f;

    public JzvdStd(Context context) {
        this(context, null);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (player != null && player.isPlaying()) {
                player.pause();
            } else if (player != null) {
                if (isPrepared) {
                    thumbImageView.setVisibility(View.GONE);
                    player.start();
                }
            } else {
                startVideo();
            }
        });
    }

    /** Chooses what to play; screen is the player's mode (0 normal). */
    public void setUp(VideoDataSource source, int screen) {
        stopVideo();
        this.source = source;
    }

    /** Starts playing the source, as soon as the picture surface is ready. */
    public void startVideo() {
        if (source == null || source.url == null) {
            return;
        }
        if (surface == null) {
            startWhenReady = true;
            return;
        }
        startWhenReady = false;
        releasePlayer();
        MediaPlayer mp = new MediaPlayer();
        try {
            if (source.isAsset()) {
                AssetFileDescriptor afd = getContext().getAssets().openFd(source.url);
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
            } else {
                mp.setDataSource(getContext(), Uri.parse(source.url));
            }
        } catch (IOException | RuntimeException e) {
            mp.release();
            thumbImageView.setVisibility(View.VISIBLE);
            return;
        }
        player = mp;
        mp.setSurface(surface);
        mp.setVolume(volume, volume);
        mp.setOnPreparedListener(prepared -> {
            isPrepared = true;
            thumbImageView.setVisibility(View.GONE);
            prepared.start();
        });
        mp.setOnCompletionListener(done -> thumbImageView.setVisibility(View.VISIBLE));
        mp.setOnErrorListener((failed, what, extra) -> {
            thumbImageView.setVisibility(View.VISIBLE);
            return true;
        });
        mp.prepareAsync();
    }

    /** Stops playing and shows the thumbnail. */
    public void stopVideo() {
        startWhenReady = false;
        releasePlayer();
        thumbImageView.setVisibility(View.VISIBLE);
    }

    /** Stops playing and forgets the source. */
    public void releaseVideo() {
        stopVideo();
        source = null;
    }

    private void releasePlayer() {
        isPrepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (startWhenReady) {
            startVideo();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        stopVideo();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
