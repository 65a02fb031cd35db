package util;

import com.quavovo.hsing.HSingApplication;

import java.util.HashMap;
import java.util.Map;

import app.event.EventBus;
import app.util.ApiConfig;
import net.HttpClient;

/**
 * Song lists asked of the server. The answer is posted on the event bus: a topic's songs as event
 * 9005, with success and the answer's text as data.
 */
public final class SongRequest {
    public static final int EVENT_TOPIC_SONGS = 9005;

    private static final SongRequest INSTANCE = new SongRequest();

    private SongRequest() {
    }

    public static SongRequest getInstance() {
        return INSTANCE;
    }

    /** The songs of a topic from item offset on, size of them, in the order sortType asks for. */
    public void requestTopicSongs(int offset, int size, int sortType, int topicId) {
        HSingApplication app = HSingApplication.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", app.uid);
        params.put("token", app.token);
        params.put("topic_id", topicId);
        params.put("start", offset);
        params.put("num", size);
        params.put("sort_type", sortType);
        HttpClient.request(ApiConfig.baseUrl, "Topic.getSongs", HttpClient.HttpMethod.GET, params, (status, result, requestId, extra) -> {
            EventBus.EventMessage message = new EventBus.EventMessage(EVENT_TOPIC_SONGS);
            message.success = status == 200 && result != null;
            message.data = result;
            EventBus.getInstance().post(message);
        }, 0, null);
    }
}
