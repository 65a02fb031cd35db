package listener;

/**
 * The singer's controls in the K room: singing starts (as the chorus partner or not), the score
 * switch, the reverb and the music and voice volumes change, and the volumes go back to their
 * defaults.
 */
public interface SingControlListener {

    void startSing(boolean isPartner);

    void onScoreSwitchChanged(boolean isChecked);

    void onReverbChanged(int volume);

    void onMusicVolumeChanged(float volume);

    void onVoiceVolumeChanged(float volume);

    void onVolumeReset();
}
