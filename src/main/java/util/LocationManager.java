/*
 * Wraps the system location service for a single listener. start first hands over the newest
 * cached fix among enabled providers, then subscribes this object to network and GPS updates on
 * the main looper, and reports status 1 if at least one provider was subscribed, else 0. Live
 * fixes then pass through onLocationChanged to the listener, marked not cached, until stop removes
 * the subscription.
 */
package util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Looper;

/**
 * Locates the device through the system's location service: the last known fix first (from
 * cache), then live fixes from the network and GPS providers until stop().
 */
public class LocationManager implements LocationListener {

    public interface Listener {
        void onStatusChanged(int status);

        void onLocationChanged(Location location, boolean fromCache);
    }

    private final android.location.LocationManager system;
    private Listener listener;

    private LocationManager(Context context) {
        // getSystemService can give null; start then reports status 0 instead of locating.
        system = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManager create(Context context) {
        return new LocationManager(context);
    }

    /**
     * Set it before start, since start reports the cached fix and the status to it at once; with
     * no listener, reports are dropped.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Starts locating; without the location permission or a provider it reports status 0. */
    @SuppressLint("MissingPermission")
    public void start() {
        if (system == null) {
            report(0);
            return;
        }
        try {
            Location cached = null;
            for (String provider : system.getProviders(true)) {
                Location last = system.getLastKnownLocation(provider);
                // Keeps the newest fix by time; example: fixes stamped 100 and 250 give the one
                // stamped 250.
                if (last != null && (cached == null || last.getTime() > cached.getTime())) {
                    cached = last;
                }
            }
            if (cached != null && listener != null) {
                listener.onLocationChanged(cached, true);
            }
            boolean started = false;
            for (String provider : new String[]{android.location.LocationManager.NETWORK_PROVIDER,
                    android.location.LocationManager.GPS_PROVIDER}) {
                if (system.isProviderEnabled(provider)) {
                    // Zero interval and zero distance ask for every update the provider gives,
                    // delivered on the main thread.
                    system.requestLocationUpdates(provider, 0L, 0f, this, Looper.getMainLooper());
                    started = true;
                }
            }
            report(started ? 1 : 0);
        } catch (SecurityException e) {
            // Without the location permission the calls throw, and that is reported as status 0.
            report(0);
        }
    }

    public void stop() {
        if (system != null) {
            // One call ends both provider subscriptions, since both use this object as their
            // listener.
            system.removeUpdates(this);
        }
    }

    private void report(int status) {
        if (listener != null) {
            listener.onStatusChanged(status);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (listener != null) {
            listener.onLocationChanged(location, false);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
