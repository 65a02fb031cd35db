/*
 * Eagerly created singleton that turns request result JSON into message status updates.
 * handleRequestResult treats reason 0 as success. It uses markRequestHandled to map the request id
 * to a sent message id through the native callback dispatcher and to store status 3 or 6 for that
 * message. It then notifies the dispatcher and shows a toast.
 */
package app.event;

import JNI.pack.ProtoInterface;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Analytics;
import app.util.ImMessageManager;
import app.util.Logger;
import app.util.ResourceProvider;

public class RequestResultEventDispatcher {

    private final String tag;
    private static RequestResultEventDispatcher instance = new RequestResultEventDispatcher();

    private RequestResultEventDispatcher() {
        tag = "RequestResultEventDispatcher";
    }

    public static RequestResultEventDispatcher getInstance() {
        return instance;


    }
    public long markRequestHandled(int requestId, boolean isSuccess) {
        ImMessageDispatcher dispatcher = ProtoInterface.getInstance().getCallbackDispatcher();
        if (dispatcher != null) {

            // A result of 0 means the request id is unknown. Removing the mapping afterwards makes
            // a repeated result for the same request id return 0, so it is ignored.
            long targetId = dispatcher.getSentMsgId(requestId);
            if (targetId != 0) {
                dispatcher.removeSentMsgId(requestId);
                int status = isSuccess ? 3 : 6;
                Logger.v(tag, "update " + targetId + "," + status);
                ImMessageManager imMessageManager = new ImMessageManager(HSingApplication.getInstance());
                imMessageManager.updateStatus(Long.valueOf(targetId).intValue(), status);
                return targetId;
            }
        }
        return 0;
    }

    public void handleRequestResult(JSONObject json) {


        try {
            Logger.v("RequestResult", json.toString());
            int sentId = json.getInt("request_id");
            int reason = json.getInt("reason");

            Logger.d("IMEventDd", "response sentid="+ sentId);

            boolean isSuccess = reason == 0;
            long messageId = markRequestHandled(sentId, isSuccess);
            // A result for a request with no recorded message gets no notification and no toast.
            if (messageId != 0) {
                ImMessageDispatcher dispatcher = ProtoInterface.getInstance().getCallbackDispatcher();
                if (dispatcher != null) {
                    dispatcher.notifyChatStateChanged(isSuccess, messageId, reason);
                }

                if (isSuccess) {
                    Analytics.showToast(ResourceProvider.getInstance().getString(R.string.send_success));
                } else {
                    // The failure toast appends the numeric reason; for example, reason 7 gives
                    // the send_fail text followed by 7.
                    Analytics.showToast(ResourceProvider.getInstance().getString(R.string.send_fail) + reason);
                }
            }

        } catch (JSONException e) {
        }
    }
}
