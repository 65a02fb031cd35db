package com.quavovo.hsing.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** One visit to the user's page: who came and when. */
public class VisitLogBO {
    public int uid;
    public long visitTime;

    /** Reads the "visitLogs" array; entries that are not objects are skipped. */
    public static ArrayList<VisitLogBO> parseFromJSONObject(JSONArray array) {
        ArrayList<VisitLogBO> logs = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json == null) continue;
            VisitLogBO log = new VisitLogBO();
            log.uid = json.optInt("uid");
            log.visitTime = json.optLong("visit_time");
            logs.add(log);
        }
        return logs;
    }
}
