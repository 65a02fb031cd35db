package app.viewmodel;

/**
 * Hears the K-room sound effect dialog: playback paused or resumed, lyrics shown or hidden, sing
 * again, next song, and the effects reset.
 */
public interface TemplateViewModel {

    void onPlayStateChanged(boolean isPlaying);

    void onShowLyricChanged(boolean show);

    void onResing();

    void onNextSong();

    void onResetEffect();
}
