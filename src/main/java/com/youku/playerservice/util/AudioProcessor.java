/*
 * Requests and abandons gain-type audio focus on the music stream for the one focus-change
 * listener passed to the constructor.
 */
package com.youku.playerservice.util;

import android.content.Context;
import android.media.AudioManager;

import com.youku.player.util.Logger;

public class AudioProcessor {
    
    public static final String TAG = "AudioProcessor";
    protected AudioManager.OnAudioFocusChangeListener mListener = null;
    
    public AudioProcessor(AudioManager.OnAudioFocusChangeListener listener) {
        mListener = listener;
    }
    
    public void start(Context context) {
        // The AudioManager is looked up through the application context rather than the caller's
        // context.
        Context c = context.getApplicationContext();
        AudioManager am = (AudioManager)c.getSystemService(Context.AUDIO_SERVICE);
        int ret = am.requestAudioFocus(mListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        // The request result is only logged, so start behaves the same whether focus was granted
        // or refused.
        Logger.d(TAG, "audio start " + ret);
    }
    
    public void stop(Context context) {
        Logger.d(TAG, "audio stop");
        Context c = context.getApplicationContext();
        AudioManager am = (AudioManager)c.getSystemService(Context.AUDIO_SERVICE);
        // Focus is abandoned for the same listener instance that start registered.
        am.abandonAudioFocus(mListener);
    }

}
