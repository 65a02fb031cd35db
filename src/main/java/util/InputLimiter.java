package util;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * Keeps a text field tidy: an edit is refused when it would give the text more than maxLineBreaks
 * line breaks, or more than maxSpaces spaces in a row.
 */
public class InputLimiter {
    private final EditText edit;

    public InputLimiter(EditText edit) {
        this.edit = edit;
    }

    public void apply(int maxLineBreaks, int maxSpaces) {
        InputFilter[] old = edit.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = (source, start, end, dest, dstart, dend) -> {
            String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length());
            return fits(result, maxLineBreaks, maxSpaces) ? null : "";
        };
        edit.setFilters(filters);
    }

    static boolean fits(String text, int maxLineBreaks, int maxSpaces) {
        int breaks = 0;
        int spaces = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n') {
                breaks++;
            }
            spaces = c == ' ' ? spaces + 1 : 0;
            if (breaks > maxLineBreaks || spaces > maxSpaces) {
                return false;
            }
        }
        return true;
    }
}
