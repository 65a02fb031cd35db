package app.audio;

/**
 * The K room's voice channel as its screen sees it (the room page hands it to the room's layout):
 * whether the microphone and the speaker are on, the host's mic, and the channel's audio params.
 */
public interface AudioRoomController {

    boolean isMicOn();

    boolean isSpeakerOn();

    /** The host's mic id, -1 when the host seat is empty. */
    void setHostMid(int mid);

    AudioParams getAudioParams();

    /** The channel's recording format and mix, as the radio engine takes them. */
    class AudioParams {
        public int sampleRate;
        public float mixRec;
        public int numOfRecChannel;
        public int bytesPerChannel;
    }
}
