package callbacks;

/** Hears a gift panel's number input open (true) and close (false). */
public interface InputDialogCallback {
    void onDialogVisibility(boolean visible);
}
