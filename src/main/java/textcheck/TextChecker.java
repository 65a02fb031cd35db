package textcheck;

/** Checks of texts from the server. */
public final class TextChecker {

    private TextChecker() {
    }

    /** True for null, empty or blank text. */
    public static boolean isEmptyText(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }
}
