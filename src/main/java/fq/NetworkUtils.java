package fq;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.quavovo.hsing.HSingApplication;

import app.util.NetworkState;

/** The device's network as the connectivity service reports it. */
public class NetworkUtils {

    /** The current network, or a disconnected state when there is none. */
    public static NetworkState getNetworkState() {
        ConnectivityManager cm = (ConnectivityManager) HSingApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null) {
            return new NetworkState(false, NetworkState.TYPE_NONE);
        }
        int type = caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                && !caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? NetworkState.TYPE_MOBILE : NetworkState.TYPE_WIFI;
        return new NetworkState(caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET), type);
    }

    public static boolean isConnected() {
        return getNetworkState().connected;
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    public static boolean isAvailable() {
        return isConnected();
    }

    public static boolean isNetworkConnected() {
        return isConnected();
    }

    /** Forgets what is known of the network; nothing is kept here, each call reads it afresh. */
    public static void reset() {
    }
}
