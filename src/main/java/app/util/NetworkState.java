package app.util;

/** The device's network: whether it is connected, and its type (0 none, 1 Wi-Fi, 2 mobile data). */
public class NetworkState {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    public boolean connected;
    public int type;

    public NetworkState() {
    }

    public NetworkState(boolean connected, int type) {
        this.connected = connected;
        this.type = type;
    }
}
