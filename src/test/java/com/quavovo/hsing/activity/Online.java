/*
 * Marks the active network as Wi-Fi with internet capability through Robolectric's
 * ConnectivityManager shadow. set() attaches the capabilities to whatever getActiveNetwork()
 * returns. Call it before opening a screen whose network check must pass.
 */
package com.quavovo.hsing.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.quavovo.hsing.HSingApplication;

import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Gives the active network a Wi-Fi connection to the internet, as the app's network checks read it. */
public final class Online {
    private Online() {
    }

    public static void set() {
        ConnectivityManager cm = (ConnectivityManager) HSingApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }
}
