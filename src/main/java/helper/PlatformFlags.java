package helper;

/** Whether the native side runs as the platform build (KRoomDataHelper's platform type 1). */
public class PlatformFlags {
    private static boolean platform;

    public static void setPlatformFlag(boolean value) {
        platform = value;
    }
}
