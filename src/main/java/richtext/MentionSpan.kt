package richtext

import android.text.style.ForegroundColorSpan

/** An "@nick" of a description that names user uid; text is the span's text when it was made. */
class MentionSpan(val uid: Int, val text: String, color: Int) : ForegroundColorSpan(color)
