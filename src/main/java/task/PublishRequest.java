package task;

import com.google.gson.Gson;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.ChallengerUploadResult;
import com.quavovo.hsing.model.MySong;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.event.EventBus;
import app.util.ApiConfig;
import net.HttpClient;

/**
 * Publishes a recorded work with its description, topics, the song bill (kid) it goes on, the
 * singer and chorus it joins (partner_uid, chorus_id) and its chorus gift (gp_*) ("Works.publish"). Its
 * start is posted as event 10659 and its end as event 10661: success, or failed, with the work as
 * extra and the server's answer (response_data, a ChallengerUploadResult) as result.
 */
public class PublishRequest {
    public static final int EVENT_PUBLISH_START = 10659;
    public static final int EVENT_PUBLISH_END = 10661;

    private int from = -1;

    /** Where the publishing was started from (-1: not said). */
    public void setFrom(int from) {
        this.from = from;
    }

    /**
     * syncFamily 1 also shows the work to the user's clan; onlyDraft keeps the work unpublished on
     * the server; customCover says the user chose the work's cover.
     */
    public void publish(MySong song, String desc, int syncFamily, String topic, boolean onlyDraft, boolean customCover) {
        HSingApplication app = HSingApplication.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", app.uid);
        params.put("token", app.token);
        params.put("song_id", song.SongID);
        params.put("music_id", song.mMusicId);
        params.put("time_span", song.timeSpan);
        params.put("mode", song.mode);
        params.put("partner_uid", song.mChorusUid);
        params.put("chorus_id", song.chorusId);
        params.put("type", song.type);
        params.put("score", song.mScore);
        params.put("privacy", song.privacy);
        params.put("desc", desc);
        params.put("topic", topic);
        params.put("kid", song.kid);
        params.put("gp_have", song.gp_have);
        params.put("gp_gift_num", song.gp_gift_num);
        params.put("gp_divide", song.gp_divide);
        params.put("sync_family", syncFamily);
        params.put("draft", onlyDraft ? 1 : 0);
        params.put("custom_cover", customCover ? 1 : 0);
        params.put("from", from);
        EventBus.getInstance().post(new EventBus.EventMessage(EVENT_PUBLISH_START));
        HttpClient.request(ApiConfig.BASE_URL, "Works.publish", HttpClient.HttpMethod.POST, params, (status, result, requestId, extra) -> {
            EventBus.EventMessage message = new EventBus.EventMessage(EVENT_PUBLISH_END);
            message.extra = song;
            try {
                JSONObject json = new JSONObject(result);
                JSONObject state = json.optJSONObject("response_status");
                message.success = status == 200 && (state == null || state.optInt("code") == 0);
                JSONObject data = json.optJSONObject("response_data");
                if (data != null) {
                    message.result = new Gson().fromJson(data.toString(), ChallengerUploadResult.class);
                }
            } catch (Exception e) {
                message.success = false;
            }
            message.failed = !message.success;
            EventBus.getInstance().post(message);
        }, 0, null);
    }
}
