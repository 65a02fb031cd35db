package util;

/** Where the login stands: 0 logged out (also after being kicked), other values set by the login flow. */
public final class LoginManager {
    private static volatile int loginState;

    private LoginManager() {
    }

    public static void setLoginState(int state) {
        loginState = state;
    }
}
