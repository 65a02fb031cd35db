package app.util;

/** Tells how a filter word is matched. */
public final class TextChecker {

    private TextChecker() {
    }

    /**
     * True when the word is matched as plain text: it has a character other than ASCII letters,
     * digits, '_' and spaces (a wide character or a regex sign), where word boundaries don't apply.
     */
    public static boolean isPlainMatch(String word) {
        for (int i = 0; i < word.length(); i++) {
            char c = word.charAt(i);
            boolean wordChar = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '_' || c == ' ';
            if (!wordChar) {
                return true;
            }
        }
        return false;
    }
}
