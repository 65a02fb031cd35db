/*
 * Eagerly created singleton that turns incoming JSON messages into callbacks on registered
 * StatusListeners and drives a location lookup for them. A method 1 message is handled on the main
 * thread, where it may restart the LocationManager at most once an hour before reporting the sub
 * type. Method 2 and 3 messages forward the whole JSON text on the caller's thread. Location fixes
 * come back through onLocationChanged, which stores the coordinates on the application and passes
 * them to the native LocateInterface.
 */
package app.event;

import JNI.pack.LocateInterface;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import util.LocationManager;
import app.util.Logger;
import app.util.UserManager;

import com.quavovo.hsing.HSingApplication;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationEventDispatcher implements LocationManager.Listener {

    private static LocationEventDispatcher instance = new LocationEventDispatcher();

    private LocationEventDispatcher() {
        Logger.d("location=======", "LocateQueryEventDispatcher 構造方法"); 
    }

    public static LocationEventDispatcher getInstance() {
        return instance;
    }

    /**
     * Bound to the main looper, so dispatchMessage only replaces locationManager and updates
     * lastLocateTime from the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * A concurrent queue lets listeners be added or removed while a notify loop is iterating,
     * without a ConcurrentModificationException.
     */
    private ConcurrentLinkedQueue<StatusListener> listeners = new ConcurrentLinkedQueue<StatusListener>();

    private LocationManager locationManager;

    /**
     * Starts at 0, so the first sub type 1 request always passes the one-hour check.
     */
    private long lastLocateTime;

    private void notifyStatus(final int code) {
        for (StatusListener listener : listeners) {
            if (listener != null) {
                listener.onStatusCode(code);
            }
        }
    }

    private void notifyLocation(final String data) {
        for (StatusListener listener : listeners) {
            if (listener != null) {
                listener.onStatusDetail(data);
            }
        }
    }

    private void notifyEvent(final String data) {
        for (StatusListener listener : listeners) {
            if (listener != null) {
                listener.onStatusText(data);
            }
        }
    }


    @Override
    public void onStatusChanged(int status) {

    }

    @Override
    public void onLocationChanged(Location location, boolean fromCache) {
        if (location == null) {
            return;
        }
        HSingApplication.getInstance().latitude = location.getLatitude();
        HSingApplication.getInstance().longitude = location.getLongitude();
        int sex = UserManager.getInstance().getUserInfo().sex;
        LocateInterface.SetLocateInfo(location.getLatitude(), location.getLongitude(), sex + 1);

        // Only a fresh fix stops the manager; a cached fix leaves it running, so a fresh fix can
        // still arrive afterwards.
        if (!fromCache) {
            locationManager.stop();
        }

        Logger.d("location=======", "LocateQueryEventDispatcher 上報定位信息");
    }

    public void dispatchMessage(final JSONObject json) {
        try {
            // A missing or non-integer method or sub_type field throws JSONException, which is
            // caught below and ends the call without notifying anyone.
            switch (json.getInt("method")) {
                case 1:
                    final int subType = json.getInt("sub_type");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // locate again at most once per hour
                            if (subType == 1 && System.currentTimeMillis() - lastLocateTime > 1000 * 60 * 60) {
                                if (locationManager != null) {
                                    locationManager.stop();
                                }
                                // The previous manager is stopped before its reference is
                                // replaced, so it is not left running unreachable.
                                locationManager = LocationManager.create(HSingApplication.getInstance());
                                locationManager.setListener(LocationEventDispatcher.this);
                                locationManager.start();

                                lastLocateTime = System.currentTimeMillis();
                                Logger.d("location=======", "LocateQueryEventDispatcher 開啟定位");
                            }
                            // Runs for every sub type, including when the hourly check skipped the
                            // lookup.
                            notifyStatus(subType);
                        }
                    });
                    break;
                case 2:
                    notifyLocation(json.toString());
                    break;
                case 3:
                    notifyEvent(json.toString());
                    break;
            }
        } catch (JSONException e) {

        }
    }

    public void removeListener(StatusListener listener) {
        listeners.remove(listener);
    }

    public void addListener(StatusListener listener) {
        if (listener == null) {
            return;
        }
        // Removing first keeps each listener in the queue at most once, and moves a re-added
        // listener to the end of the notify order.
        listeners.remove(listener);
        listeners.add(listener);
    }

}
