package com.app.shanghai.metro.ui.mine.language;

import static com.app.shanghai.metro.ui.Screens.next;
import static com.app.shanghai.metro.ui.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alipay.mobile.quinox.LauncherActivity;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.mine.setting.SettingActivity;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The language screen, opened from Settings, stores the choice; after the app starts again the
 * screens show their texts in that language.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void theChosenLanguageShowsAfterARestart() throws Exception {
        // signed in, so that Settings shows its log-out row
        Screens.signIn();
        SettingActivity settings = Screens.open(SettingActivity.class);
        tap(settings, R.id.tv_language);
        LanguageActivity language = next(settings, LanguageActivity.class);

        tap(language, R.id.ll_en);
        assertEquals("en", SharePreferenceUtils.getString("languageStatus"));
        assertEquals("Log out", logoutTextAfterRestart());

        tap(language, R.id.ll_zh);
        assertEquals("zh", SharePreferenceUtils.getString("languageStatus"));
        assertEquals("退出登录", logoutTextAfterRestart());
    }

    private static String logoutTextAfterRestart() throws InterruptedException {
        Screens.open(LauncherActivity.class);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        SettingActivity settings = Screens.open(SettingActivity.class);
        return Screens.text(settings, R.id.tv_logon_out);
    }
}
