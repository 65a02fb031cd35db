package util;

import android.util.SparseArray;

import java.util.Locale;

/**
 * The name of a country, in the current language, from its phone calling code; empty for a code
 * it doesn't know.
 */
public final class CountryNameProvider {
    private static final CountryNameProvider instance = new CountryNameProvider();

    /** Calling code to ISO region, for the regions the app serves. */
    private final SparseArray<String> regions = new SparseArray<>();

    private CountryNameProvider() {
        regions.put(1, "US");
        regions.put(60, "MY");
        regions.put(65, "SG");
        regions.put(84, "VN");
        regions.put(86, "CN");
        regions.put(91, "IN");
        regions.put(852, "HK");
        regions.put(853, "MO");
        regions.put(886, "TW");
        regions.put(966, "SA");
    }

    public static CountryNameProvider getInstance() {
        return instance;
    }

    public String getCountryName(int callingCode) {
        String region = regions.get(callingCode);
        return region == null ? "" : new Locale("", region).getDisplayCountry(Locale.getDefault());
    }
}
