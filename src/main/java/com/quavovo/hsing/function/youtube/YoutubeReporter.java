package com.quavovo.hsing.function.youtube;

import java.util.HashMap;

import app.util.Analytics;

/** Reports the YouTube MVs that fail to play in a K room. */
public final class YoutubeReporter {
    private YoutubeReporter() {
    }

    /** The media, the user on the mic, which side saw the failure and the player's error code. */
    public static void reportError(String mediaId, int uid, String mediaStatus, String code) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("media_id", mediaId);
        params.put("uid", uid);
        params.put("media_status", mediaStatus);
        params.put("error_code", code);
        Analytics.logEvent("youtube_play_error", params);
    }
}
