package app.util;

import com.quavovo.hsing.HSingApplication;

import java.util.Locale;

/** Build and region switches of the app. */
public final class AppConfig {

    private AppConfig() {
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
}
