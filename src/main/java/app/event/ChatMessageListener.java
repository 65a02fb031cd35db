package app.event;

import com.quavovo.hsing.model.IMMessage;

/**
 * 房间聊天消息监听器类
 */
public interface ChatMessageListener {
    /**
     * 文本聊天信息回调
     *
     * @param msg 聊天
     */
    void onChatMessage(IMMessage msg);

    /**
     * 在线用户数量回调
     *
     * @param onlineCount 在线用户数量
     */
    void onChatCount(int onlineCount);
}
