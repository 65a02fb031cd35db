/*
 * Start, finish and message-text callbacks for sign-in messages.
 */
package signin;

public interface SignInMessageListener {

    /**
     * 签到消息信息的回调
     */
    void onSignInMessage(String message);

    /**
     * 开始
     */
    void onMessageStart();

    /**
     * 结束
     */
    void onMessageFinish();
}
