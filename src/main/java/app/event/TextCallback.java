package app.event;

/**
 * Single-method callback that delivers one text message to the receiver.
 */
public interface TextCallback {
    /**
     * 消息回调
     *
     * @param msg String
     */
    void onText(String msg);
}
