package app.event;

import org.json.JSONObject;

/**
 * Default bodies for the LiveRoomListener callbacks that LiveRoomEventAdapter forwards; like the
 * other defaults (LiveRoomEventDispatcher) they read none of their arguments.
 */
public final class LiveRoomListenerDefaults {

    private LiveRoomListenerDefaults() {}

    public static void onSystemEvent(LiveRoomListener $this, int code, JSONObject payload) {}

    public static void onLiveStatusChanged(LiveRoomListener $this, int category, int value, JSONObject payload) {}

    public static void onLiveMessageReceived(LiveRoomListener $this, int type, JSONObject payload) {}

    public static void onLiveLevelChanged(LiveRoomListener $this, int level, int roomId, JSONObject payload) {}
}
