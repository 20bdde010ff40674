package com.alipay.mobile.beehive.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.beehive.R;
import com.alipay.mobile.beehive.video.activity.BeeVideoPlayerActivity;
import com.alipay.mobile.beehive.video.h5.H5BeePlayerFactory;
import com.alipay.mobile.beehive.video.h5.H5PlayerViewWrapper;
import com.alipay.mobile.beehive.video.utils.TimeUtils;
import com.alipay.mobile.beehive.video.view.BeeVideoPlayerView;

import com.alipay.mobile.framework.LauncherApplicationAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The beehive video player: its screen, the H5 back key and the time texts of its tool bar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BeeVideoPlayerTest {

    @Before
    public void setUp() {
        // The host framework's process agent, which the player asks for its services.
        new LauncherApplicationAgent(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void playerScreenStartsWithItsPlayerView() {
        BeeVideoPlayerActivity activity = Robolectric.buildActivity(BeeVideoPlayerActivity.class).setup().get();
        BeeVideoPlayerView view = activity.findViewById(R.id.bee_player_view);
        assertNotNull(view);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backKeyLeavesFullScreenOfEveryH5PlayerFirst() {
        H5BeePlayerFactory factory = H5BeePlayerFactory.getInstance();
        H5PlayerViewWrapper one = factory.createView(RuntimeEnvironment.getApplication(), "k1", "v1", null);
        H5PlayerViewWrapper two = factory.createView(RuntimeEnvironment.getApplication(), "k2", "v2", null);
        assertSame(one, factory.createView(RuntimeEnvironment.getApplication(), "k1", "other", null));
        assertFalse(factory.handleBackPressed());
        one.enterFullScreen();
        two.enterFullScreen();
        assertTrue(factory.handleBackPressed());
        assertFalse(one.isFullScreen());
        assertFalse(two.isFullScreen());
        factory.destroyView("k1");
        factory.destroyView("k2");
    }

    @Test
    public void durationsRoundToSecondsAndShowHoursFromOneHour() {
        assertEquals("", TimeUtils.formatDuration(400));
        assertEquals("00:01", TimeUtils.formatDuration(600));
        assertEquals("59:59", TimeUtils.formatDuration(3599000));
        assertEquals("01:00:00", TimeUtils.formatDuration(3600000));
        assertEquals("00:00", TimeUtils.formatDurationWithZero(-5));
    }
}
