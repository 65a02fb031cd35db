package app.event;

/**
 * 音频状态
 */
public interface AudioStateListener {

    /**
     * @param connected boolean 是否连接
     * @param room      room
     * @param opcode    opcode
     */
    void onAudioState(boolean connected, long room, int opcode);
}
