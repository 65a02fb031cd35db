package input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches a text box that holds mentions: a mention whose text was cut into (a backspace at its
 * end) is removed whole when its callback asks for it. Subclasses hear the changes in
 * onTextChanged.
 */
public abstract class InputWatcher implements TextWatcher {

    private final EditText editText;

    public InputWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (ResultHolder.MentionSpan span : s.getSpans(0, s.length(), ResultHolder.MentionSpan.class)) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            if (start < 0 || s.subSequence(start, end).toString().equals(span.text)) {
                continue;
            }
            s.removeSpan(span);
            if (span.callback != null && span.callback.isWholeDelete()) {
                s.delete(start, end);
            }
        }
    }

    public EditText getEditText() {
        return editText;
    }
}
