package com.app.shanghai.metro.ui.lead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.alipay.mobile.quinox.LauncherActivity;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the splash opens the lead pages on a first run; their start button remembers that
 * and opens the main screen, which later starts open directly.
 */
@RunWith(RobolectricTestRunner.class)
public class LeadActivityTest {

    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void aFirstRunFromALinkShowsTheLeadPagesAndThenTheMainScreenWithTheLinksPage() throws Exception {
        Intent next = splashNext(Uri.parse("metro://start?url=https://m.example/a"));
        assertEquals(LeadActivity.class.getName(), next.getComponent().getClassName());

        LeadActivity lead = Screens.open(LeadActivity.class, next);
        View start = lead.findViewById(R.id.tv_lead_start);
        Screens.shown(lead);
        assertFalse(start.isShown());
        // the user swipes to the last page, which shows the start button
        lead.vpLead.setCurrentItem(lead.vpLead.getAdapter().getCount() - 1);
        Screens.tap(start);

        Intent main = Screens.started(lead);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("https://m.example/a", main.getStringExtra("url"));
        assertEquals(1, SharePreferenceUtils.getInt("isFirstLead"));
    }

    @Test
    public void laterRunsOpenTheMainScreen() throws Exception {
        SharePreferenceUtils.putInt("isFirstLead", 1);

        Intent next = splashNext(null);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Starts the launcher as the manifest (or a link) does and waits for the screen the splash opens. */
    private static Intent splashNext(Uri link) throws InterruptedException {
        Activity launcher = Screens.open(LauncherActivity.class,
                new Intent(Intent.ACTION_VIEW, link).setClass(RuntimeEnvironment.getApplication(), LauncherActivity.class));
        long end = System.currentTimeMillis() + 6000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(launcher).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull(next);
        return next;
    }
}
