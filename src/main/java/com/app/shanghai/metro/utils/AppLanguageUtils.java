package com.app.shanghai.metro.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Switches the app between Chinese and English. An empty language follows the system's.
 */
public class AppLanguageUtils {

    private static Locale toLocale(String language) {
        if (ConstantLanguages.ENGLISH.equals(language)) {
            return Locale.ENGLISH;
        }
        if (ConstantLanguages.SIMPLIFIED_CHINESE.equals(language)) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        // the device's own language, not the default locale this class may have set before
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /** Applies the language to the context's resources and makes it the default locale. */
    public static void changeAppLanguage(Context context, String language) {
        Locale locale = toLocale(TextUtils.isEmpty(language) ? null : language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** A context whose resources load in the given language, for attachBaseContext. */
    public static Context attachBaseContext(Context context, String language) {
        Locale locale = toLocale(TextUtils.isEmpty(language) ? null : language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(configuration);
    }

    /** "zh" while Chinese is in use, else "en". */
    public static String getCurrentLanguage() {
        return Locale.getDefault().getLanguage().startsWith(ConstantLanguages.SIMPLIFIED_CHINESE)
                ? ConstantLanguages.SIMPLIFIED_CHINESE : ConstantLanguages.ENGLISH;
    }
}
