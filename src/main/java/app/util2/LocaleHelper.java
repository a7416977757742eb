/*
 * Chooses and applies the app language from a static cache that is filled from the stored
 * preference. An empty preference is replaced by the first supported system language, and that
 * language is saved back. wrapContext and applyLocale push the cached locale into a context or
 * configuration, loading it first when needed. Codes other than tr, de, pl and en resolve through
 * system detection.
 */
package app.util2;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import idu.com.radio.radyoturk.R;
import idu.com.radio.radyoturk.preferences.PreferencesManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LocaleHelper {

    public static final Locale TURKISH = new Locale("tr");

    public static final Locale GERMAN = new Locale("de");
    public static final Locale ENGLISH = new Locale("en");
    
    public static final Locale POLISH = new Locale("pl");


    /**
     * Cached chosen locale; it stays null until applyPreferredLocale runs and is read through
     * getLocale.
     */
    public static Locale currentLocale;

    public static Locale getLocale(Context context) {
        if (currentLocale == null)
            applyPreferredLocale(context);
        return currentLocale;
    }

    /**
     * Returns a locale built only from a language code, so country and script are dropped.
     * Example: a system list of fr, pl, en yields pl.
     */
    public static Locale detectSystemLocale() {
        List<String> languages = new ArrayList<>();

        // From API 24 every user-preferred locale is checked in order; older releases expose only
        // the primary one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = Resources.getSystem().getConfiguration().getLocales();
            for (int i = 0; i < localeList.size(); i++)
                languages.add(localeList.get(i).getLanguage());
        } else {
            languages.add(Resources.getSystem().getConfiguration().locale.getLanguage());
        }

        String language = null;
        
        // Pick the first system language that is supported (tr, de, pl, en)
        for (String lang : languages) {
            Locale locale = new Locale(lang);
            if (isTurkish(locale) || isGerman(locale) || isPolish(locale) || isEnglish(locale)) {
                language = lang;
                break;
            }
        }

        // Fall back to German when no supported language is found
        if (language == null) {
            language = "de";
        }

        return new Locale(language);
    }

    public static String getLocalizedString(Context context, Locale locale) {
        // Works on a copy of the configuration, so the context's own resources keep their locale
        // while the summary string is read in the given one.
        Configuration conf = new Configuration(context.getResources().getConfiguration());
        conf.setLocale(locale);
        return context.createConfigurationContext(conf).getText(R.string.language_setting_summary).toString();
    }

    /**
     * Only the language part is compared, so en_US and en_GB both count as English.
     */
    public static Boolean isEnglish(Locale locale) {
        return locale.getLanguage().equals(ENGLISH.getLanguage());
    }

    public static Boolean isGerman(Locale locale) {
        return locale.getLanguage().equals(GERMAN.getLanguage());
    }

    public static Boolean isPolish(Locale locale) {
        return locale.getLanguage().equals(POLISH.getLanguage());
    }

    public static Boolean isTurkish(Locale locale) {
        return locale.getLanguage().equals(TURKISH.getLanguage());
    }

    public static Context wrapContext(Context context) {
        final Locale locale = getLocale(context);

        // Strictly above API 24, so API 24 itself takes the legacy branch. Here the locale is set
        // on the resources' configuration and a new context is derived, so callers must use the
        // returned context.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Configuration configuration = context.getResources().getConfiguration();
            configuration.setLocale(locale);
            configuration.setLayoutDirection(locale);
            return context.createConfigurationContext(configuration);
        } else {
            // The legacy path updates the existing resources in place and returns the same
            // context.
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            configuration.setLayoutDirection(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            return context;
        }
    }

    /** The name some callers use for wrapContext. */
    public static Context wrap(Context context) {
        return wrapContext(context);
    }

    /**
     * Sets the cached locale and its layout direction on the given configuration and returns that
     * same object.
     */
    public static Configuration applyLocale(Context context, Configuration configuration) {
        final Locale locale = getLocale(context);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
            configuration.setLayoutDirection(locale);
        } else {
            configuration.locale = locale;
            configuration.setLayoutDirection(locale);
        }
        return configuration;
    }

    public static void applyPreferredLocale(Context context) {
        String language = PreferencesManager.getInstance(context).getLocale();

        // A blank stored value triggers detection and is overwritten with the detected code, so
        // later calls skip detection. Example: stored blank and a system list of fr, en saves and
        // applies en.
        if (language.trim().isEmpty()) {
            language = detectSystemLocale().getLanguage();
            PreferencesManager manager = PreferencesManager.getInstance(context.getApplicationContext());
            // Clears the cached locale so the next read picks up the new value.
            currentLocale = null;
            manager.locale = language;
            manager.putString("Locale", language);
        }

        Locale locale;
        switch (language) {
            case "tr":
                locale = new Locale("tr");
                break;
            case "pl":
                locale = new Locale("pl");
                break;

            case "en":
                locale = new Locale("en");
                break;


            case "de":
                locale = new Locale("de");
                break;

            // "system" is never saved here, so it re-runs detection on every call and follows
            // changes to the system language; unknown codes take the same path.
            case "system":
            default:
                locale = detectSystemLocale();
                break;
        }

        // Also sets the JVM default locale, which affects formatting done through
        // Locale.getDefault across the process.
        Locale.setDefault(locale);

         currentLocale = locale;
    }
}
