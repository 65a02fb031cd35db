package app.queue;

/** The main screen's queue of dialogs; the main screen's dialog chain keeps one. */
public final class DialogQueue {
}
