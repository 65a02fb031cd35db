/*
 * Parses a K room mic queue entry from the room service's JSON, either one object or a JSON array
 * string of them, into a KMicItem with a nested Propers. Top-level flags become booleans only when
 * their value is exactly 1, and propers is parsed separately by Propers.parse. isMyMic compares
 * the entry's uid with the app's own uid to tell the current user's song apart.
 */
package com.quavovo.hsing.model;

import com.quavovo.hsing.HSingApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A song on the K room's mic queue, as the room service sends it. */
public class KMicItem {
    private int id;
    private int uid;
    private int song;
    private String lyricUrl;
    private int time;
    private int quickStart;
    private int quickEnd;
    private boolean liveShow;
    private boolean quickMic;
    private boolean agoraChorus;
    private boolean tuningShow;
    /**
     * Starts as an empty Propers, and Propers.parse never returns null, so getPropers and isVideo
     * can be called without a null check.
     */
    private Propers propers = new Propers();
    /**
     * Public and never set by praseFromJson, so it stays null until a caller assigns it.
     */
    public KRoomUserInfo userInfo;

    /** The mic's room properties (propers). */
    public static class Propers {
        private int chorus_v1;
        private int partner_v1;
        private int start;
        private String score_st;
        private String scoreFile;
        private int video;
        private String youtubeVideoId;
        private int ticket;

        public int getChorus_v1() {
            return chorus_v1;
        }

        public void setChorus_v1(int chorus_v1) {
            this.chorus_v1 = chorus_v1;
        }

        public int getPartner_v1() {
            return partner_v1;
        }

        public int getStart() {
            return start;
        }

        public String getScore_st() {
            return score_st;
        }

        public String getScoreFile() {
            return scoreFile;
        }

        public int getVideo() {
            return video;
        }

        public String getYoutubeVideoId() {
            return youtubeVideoId;
        }

        /**
         * A missing youtube_id leaves the field null and an empty one is "", and both give false.
         */
        public boolean isYoutube() {
            return youtubeVideoId != null && !youtubeVideoId.isEmpty();
        }

        public int getTicket() {
            return ticket;
        }

        /**
         * A null json returns all-default properties. String fields use a null fallback, so a
         * missing key gives null instead of the "" plain optString would give. Keys score_file and
         * youtube_id are read into scoreFile and youtubeVideoId.
         */
        static Propers parse(JSONObject json) {
            Propers p = new Propers();
            if (json == null) return p;
            p.chorus_v1 = json.optInt("chorus_v1");
            p.partner_v1 = json.optInt("partner_v1");
            p.start = json.optInt("start");
            p.score_st = json.optString("score_st", null);
            p.scoreFile = json.optString("score_file", null);
            p.video = json.optInt("video");
            p.youtubeVideoId = json.optString("youtube_id", null);
            p.ticket = json.optInt("ticket");
            return p;
        }
    }

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public int getSong() {
        return song;
    }

    public String getLyricUrl() {
        return lyricUrl;
    }

    public int getTime() {
        return time;
    }

    public int getQuickStart() {
        return quickStart;
    }

    public int getQuickEnd() {
        return quickEnd;
    }

    public Propers getPropers() {
        return propers;
    }

    /**
     * Any non-zero video value counts, so 1 and 2 both mean video.
     */
    public boolean isVideo() {
        return propers.video != 0;
    }

    public boolean isLiveShow() {
        return liveShow;
    }

    public boolean isQuickMic() {
        return quickMic;
    }

    public boolean isAgoraChorus() {
        return agoraChorus;
    }

    public boolean isTuningShow() {
        return tuningShow;
    }

    /**
     * A uid of 0 is never treated as the user's own mic, even when getMyUid also returns 0.
     */
    public boolean isMyMic() {
        return uid != 0 && uid == HSingApplication.getInstance().getMyUid();
    }

    /**
     * json must not be null: the first optInt call on it would throw NullPointerException. Keys
     * quick, live_show, agora_chorus and tuning_show become true only for 1.
     */
    public static KMicItem praseFromJson(JSONObject json) {
        KMicItem item = new KMicItem();
        item.id = json.optInt("id");
        item.uid = json.optInt("uid");
        item.song = json.optInt("song");
        item.lyricUrl = json.optString("lyric_url", null);
        item.time = json.optInt("time");
        item.quickStart = json.optInt("quick_start");
        item.quickEnd = json.optInt("quick_end");
        item.liveShow = json.optInt("live_show") == 1;
        item.quickMic = json.optInt("quick") == 1;
        item.agoraChorus = json.optInt("agora_chorus") == 1;
        item.tuningShow = json.optInt("tuning_show") == 1;
        item.propers = Propers.parse(json.optJSONObject("propers"));
        return item;
    }

    /**
     * Returns null for null, empty or malformed text, so callers must check the result before use.
     */
    public static KMicItem praseFromJson(String json) {
        if (json == null || json.isEmpty()) return null;
        try {
            return praseFromJson(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Always returns a list, never null. If element 1 of "[{...},5,{...}]" is not an object,
     * getJSONObject throws, the loop stops, and the list keeps only the first item.
     */
    public static ArrayList<KMicItem> praseListFromJson(String json) {
        ArrayList<KMicItem> list = new ArrayList<>();
        if (json == null || json.isEmpty()) return list;
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(praseFromJson(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
        }
        return list;
    }
}
