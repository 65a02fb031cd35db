/*
 * Sends and deletes messages for a MessageView by wrapping blocking FragmentUserSpaceBinding calls
 * in one-shot Observables, each handed to the inherited execute with a RequestCallback. The send
 * overloads all funnel into sendMessageWithExtra, filling in type 0 and a null extra by default.
 * Each callback passes the original arguments back to the view, so the view can match a result to
 * its request.
 */
package app.chat;

import base.BasePresenter;
import base.RequestCallback;
import com.quavovo.hsing.model.BaseResponse;
import util.FragmentUserSpaceBinding;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

public class MessageSender extends BasePresenter {

    /**
     * Kept with its MessageView type so the callbacks can call the view's result methods directly.
     */
    private MessageView view;
    public MessageSender(MessageView view) {
        super(view);
        this.view = view;
    }

    public void sendMessage(String message) {
        sendMessageWithType(message, 0);
    }

    public void sendMessageWithType(String message, int type) {
        sendMessageWithExtra(message, type, null);
    }

    public void sendMessageWithExtra(String message, int type, Object extra) {
        // On subscription it reads the content synchronously, emits exactly one StringResponse and
        // then completes, so onSuccess fires at most once per call.
        execute(new Observable() {
            @Override
            protected void subscribeActual(Observer e) {
                String data = FragmentUserSpaceBinding.readContent(message);
                StringResponse response = new StringResponse();
                response.setResponse_data(data);
                e.onNext(response);
                e.onComplete();
            }
        }, new RequestCallback<StringResponse>(context) {
            @Override
            public void onSuccess(StringResponse data) {
                view.onMessageResponse(message, data.getResponse_data(), type, extra);
            }
        });
    }

    public void deleteMessage(String messageId, String data) {
        execute(new Observable() {
            @Override
            protected void subscribeActual(Observer e) {
                // The write sits between beginRequest and endRequest on the same id, and the view
                // hears of the deletion only after all three calls return.
                FragmentUserSpaceBinding.beginRequest(messageId);
                FragmentUserSpaceBinding.writeContent(messageId, data);
                FragmentUserSpaceBinding.endRequest(messageId);
                e.onNext(new BaseResponse());
                e.onComplete();
            }
        }, new RequestCallback<BaseResponse>(context) {
            @Override
            public void onSuccess(BaseResponse data) {
                view.onMessageDeleted(messageId);
            }
        });
    }
}
