package app.voice;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reports the status of the voice room's actions to the others in the channel: each report is a
 * JSON text ("event", "success", "id", "time") handed to the sender. Once stopped or released,
 * nothing more is sent.
 */
public class RadioCallback {

    private Function1<String, Unit> sender;
    private boolean stopped;

    public RadioCallback(Function1<String, Unit> sender) {
        this.sender = sender;
    }

    public void report(String event, boolean success, long id, long time) {
        Function1<String, Unit> target = sender;
        if (stopped || target == null) {
            return;
        }
        try {
            target.invoke(new JSONObject().put("event", event).put("success", success)
                    .put("id", id).put("time", time).toString());
        } catch (JSONException ignored) {
        }
    }

    public void stop() {
        stopped = true;
    }

    public void release() {
        stopped = true;
        sender = null;
    }
}
