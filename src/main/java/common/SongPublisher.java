/*
 * Builds one POST request from a MySong plus the caller's score flag and topics, marks the work as
 * publishing in the app-wide sPublishingId, and clears that mark in the callback whatever the
 * result. On success the song object's isUpLoad becomes 1; either way a toast from the application
 * context says whether it was published or only kept saved.
 */
package common;

import android.app.Activity;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.MySong;
import com.quavovo.hsing.views.ToastHelper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.util.ApiConfig;
import app.util.JsonUtils;
import net.HttpClient;

/**
 * Publishes a saved quick-sing work: its song, description, score, topics, circle, privacy and edit
 * settings go to the server ("Song.publishQuick"), keyed by the work's time. While it runs,
 * HSingApplication.sPublishingId holds that key, so that no second work is published meanwhile;
 * the user is told how it went.
 */
public final class SongPublisher {

    private SongPublisher() {
    }

    public static void publish(Activity activity, MySong song, boolean hasScore, String topics) {
        long key;
        try {
            // A timeSpan that is null or not a number throws here, and the key falls back to the
            // current time instead.
            key = Long.parseLong(song.timeSpan);
        } catch (NumberFormatException e) {
            key = System.currentTimeMillis();
        }
        // Set before the request is sent, so the work reads as publishing from this point until
        // the reply arrives.
        HSingApplication.sPublishingId = key;
        HSingApplication app = HSingApplication.getContext();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", app.uid);
        params.put("token", app.token);
        params.put("mid", song.mMusicId);
        params.put("time_span", key);
        params.put("desc", song.desc == null ? "" : song.desc);
        // Without a score the server gets the string "-1" in place of mScore.
        params.put("score", hasScore ? song.mScore : "-1");
        params.put("topics", topics);
        params.put("circle_id", song.circleId);
        params.put("privacy", song.privacy);
        params.put("tid", song.tid);
        params.put("type", song.type);
        params.put("start_ms", song.startMs);
        params.put("end_ms", song.endMs);
        params.put("sound_effect", song.mSoundEffect);
        params.put("voice_offset", song.mVoiceOffset);
        params.put("song_pk_period_id", song.songPkPeriodId);
        // challenge_id is the only field sent just when present; all the others are always put.
        if (song.songChallengerId != null) {
            params.put("challenge_id", song.songChallengerId);
        }
        HttpClient.request(ApiConfig.BASE_URL, "Song.publishQuick", HttpClient.HttpMethod.POST, params,
                (status, result, requestId, extra) -> {
                    // Cleared first, so a failed parse or a non-200 status still frees the
                    // publishing slot.
                    HSingApplication.sPublishingId = 0L;
                    boolean ok = false;
                    // Success needs status 200, a non-null reply and JsonUtils.isSuccess on it; a
                    // parse error counts as failure.
                    if (status == 200 && result != null) {
                        try {
                            ok = JsonUtils.isSuccess(new JSONObject(result));
                        } catch (Exception ignored) {
                        }
                    }
                    if (ok) {
                        // Only the in-memory song is marked here; nothing in this method saves it.
                        song.isUpLoad = 1;
                    }
                    ToastHelper.show(app, HSingApplication.getStringById(ok ? com.hou.ev.R.string.publish_success
                            : com.hou.ev.R.string.public_fail_but_save));
                }, 0, null);
    }
}
