package richtext

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Watches a description being edited: a mention is one piece, so when an edit changes part of a
 * mention, the rest of it is removed too and the cursor goes where the mention was.
 */
open class BaseTextWatcher(private val source: EditText) : TextWatcher {

    private var fixing = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (fixing) return
        fixing = true
        for (span in s.getSpans(0, s.length, MentionSpan::class.java)) {
            val start = s.getSpanStart(span)
            val end = s.getSpanEnd(span)
            if (start < 0 || s.subSequence(start, end).toString() != span.text) {
                s.removeSpan(span)
                if (start in 0 until end) {
                    s.delete(start, end)
                    source.setSelection(start)
                }
            }
        }
        fixing = false
    }
}
