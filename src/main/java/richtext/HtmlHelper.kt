package richtext

import android.text.Html
import android.text.Spanned

/**
 * A description's rich text: mentions of users are kept as <mention uid=N>@nick </mention> tags
 * in the HTML sent to the server and as MentionSpans in the text being edited.
 */
object HtmlHelper {

    private val MENTION = Regex("<mention\\s+uid=\"?(\\d+)\"?\\s*>")

    /** The text as HTML: its mentions as mention tags, the rest escaped, line breaks as <br>. */
    fun toHtml(text: Spanned): String {
        val out = StringBuilder()
        var i = 0
        val spans = text.getSpans(0, text.length, MentionSpan::class.java).sortedBy { text.getSpanStart(it) }
        for (span in spans) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            if (start < i) continue
            out.append(escape(text.subSequence(i, start).toString()))
            out.append("<mention uid=").append(span.uid).append(">")
                .append(escape(text.subSequence(start, end).toString())).append("</mention>")
            i = end
        }
        out.append(escape(text.subSequence(i, text.length).toString()))
        return out.toString()
    }

    /** The text of HTML made by toHtml, with its mentions as MentionSpans. */
    fun parseHtml(html: String, handler: HtmlTagHandler): Spanned {
        handler.setMentionUids(MENTION.findAll(html).map { it.groupValues[1].toInt() }.toList())
        val tagged = MENTION.replace(html, "<mention>")
        return Html.fromHtml(tagged, Html.FROM_HTML_MODE_LEGACY, null, handler)
    }

    /** One mention's HTML as text with its MentionSpan. */
    fun parseMention(html: String, handler: HtmlTagHandler): Spanned = parseHtml(html, handler)

    /** The uids that the text mentions. */
    fun extractMentions(text: Spanned): List<Int> =
        text.getSpans(0, text.length, MentionSpan::class.java).map { it.uid }

    private fun escape(plain: String): String = Html.escapeHtml(plain).replace("\n", "<br>")
}
