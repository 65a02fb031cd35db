package gm;

import JNI.pack.KRoomDataHelper;

/**
 * Whether this client is in a K room, as the room service's data side knows it.
 */
public class RoomManager {

    private static final RoomManager INSTANCE = new RoomManager();
    private static final Session SESSION = new Session();

    public static RoomManager getInstance() {
        return INSTANCE;
    }

    public static Session getSession() {
        return SESSION;
    }

    public boolean isInRoom() {
        return KRoomDataHelper.getRoomInfo() != null;
    }

    /** The client's session with the room service; active while it is in a room. */
    public static class Session {
        public boolean isActive() {
            return INSTANCE.isInRoom();
        }
    }
}
