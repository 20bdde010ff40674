package com.app.shanghai.metro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.app.shanghai.metro.spmodel.SplashModel;
import com.app.shanghai.metro.ui.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharePreferenceUtilsTest {

    @Rule
    public final Screens.App app = new Screens.App();

    private static SplashModel splash(String url) {
        SplashModel model = new SplashModel();
        model.setImageUrl(url);
        model.setTime("2024-03-05");
        model.setHasShow(true);
        return model;
    }

    @Test
    public void objectsAndListsComeBackAsSaved() {
        SharePreferenceUtils.saveSharePerfence("splash", splash("http://a/1.png"));
        SplashModel back = SharePreferenceUtils.getObject("splash", SplashModel.class);
        assertEquals("http://a/1.png", back.getImageUrl());
        assertEquals("2024-03-05", back.getTime());
        assertTrue(back.isHasShow());

        SharePreferenceUtils.saveSharePerfence("list", Arrays.asList(splash("x"), splash("y")));
        List<SplashModel> list = SharePreferenceUtils.getList("list", SplashModel.class);
        assertEquals(2, list.size());
        assertEquals("y", list.get(1).getImageUrl());

        // A null value leaves the stored one; remove drops it.
        SharePreferenceUtils.saveSharePerfence("splash", null);
        assertEquals("http://a/1.png", SharePreferenceUtils.getObject("splash", SplashModel.class).getImageUrl());
        SharePreferenceUtils.remove("splash");
        assertNull(SharePreferenceUtils.getObject("splash", SplashModel.class));
    }

    @Test
    public void secretObjectsAreStoredEncrypted() {
        SharePreferenceUtils.saveSharePerfenceSecret("user", splash("secret-url"));
        String raw = RuntimeEnvironment.getApplication()
                .getSharedPreferences("MetroConfig", Context.MODE_PRIVATE).getString("user", "");
        assertFalse(raw.contains("secret-url"));
        assertEquals("secret-url", SharePreferenceUtils.getSharePerfenceSecret("user", SplashModel.class).getImageUrl());
    }

    @Test
    public void missingKeysReadAsDefaults() {
        assertEquals("", SharePreferenceUtils.getString("nothing"));
        assertEquals(0, SharePreferenceUtils.getInt("nothing"));
        assertTrue(SharePreferenceUtils.getBoolean("nothing", true));
        assertNull(SharePreferenceUtils.getList("nothing", SplashModel.class));
        SharePreferenceUtils.putInt("isFirst", 1);
        SharePreferenceUtils.putString("language", "en");
        assertEquals(1, SharePreferenceUtils.getInt("isFirst"));
        assertEquals("en", SharePreferenceUtils.getString("language"));
    }
}
