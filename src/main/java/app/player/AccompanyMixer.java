package app.player;

/**
 * Mixes the accompaniment into a recording or chorus run. A run's settings come from its
 * ChorusSession; MixerOptions hears when the mixer stops.
 */
public class AccompanyMixer {

    public interface ChorusSession {
        Object getExtra(String key);
    }

    public interface MixerOptions {
        void onStop();
    }
}
