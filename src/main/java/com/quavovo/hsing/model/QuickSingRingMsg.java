/*
 * Builds a quick-sing-ring message from its info JSON text and a separate body. It keeps the raw
 * info next to the parsed id, category, sender uid, name and time.
 */
package com.quavovo.hsing.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/** A quick-sing-ring message, read from the push's info string; category 2 is a judge's message. */
public class QuickSingRingMsg implements Serializable {
    public long id;
    public int category;
    public int uid;
    public String name;
    public String body;
    public String info;
    public long time;

    public static QuickSingRingMsg parseFromStr(String info, String body) throws JSONException {
        // Info that is not a JSON object throws JSONException before any field is set; missing
        // keys give 0 or empty text.
        JSONObject json = new JSONObject(info);
        QuickSingRingMsg msg = new QuickSingRingMsg();
        msg.id = json.optLong("id");
        msg.category = json.optInt("category");
        msg.uid = json.optInt("uid");
        msg.name = json.optString("name");
        msg.time = json.optLong("timestamp");
        msg.body = body;
        msg.info = info;
        return msg;
    }
}
