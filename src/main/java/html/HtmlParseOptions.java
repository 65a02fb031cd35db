package html;

/** How HtmlParser reads text: keepLineBreaks turns plain line breaks into breaks of the result. */
public class HtmlParseOptions {
    public final boolean keepLineBreaks;

    public HtmlParseOptions(boolean keepLineBreaks) {
        this.keepLineBreaks = keepLineBreaks;
    }
}
