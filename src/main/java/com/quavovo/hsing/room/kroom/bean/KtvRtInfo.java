/*
 * Parsing turns a room-info JSON reply into a map from numeric room key to that room's media
 * channel and type. A null reply, or one without "room_infos", gives an empty map rather than
 * null.
 */
package com.quavovo.hsing.room.kroom.bean;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** The live media state of K rooms (room_infos keyed by rid), as the room-info call answers. */
public class KtvRtInfo {
    public Map<Integer, RInfo> room_infos = new HashMap<>();

    public static class RInfo {
        public String media_channel;
        public String media_type;
    }

    public static KtvRtInfo parse(JSONObject json) {
        KtvRtInfo info = new KtvRtInfo();
        JSONObject infos = json == null ? null : json.optJSONObject("room_infos");
        if (infos == null) return info;
        Iterator<String> keys = infos.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Values that are not JSON objects are skipped, so they add no room.
            JSONObject o = infos.optJSONObject(key);
            if (o == null) continue;
            RInfo r = new RInfo();
            // A missing key leaves the field null instead of an empty string.
            r.media_channel = o.optString("media_channel", null);
            r.media_type = o.optString("media_type", null);
            try {
                // A key that is not a decimal int, such as "abc", is dropped; "12" becomes 12.
                info.room_infos.put(Integer.parseInt(key), r);
            } catch (NumberFormatException ignored) {
            }
        }
        return info;
    }
}
