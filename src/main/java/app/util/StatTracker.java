package app.util;

/** The app's statistics events. */
public class StatTracker {

    /** One statistics event. */
    public interface StatEvent {
    }
}
