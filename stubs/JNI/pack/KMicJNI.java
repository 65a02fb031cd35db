/*
 * Stands in for the native K-mic library's Java side (JNI.pack.KMicJNI): the queue of songs on a
 * K room's mic (the first item sings). Answers come from the in-process K-room service state
 * (hsingserver.KRooms); changes are reported, like the native code does, as JSON messages of
 * callback_type 18 to ProtoInterface.callbackProto, with the "method" codes that
 * app.event.KMicEventDispatcher reads (701 item added, 706 mic started, 707 mic stopped).
 */
package JNI.pack;

import com.quavovo.hsing.model.ItemScoreInfo;
import com.quavovo.hsing.model.KMicItem;

import hsingserver.KRooms;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class KMicJNI {

    public static final int CALLBACK_TYPE = 18;

    private KMicJNI() {
    }

    private static KMicItem item(KRooms.Room room, KRooms.Mic mic) {
        JSONObject json = new JSONObject();
        KRoomDataHelper.put(json, "id", mic.id);
        KRoomDataHelper.put(json, "uid", mic.uid);
        KRoomDataHelper.put(json, "song", mic.song);
        KMicItem item = KMicItem.praseFromJson(json);
        item.userInfo = KRoomDataHelper.getUserInfo(mic.uid);
        return item;
    }

    /** The item singing now, or null. */
    public static KMicItem getCurrentMic() {
        KRooms.Room room = KRoomDataHelper.room();
        return room == null || room.mics.isEmpty() ? null : item(room, room.mics.get(0));
    }

    public static KMicItem getCurrentMicItem() {
        return getCurrentMic();
    }

    /** The queue, singer first; empty outside a room. */
    public static List<KMicItem> getMicList() {
        List<KMicItem> list = new ArrayList<>();
        KRooms.Room room = KRoomDataHelper.room();
        if (room != null) {
            for (KRooms.Mic mic : room.mics) {
                list.add(item(room, mic));
            }
        }
        return list;
    }

    /** True when this client has a song on the mic queue. */
    public static boolean g() {
        KRooms.Room room = KRoomDataHelper.room();
        if (room == null) {
            return false;
        }
        for (KRooms.Mic mic : room.mics) {
            if (mic.uid == KRoomDataHelper.myUid) {
                return true;
            }
        }
        return false;
    }

    /** 1 while the room plays PK, else 0. */
    public static int getPKStatus() {
        KRooms.Room room = KRoomDataHelper.room();
        return room == null || room.mode != 1 ? 0 : 1;
    }

    /** How many chorus requests wait on the item (0: the singing one). */
    public static int getChorusReqTotal(int itemId) {
        return 0;
    }

    /** Shows (1) or hides (0) the score of the item to the room. */
    public static void ShowScoreStatus(int itemId, int status) {
        KRooms.Room room = KRoomDataHelper.room();
        if (room != null) {
            for (KRooms.Mic mic : room.mics) {
                if (mic.id == itemId) {
                    mic.showScore = status;
                }
            }
        }
    }

    /** Takes the item off the queue; the next item starts. False when it isn't queued. */
    public static boolean removeItem(int itemId, int reason) {
        KRooms.Room room = KRoomDataHelper.room();
        if (room == null) {
            return false;
        }
        boolean wasSinging = !room.mics.isEmpty() && room.mics.get(0).id == itemId;
        if (!KRooms.get().removeMic(room.rid, itemId)) {
            return false;
        }
        JSONObject stopped = new JSONObject();
        KRoomDataHelper.put(stopped, "micId", itemId);
        send(707, stopped);
        if (wasSinging && !room.mics.isEmpty()) {
            JSONObject started = new JSONObject();
            KRoomDataHelper.put(started, "micId", room.mics.get(0).id);
            send(706, started);
        }
        return true;
    }

    /** Takes the item off the queue with the singer's score. */
    public static boolean removeItemWithScore(int itemId, int reason, ItemScoreInfo score) {
        KRooms.Room room = KRoomDataHelper.room();
        if (room != null && score != null) {
            for (KRooms.Mic mic : room.mics) {
                if (mic.id == itemId) {
                    mic.score = score.sc_sum;
                    mic.scoreLevel = score.sc_sum_lv;
                }
            }
        }
        return removeItem(itemId, reason);
    }

    /** Reports a queued item; when it is the only one, it starts singing. */
    static void announceAdded(KRooms.Room room, KRooms.Mic mic) {
        if (mic == null) {
            return;
        }
        JSONObject added = new JSONObject();
        JSONObject item = new JSONObject();
        KRoomDataHelper.put(item, "id", mic.id);
        KRoomDataHelper.put(item, "uid", mic.uid);
        KRoomDataHelper.put(item, "song", mic.song);
        KRoomDataHelper.put(added, "kMicItem", item.toString());
        KRoomDataHelper.put(added, "order", room.mics.indexOf(mic));
        send(701, added);
        if (room.mics.size() == 1) {
            JSONObject started = new JSONObject();
            KRoomDataHelper.put(started, "micId", mic.id);
            send(706, started);
        }
    }

    private static void send(int method, JSONObject data) {
        KRoomDataHelper.put(data, "callback_type", CALLBACK_TYPE);
        KRoomDataHelper.put(data, "method", method);
        KRoomJNI.send(data);
    }
}
