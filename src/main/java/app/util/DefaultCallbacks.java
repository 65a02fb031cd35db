package app.util;

/** The default failure handling of a UserManager.Callback: nothing to do. */
public class DefaultCallbacks {

    public static void onFailure(UserManager.Callback callback) {
    }
}
