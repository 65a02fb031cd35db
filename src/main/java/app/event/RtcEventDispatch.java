/*
 * Routes JSON connection and audio-join callbacks from the native layer to registered
 * ConnectionListener objects. dispatch compares the "method" integer against ConnectEvent
 * ordinals, extracts the few fields some events carry, and calls one private notify method, which
 * walks the shared concurrent listener queue. The dispatcher is a single instance created on the
 * first getInstance call through a Kotlin lazy holder whose initializer is InstanceFactory.
 * Listener registration works as in KMicEventDispatcher: removal by equals, and re-adding moves a
 * listener to the end.
 */
package app.event;

import JNI.pack.ConnectEvent;

import adapter.IntegerAdapter;

import app.util.Logger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;

/*
 * Dispatches native connection callbacks to the listeners according to the event type.
 */
public final class RtcEventDispatch {
    public static final int MAX_LISTENERS = 8;

    private static String TAG = "SyvaviaEventDispatch";

    private final ConcurrentLinkedQueue<ConnectionListener> listeners = new ConcurrentLinkedQueue<>();
    private final Gson gson;
    /**
     * Kotlin's lazy uses synchronized initialization by default, so concurrent first calls still
     * produce one dispatcher.
     */
    private static final Lazy<RtcEventDispatch> instanceLazy = LazyKt.lazy(InstanceFactory.INSTANCE);

    public static final RtcEventDispatch.Companion companion = new RtcEventDispatch.Companion(null);

    public static final Lazy<RtcEventDispatch> getInstanceLazy() {
        return instanceLazy;
    }

    /**
     * Static shortcut to Companion.getInstance; both return the same lazily created object.
     */
    public static final RtcEventDispatch getInstance() {
        return companion.getInstance();
    }

    public final void dispatch(JSONObject jsonObj) {
        // Any exception is logged and dropped here, including one thrown by a listener, and the listeners
        // after it miss this event.
        try {
            // The "method" value must match a ConnectEvent ordinal, so reordering or inserting
            // enum constants changes which notify method each native code reaches.
            int method = jsonObj.getInt("method");
            // A missing "method_name" logs an empty string before the comma.
            String msg = jsonObj.optString("method_name") + "," + jsonObj;
            Logger.info(TAG, msg);
            // Values matching none of the listed ordinals fall through without any notification.
            if (method == ConnectEvent.OnConnected.ordinal()) {
                this.notifyConnected();
            } else if (method == ConnectEvent.OnDisConnected.ordinal()) {
                this.notifyDisconnected();
            } else if (method == ConnectEvent.OnTimeout.ordinal()) {
                this.notifyTimeout();
            } else if (method == ConnectEvent.OnClosed.ordinal()) {
                this.notifyClosed();
            } else if (method == ConnectEvent.OnMsg.ordinal()) {
                int msgId = jsonObj.optInt("msgId");
                String msgi = jsonObj.optString("msg");
                this.notifyMsg(msgId, msgi);
            } else if (method == ConnectEvent.OnAudioJoinSuccess.ordinal()) {
                this.notifyAudioJoinSuccess(jsonObj.optLong("roomId"));
            } else if (method == ConnectEvent.OnAudioJoinFailed.ordinal()) {
                long roomId = jsonObj.optLong("roomId");
                int rescode = jsonObj.optInt("rescode");
                String reason = jsonObj.optString("reason");
                this.notifyAudioJoinFailed(roomId, rescode, reason);
            } else if (method == ConnectEvent.OnAudioNetworkError.ordinal()) {
                this.notifyAudioNetworkError();
            } else if (method == ConnectEvent.OnAudioReport.ordinal()) {
                this.notifyAudioReport();
            }
        } catch (Exception e) {
            Logger.info(TAG, "dispatch error: " + e);
        }

    }

    private final void notifyConnected() {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            ConnectionListener listener = (ConnectionListener)iterator.next();
            if (listener != null) {
                listener.onConnected();
            }
        }

    }

    private final void notifyDisconnected() {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            ConnectionListener listener = (ConnectionListener)iterator.next();
            if (listener != null) {
                listener.onDisconnected();
            }
        }

    }

    /**
     * A timeout event reaches listeners as onReconnecting.
     */
    private final void notifyTimeout() {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            ConnectionListener listener = (ConnectionListener)iterator.next();
            if (listener != null) {
                listener.onReconnecting();
            }
        }

    }

    /**
     * A closed event is delivered as onPaused.
     */
    private final void notifyClosed() {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            ConnectionListener listener = (ConnectionListener)iterator.next();
            if (listener != null) {
                listener.onPaused();
            }
        }

    }

    /**
     * Message events reach listeners through onError with msgId and msg, which are 0 and an empty
     * string when missing.
     */
    private final void notifyMsg(int msgId, String msg) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            ConnectionListener listener = (ConnectionListener)iterator.next();
            if (listener != null) {
                listener.onError(msgId, msg);
            }
        }

    }

    /**
     * Join success is delivered as onHeartbeat with the room id, 0 when "roomId" is absent.
     */
    private final void notifyAudioJoinSuccess(long roomId) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            ConnectionListener listener = (ConnectionListener)iterator.next();
            if (listener != null) {
                listener.onHeartbeat(roomId);
            }
        }

    }

    /**
     * Join failure reaches listeners as onPacket with roomId, rescode and reason, defaulting to 0,
     * 0 and an empty string.
     */
    private final void notifyAudioJoinFailed(long roomId, int rescode, String reason) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            ConnectionListener listener = (ConnectionListener)iterator.next();
            if (listener != null) {
                listener.onPacket(roomId, rescode, reason);
            }
        }

    }

    /**
     * An audio network error reaches listeners as onTimeout.
     */
    private final void notifyAudioNetworkError() {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            ConnectionListener listener = (ConnectionListener)iterator.next();
            if (listener != null) {
                listener.onTimeout();
            }
        }

    }

    /**
     * Audio report events carry no data and reach listeners as onStarted.
     */
    private final void notifyAudioReport() {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            ConnectionListener listener = (ConnectionListener)iterator.next();
            if (listener != null) {
                listener.onStarted();
            }
        }

    }

    public final void removeListener(ConnectionListener listener) {
        this.listeners.remove(listener);
    }

    public final void addListener(ConnectionListener listener) {
        // Null is ignored; the remove-then-add keeps a single entry per listener and moves it to
        // the end of the order.
        if (listener != null) {
            this.listeners.remove(listener);
            this.listeners.add(listener);
        }
    }

    /**
     * Private, so instances come only from the lazy holder through the marker constructor.
     */
    private RtcEventDispatch() {
        GsonBuilder builder = new GsonBuilder();
        // Registers IntegerAdapter for primitive int, so this Gson instance converts int values
        // through it.
        builder.registerTypeAdapter(Integer.TYPE, new IntegerAdapter());
        Gson created = builder.create();
        this.gson = created;
    }

    /**
     * The marker argument is ignored; this constructor only forwards to the private one for
     * InstanceFactory.
     */
    public RtcEventDispatch(DefaultConstructorMarker constructorMarker) {
        this();
    }

    /**
     * Holds the static accessor, whose getValue call builds the dispatcher on first use and
     * returns the same one afterwards.
     */
    public static final class Companion {
        public final RtcEventDispatch getInstance() {
            return (RtcEventDispatch)RtcEventDispatch.getInstanceLazy().getValue();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
