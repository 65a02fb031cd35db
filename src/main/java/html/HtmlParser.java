/*
 * Converts HTML into styled text using Android's legacy HTML mode, treating null as empty and
 * optionally turning raw line breaks into br tags.
 */
package html;

import android.text.Html;
import android.text.Spanned;

/** Turns the HTML of a work's description into styled text. */
public final class HtmlParser {
    public static final HtmlParser INSTANCE = new HtmlParser();

    private HtmlParser() {
    }

    public Spanned fromHtml(String html, HtmlParseOptions options) {
        String source = html == null ? "" : html;
        if (options != null && options.keepLineBreaks) {
            // Replacing "\r\n" first keeps a stray "\r" from being left behind.
            source = source.replace("\r\n", "<br>").replace("\n", "<br>");
        }
        return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
    }
}
