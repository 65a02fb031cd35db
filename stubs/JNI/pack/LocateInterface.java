/*
 * Stands in for the native location service's Java side (JNI.pack.LocateInterface): the device's
 * position that the app reports is kept as the client's current location, for the nearby
 * queries of the in-process service stand-ins.
 */
package JNI.pack;

public final class LocateInterface {

    private static volatile double latitude;
    private static volatile double longitude;
    /** 1 male, 2 female (the app's sex plus one), 0 before a report. */
    private static volatile int sex;

    private LocateInterface() {
    }

    public static void SetLocateInfo(double lat, double lng, int userSex) {
        latitude = lat;
        longitude = lng;
        sex = userSex;
    }
}
