/*
 * Enumerates nine connection, message and audio events; by position OnConnected has ordinal 0 and
 * OnAudioReport ordinal 8.
 */
package JNI.pack;

public enum ConnectEvent {
    /**
     * 连接建立
     */
    OnConnected,
    /**
     * 连接断开
     */
    OnDisConnected,
    /**
     * 连接超时
     */
    OnTimeout,

    OnClosed,

    OnMsg,

    OnAudioJoinSuccess,

    OnAudioJoinFailed,
    /**
     * 音频网络错误
     */
    OnAudioNetworkError,

    OnAudioReport,

}
