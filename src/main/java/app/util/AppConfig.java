package app.util;

import com.quavovo.hsing.HSingApplication;

import java.util.Locale;

/** Build and region switches of the app. */
public final class AppConfig {

    private AppConfig() {
    }

    /** Whether the link seats show the users' charms (a server switch kept in the preferences, on by default). */
    public static boolean isCharmsVisible() {
        return PreferenceHelper.getInstance().getBoolean("key_charms_visible", true);
    }

    /** Whether a short live list is padded with empty cards up to its banner (a server switch, off by default). */
    public static boolean shouldFillEmptyItems() {
        return PreferenceHelper.getInstance().getBoolean("key_fill_empty_items", false);
    }

    /** Whether the live income is counted in diamonds (a server switch, off by default). */
    public static boolean isDiamondMode() {
        return PreferenceHelper.getInstance().getBoolean("key_diamond_mode", false);
    }

    /** Whether events are reported by their short tokens instead of their names (a server switch, off by default). */
    public static boolean useEventToken() {
        return PreferenceHelper.getInstance().getBoolean("key_use_event_token", false);
    }

    /** Whether a song's original vocal is offered as a guide (a server switch, on by default). */
    public static boolean isOrigEnabled() {
        return PreferenceHelper.getInstance().getBoolean("key_orig_enabled", true);
    }

    /** Whether this build is debuggable (a developer's build). */
    public static boolean isDebugMode() {
        return (HSingApplication.getInstance().getApplicationInfo().flags
                & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Whether this is a beta build: the channel name ends in "beta". */
    public static boolean isBetaMode() {
        return ApiConfig.CHANNEL.endsWith("beta");
    }

    /** True for the build of the other channel ("wekara"). */
    public static boolean isAlternateChannel() {
        return "wekara".equals(ApiConfig.CHANNEL);
    }

    /** True outside the home market: the device's country is not China. */
    public static boolean isOverseas() {
        Locale locale = HSingApplication.getInstance().getResources().getConfiguration().getLocales().get(0);
        return !"CN".equalsIgnoreCase(locale.getCountry());
    }

    private static boolean isCountry(String country) {
        Locale locale = HSingApplication.getInstance().getResources().getConfiguration().getLocales().get(0);
        return country.equalsIgnoreCase(locale.getCountry());
    }

    public static boolean isVietnam() {
        return isCountry("VN");
    }

    public static boolean isTaiwan() {
        return isCountry("TW");
    }

    public static boolean isSaudi() {
        return isCountry("SA");
    }

    public static boolean isIndia() {
        return isCountry("IN");
    }

    /** True for the "720" channel's build, which takes feedback in its own screen. */
    public static boolean isFeedback720Flavor() {
        return "720".equals(ApiConfig.CHANNEL);
    }

    /** True when the installed package is the "720" build. */
    public static boolean isFeedback720Build() {
        return HSingApplication.getInstance().getPackageName().endsWith(".720");
    }

    /**
     * True when a new account was just made by a third-party sign-in (Facebook 3, Google 5, LINE 6,
     * Zalo 7): it has no UID password yet, so the main screen first asks for one.
     */
    public static boolean needsRegister() {
        int loginType = HSingApplication.getInstance().loginType;
        boolean thirdParty = loginType == 3 || loginType == 5 || loginType == 6 || loginType == 7;
        return thirdParty && UserManager.getInstance().isNewRegister();
    }

    /** The key the native login service knows this app by: its package name. */
    public static String getAppKey() {
        return HSingApplication.getInstance().getPackageName();
    }

    /** A visitor browses without an account: the gift panel offers no free flower. */
    public static boolean isVisitor() {
        return !HSingApplication.getInstance().isLoggedIn();
    }

    /** The gift panel's country category is shown outside the home market. */
    public static boolean isCountryGiftEnabled() {
        return isOverseas();
    }

    /** Clans (the gift panel's clan tab) are on in every build. */
    public static boolean isClanEnabled() {
        return true;
    }

    /** The live room's multi-receiver gifts and receivers' charm values are on in every build. */
    public static boolean isFeatureEnabled() {
        return true;
    }

    /** The app's own songs are read by the native decoder (AudioJNI), which gives their length. */
    public static boolean useNativeAudioDecoder() {
        return true;
    }

    /** The home tabs use the larger title text where the tab names are short (Chinese scripts). */
    public static boolean isLargeTabText() {
        return isChineseScript();
    }

    private static boolean isChineseScript() {
        Locale locale = HSingApplication.getInstance().getResources().getConfiguration().getLocales().get(0);
        return "zh".equalsIgnoreCase(locale.getLanguage());
    }

    /** The task center's menu entry is shown to users with an account; visitors have no tasks. */
    public static boolean isTaskCenterEnabled() {
        return !isVisitor();
    }

    /**
     * Topics may be long (40 characters, spaces allowed) in the languages that write words apart;
     * the Chinese-script builds keep them to 15 without spaces.
     */
    public static boolean isLongInputAllowed() {
        return !isChineseScript();
    }

    /** Chinese-script text is limited by its ASCII length (a wide character counts twice). */
    public static boolean isAsciiLengthLimited() {
        return isChineseScript();
    }
}
