package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The app's language: chosen by the user (kept under "keu_using_lang"), else the device's. */
public class LanguageManager {

    private static final String KEY_LANG = "keu_using_lang";

    /** The chosen language code, or the device's language when none was chosen. */
    public static String getLanguage() {
        String code = PreferenceStore.getInstance().getString(KEY_LANG, "");
        return TextUtils.isEmpty(code) ? Locale.getDefault().toLanguageTag() : code;
    }

    public static String getSelectedLangCode() {
        return getLanguage();
    }

    public static Locale getCurrentLocale() {
        return Locale.forLanguageTag(getLanguage().replace('_', '-'));
    }

    /** Chooses the language and makes it the default locale. */
    public static void setLanguage(String code) {
        PreferenceStore.getInstance().putString(KEY_LANG, code);
        Locale.setDefault(getCurrentLocale());
    }

    /** Records that the user confirmed the language dialog. */
    public static void onConfirm() {
        PreferenceStore.getInstance().putBoolean("key_lang_confirmed", true);
    }

    /** Sets the locale on the context's resources. */
    public static void applyLocale(Context context, Locale locale) {
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /** Today as yyyyMMdd, to tell whether the day changed. */
    public static String getDateString() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
