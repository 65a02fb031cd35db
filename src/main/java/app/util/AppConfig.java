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
}
