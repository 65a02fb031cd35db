package room;

import com.quavovo.hsing.model.KMicItem;

import JNI.pack.KMicJNI;
import JNI.pack.KRoomDataHelper;

/** The K room this client is in, as the room's quick gift sees it: who is on the mic. */
public final class RoomState {

    /** Someone sings: a song is on the mic. */
    public boolean isOnMic() {
        return KMicJNI.getCurrentMic() != null;
    }

    /** The room's host sits on a seat's mic. */
    public boolean isHostOnMic() {
        return gm.RoomManager.getSeatHelper().isOnSeat(KRoomDataHelper.getHostUid());
    }

    /** The mic item singing now, or null. */
    public KMicItem getCurrentMic() {
        return KMicJNI.getCurrentMic();
    }
}
