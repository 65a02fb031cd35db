package app.event;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

/**
 * The live-room service's news (callback_type 20): each message reaches every registered live-room
 * listener, which reads it by its "method".
 */
public final class MoreMenuDialog {

    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;

    private final ConcurrentLinkedQueue<LiveRoomListener> listeners = new ConcurrentLinkedQueue<>();

    private MoreMenuDialog() {
    }

    public static final class Companion {
        private final MoreMenuDialog instance = new MoreMenuDialog();

        private Companion() {
        }

        public MoreMenuDialog getInstance() {
            return instance;
        }

        public MoreMenuDialog get() {
            return instance;
        }
    }

    public void registerListener(LiveRoomListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(LiveRoomListener listener) {
        listeners.remove(listener);
    }

    /** The registered listeners, which the service's typed callbacks reach. */
    public Iterable<LiveRoomListener> listeners() {
        return listeners;
    }

    public void handleMenuEvent(JSONObject json) {
        for (LiveRoomListener listener : listeners) {
            listener.onLiveDataReceived(json);
        }
    }
}
