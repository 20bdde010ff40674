package com.app.shanghai.metro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.alipay.mobile.quinox.LauncherActivity;
import com.app.shanghai.metro.spmodel.PictureCacheModel;
import com.app.shanghai.metro.spmodel.SplashModel;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.lead.LeadActivity;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The splash advert's display rules: the cached advert shows with its skip countdown unless its
 * rule says it was already shown; its skip button opens the next screen at once.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdvertTest {

    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void aFirstOnlyAdvertShowsOnTheFirstLaunchAlone() {
        SharePreferenceUtils.putObject("PICTUREKEY", advert("first"));

        assertEquals(View.VISIBLE, skipButtonOfANewLaunch());
        assertEquals(View.GONE, skipButtonOfANewLaunch());
    }

    @Test
    public void anEverydayAdvertShowsAgainOnANewDayButNotTwiceADay() {
        SharePreferenceUtils.putObject("PICTUREKEY", advert("everyday-first"));
        SplashModel shownYesterday = new SplashModel();
        shownYesterday.setHasShow(true);
        shownYesterday.setImageUrl("https://ad.example/splash.png");
        shownYesterday.setTime("2000-01-01");
        SharePreferenceUtils.putObject("splash", shownYesterday);

        assertEquals(View.VISIBLE, skipButtonOfANewLaunch());
        assertEquals(View.GONE, skipButtonOfANewLaunch());
    }

    @Test
    public void skippingTheAdvertOpensTheNextScreenAtOnce() {
        SharePreferenceUtils.putObject("PICTUREKEY", advert("everytime"));
        Activity launcher = Screens.open(LauncherActivity.class);

        Screens.tap(launcher, R.id.tvReciprocal);

        assertEquals(LeadActivity.class.getName(), Screens.started(launcher).getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void noCachedAdvertMeansTheShortSplash() {
        assertEquals(View.GONE, skipButtonOfANewLaunch());
    }

    private static PictureCacheModel advert(String rule) {
        PictureCacheModel model = new PictureCacheModel();
        model.setSplashPicturePath("https://ad.example/splash.png");
        model.setDisplayRule(rule);
        return model;
    }

    private static int skipButtonOfANewLaunch() {
        Activity launcher = Screens.open(LauncherActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return launcher.findViewById(R.id.tvReciprocal).getVisibility();
    }
}
