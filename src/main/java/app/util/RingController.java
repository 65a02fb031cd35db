package app.util;

/** The K room's ring (challenge ring) play: whether a ring round is on now. */
public class RingController {
    private boolean active;

    public boolean isActive() {
        return active;
    }
}
