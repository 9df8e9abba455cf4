package com.elnozo.evooleum2021.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps the language chosen in the app ("es" or "en") in the preferences and applies it to a
 * context's resources.
 */
public class LocaleHelper {

    private static final String PREFS = "locale";
    private static final String KEY_LANGUAGE = "language";

    /**
     * Applies the stored language, or defaultLanguage while none is stored.
     */
    public static void onCreate(Context context, String defaultLanguage) {
        updateResources(context, preferences(context).getString(KEY_LANGUAGE, defaultLanguage));
    }

    /**
     * The stored language; before one is stored, the device's language where it is "es", else
     * "en".
     */
    public static String getLanguage(Context context) {
        String system = Resources.getSystem().getConfiguration().locale.getLanguage();
        String device = "es".equals(system) ? "es" : "en";
        return preferences(context).getString(KEY_LANGUAGE, device);
    }

    /**
     * Stores the language and applies it to the application's resources; an activity picks it up
     * when it is created again. The activity's own resources are left alone: they are shared with
     * every activity of the same override configuration.
     */
    public static void setLocale(Context context, String language) {
        preferences(context).edit().putString(KEY_LANGUAGE, language).apply();
        updateResources(context.getApplicationContext(), language);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
