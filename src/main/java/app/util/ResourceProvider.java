/*
 * Looks up strings and integers in the Application's resources through one shared instance. The
 * static methods getInstance, get and instance all return that same object. Where a Context is
 * passed, it is used instead of the Application. A language tag reads the string from a copy of
 * the resources set to that locale.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.quavovo.hsing.HSingApplication;

import java.util.Locale;

/** The app's resource look-ups, against the Application's resources. */
public class ResourceProvider {

    public static final ResourceProvider instance = new ResourceProvider();

    public static ResourceProvider getInstance() {
        return instance;
    }

    public static ResourceProvider get() {
        return instance;
    }

    public static ResourceProvider instance() {
        return instance;
    }

    private Context context() {
        return HSingApplication.getInstance();
    }

    public String getString(int id) {
        return context().getString(id);
    }

    public String getString(int id, Context context) {
        // A null context falls back to the Application.
        return (context != null ? context : context()).getString(id);
    }

    public String getText(int id) {
        return context().getString(id);
    }

    public int getInteger(int id) {
        return context().getResources().getInteger(id);
    }

    /** The string in the given language (a locale tag such as "en" or "zh-TW"), else in the app's. */
    public String getStringByLang(int id, String lang) {
        if (TextUtils.isEmpty(lang)) {
            return getString(id);
        }
        // Copied so that setting the locale leaves the app's own configuration unchanged.
        Configuration config = new Configuration(context().getResources().getConfiguration());
        // Underscores become hyphens, so "zh_TW" turns into "zh-TW", the form that forLanguageTag
        // reads.
        config.setLocale(Locale.forLanguageTag(lang.replace('_', '-')));
        return context().createConfigurationContext(config).getString(id);
    }
}
