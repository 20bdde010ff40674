package com.youku.playerservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.youku.playerservice.data.SdkVideoInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Seeking in the Youku player: a target at or past the end completes the play instead. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayerSeekTest {
    private BasePlayerImpl player;
    private final boolean[] completed = new boolean[1];

    @Before
    public void setUp() {
        player = new BasePlayerImpl(RuntimeEnvironment.getApplication(), new PlayerConfig());
        player.mVideoInfo = new SdkVideoInfo();
        player.mVideoInfo.setDuration(10000);
        player.addPlayEventListener(new SimplePlayerEventListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                completed[0] = true;
            }
        });
    }

    @Test
    public void seekInsideTheVideoMovesThePlayer() {
        player.seekTo(3000);
        assertEquals(3000, player.mVideoInfo.getProgress());
        assertTrue(player.isSeeking);
        assertEquals(3000, player.mMediaPlayer.getCurrentPosition());
        assertFalse(completed[0]);
    }

    @Test
    public void seekPastTheEndCompletesWithProgressAtTheEnd() {
        player.seekTo(12000);
        assertEquals(10000, player.mVideoInfo.getProgress());
        assertTrue(completed[0]);
        assertEquals(0, player.mMediaPlayer.getCurrentPosition());
        assertFalse(player.isSeeking);
    }
}
