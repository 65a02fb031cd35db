package app.event;

/**
 * 房间状态信息
 */
public interface StatusListener {

    /**
     * 音频状态回调
     *
     * @param statusCode int
     */
    void onStatusCode(int statusCode);

    /**
     * 音频状态回调
     *
     * @param reason String
     */
    void onStatusText(String reason);

    /**
     * 音频状态回调
     *
     * @param statusData  String
     */
    void onStatusDetail(String statusData);
}
