package fq;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.quavovo.hsing.HSingApplication;

import app.util.NetworkState;

/** The device's network as the connectivity service reports it. */
public class NetworkUtils {

    public static final NetworkUtils INSTANCE = new NetworkUtils();

    /** The pages that hear of the network's changes, by what they follow. */
    private final java.util.Map<String, java.util.Set<Object>> listeners = new java.util.HashMap<>();
    private Object listener;

    /** The one listener told of network changes (null for none). */
    public void setListener(Object listener) {
        this.listener = listener;
    }

    public synchronized void register(String kind, Object listener) {
        listeners.computeIfAbsent(kind, k -> new java.util.HashSet<>()).add(listener);
    }

    private synchronized void unregister(String kind, Object listener) {
        java.util.Set<Object> set = listeners.get(kind);
        if (set != null) {
            set.remove(listener);
        }
    }

    public void unregisterChorus(Object listener) {
        unregister("chorus", listener);
    }

    public void unregisterFollow(Object listener) {
        unregister("follow", listener);
    }

    public void unregisterComment(Object listener) {
        unregister("comment", listener);
    }

    public void unregisterLive(Object listener) {
        unregister("live", listener);
    }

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
