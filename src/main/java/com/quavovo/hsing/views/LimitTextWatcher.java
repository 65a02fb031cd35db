/*
 * Trims an edit box's text after each change: whitespace is stripped first when noWhitespace is
 * set, then the text is cut to maxLength characters. The result is written back only when it
 * differs from what was typed.
 */
package com.quavovo.hsing.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A text watcher that keeps an edit box within a length and, when asked, free of whitespace.
 * Subclasses override the callbacks and call afterTextChanged's super.
 */
public class LimitTextWatcher implements TextWatcher {
    private final EditText editText;
    private final int maxLength;
    private final boolean noWhitespace;

    public LimitTextWatcher(EditText editText, int maxLength, boolean noWhitespace) {
        this.editText = editText;
        this.maxLength = maxLength;
        this.noWhitespace = noWhitespace;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        // Stripping runs before the length cut, so removed whitespace does not count toward the
        // limit.
        String limited = noWhitespace ? text.replaceAll("\\s", "") : text;
        // Example: maxLength 5 and noWhitespace true turn "ab cd ef" into "abcdef", then into
        // "abcde".
        if (limited.length() > maxLength) {
            limited = limited.substring(0, maxLength);
        }
        if (!limited.equals(text)) {
            // The watcher is detached while it replaces the text, so its own edit does not call
            // afterTextChanged again; it is attached again afterwards.
            editText.removeTextChangedListener(this);
            editable.replace(0, editable.length(), limited);
            editText.addTextChangedListener(this);
        }
    }
}
