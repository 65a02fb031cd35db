package app.viewmodel;

/**
 * Where a gift panel or a quick gift was opened from: the K room, the live room or the
 * friends-song screen.
 */
public final class GiftSource {

    private GiftSource() {
    }

    public enum GiftSourceType {
        KROOM,
        LROOM,
        FRIEND_SONG_ACTIVITY
    }

    public enum From {
        FRIEND_SONG_ACTIVITY
    }
}
