package input;

/**
 * How a mention in a text box behaves when it is edited: with wholeDelete, touching any part of
 * it (a backspace at its end) removes the whole mention.
 */
public final class InputBackCallback {

    private final boolean wholeDelete;

    public InputBackCallback(boolean wholeDelete) {
        this.wholeDelete = wholeDelete;
    }

    public boolean isWholeDelete() {
        return wholeDelete;
    }
}
