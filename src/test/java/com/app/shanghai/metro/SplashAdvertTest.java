package com.app.shanghai.metro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.alipay.mobile.quinox.LauncherActivity;
import com.app.shanghai.metro.spmodel.PictureCacheModel;
import com.app.shanghai.metro.spmodel.SplashModel;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The splash advert's display rules: the cached advert shows with its skip countdown unless its
 * rule says it was already shown.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdvertTest {

    @Before
    public void initPreferences() {
        // The preferences helper is a process-wide singleton, so earlier tests' records are cleared.
        SharePreferenceUtils.getInstance(RuntimeEnvironment.getApplication());
        SharePreferenceUtils.remove("PICTUREKEY");
        SharePreferenceUtils.remove("splash");
    }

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
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return launcher.findViewById(R.id.tvReciprocal).getVisibility();
    }
}
