package media;

/**
 * Which main page has the media controls (0: the home page). The system media session is a device
 * service that this build does not open; the state is only kept.
 */
public final class MediaSessionHelper {

    private static final MediaSessionHelper INSTANCE = new MediaSessionHelper();

    private int state;

    private MediaSessionHelper() {
    }

    public static MediaSessionHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void updateState(int state) {
        this.state = state;
    }
}
