package app.voice;

/** The voice engines' events. */
public final class RadioEvents {

    private RadioEvents() {
    }

    /** Hears the voice engine: whether joining the channel worked. */
    public interface RadioListener {
        void onJoinChannel(String channel, boolean success);
    }
}
