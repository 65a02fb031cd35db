package callback;

/** Told when a lazy-load fragment becomes visible to the user or stops being so. */
public interface VisibleCallback {
    void onVisibilityChanged(boolean visible);
}
