/*
 * View callbacks that receive the results of MessageSender's send and delete calls.
 */
package app.chat;

import base.BaseView;

public interface MessageView extends BaseView {
    void onMessageResponse(String message, String data, int type, Object extra);
    void onMessageDeleted(String messageId);
}
