package channel;

import JNI.pack.SyvaviaJNI;

/** The voice game's channel: opened before the game room is entered. */
public final class ChannelClient {

    private static final ChannelClient INSTANCE = new ChannelClient();

    private ChannelClient() {
    }

    public static ChannelClient getInstance() {
        return INSTANCE;
    }

    public void connect() {
        SyvaviaJNI.connect();
    }
}
