package richtext

import android.graphics.Color
import android.text.Editable
import android.text.Html
import android.text.Spanned
import org.xml.sax.XMLReader
import java.util.ArrayDeque

/**
 * Reads the <mention> tags of a description into MentionSpans. HtmlHelper hands it the uids of
 * the tags, in order, before the text is parsed; highlight colours the mentions.
 */
class HtmlTagHandler(private val highlight: Boolean) : Html.TagHandler {

    private val uids = ArrayDeque<Int>()
    private val starts = ArrayDeque<Int>()

    /** The uids of the mention tags of the next text, in order. */
    fun setMentionUids(list: List<Int>) {
        uids.clear()
        uids.addAll(list)
        starts.clear()
    }

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader?) {
        if (!tag.equals("mention", ignoreCase = true)) return
        if (opening) {
            starts.push(output.length)
        } else {
            val start = starts.poll() ?: return
            val uid = uids.poll() ?: return
            val color = if (highlight) MENTION_COLOR else Color.BLACK
            output.setSpan(MentionSpan(uid, output.substring(start), color), start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    companion object {
        const val MENTION_COLOR = 0xFF4A76FF.toInt()
    }
}
