package com.app.shanghai.metro.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.app.shanghai.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "zh-rCN")
public class AppLanguageUtilsTest {

    @Test
    public void chosenLanguageDrivesTheTextsAndTheCurrentLanguage() {
        Context app = RuntimeEnvironment.getApplication();
        AppLanguageUtils.changeAppLanguage(app, "en");
        assertEquals("en", AppLanguageUtils.getCurrentLanguage());
        assertEquals("Cancel", app.getString(R.string.library_cancel));

        Context chinese = AppLanguageUtils.attachBaseContext(app, "zh");
        assertEquals("zh", AppLanguageUtils.getCurrentLanguage());
        assertEquals("取消", chinese.getString(R.string.library_cancel));

        // No choice follows the system language (Chinese here).
        AppLanguageUtils.changeAppLanguage(app, "");
        assertEquals("zh", AppLanguageUtils.getCurrentLanguage());
        assertEquals("取消", app.getString(R.string.library_cancel));
    }
}
