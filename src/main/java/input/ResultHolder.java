package input;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Mentions in a description: the markup "<mention uid=N>@nick </mention>" (inside "<html>")
 * is shown as a highlighted span that keeps the uid, and the text with its spans is turned back
 * into that markup.
 */
public final class ResultHolder {

    private static final Pattern MENTION = Pattern.compile("<mention uid=(\\d+)>(.*?)</mention>", Pattern.DOTALL);

    private ResultHolder() {
    }

    /** A mention shown in a text box: the user's uid and the text it was inserted with. */
    public static final class MentionSpan extends ForegroundColorSpan {
        public final int uid;
        public final String text;
        public final InputBackCallback callback;

        MentionSpan(int uid, String text, InputBackCallback callback) {
            super(Color.parseColor("#3D7EFF"));
            this.uid = uid;
            this.text = text;
            this.callback = callback;
        }
    }

    /** The markup as text to show, each mention a MentionSpan. */
    public static CharSequence parseMention(String html, InputBackCallback callback) {
        String body = html.replace("<html>", "").replace("</html>", "");
        SpannableStringBuilder out = new SpannableStringBuilder();
        Matcher m = MENTION.matcher(body);
        int last = 0;
        while (m.find()) {
            out.append(body, last, m.start());
            String text = m.group(2);
            SpannableString mention = new SpannableString(text);
            mention.setSpan(new MentionSpan(Integer.parseInt(m.group(1)), text, callback), 0, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            out.append(mention);
            last = m.end();
        }
        out.append(body, last, body.length());
        return out;
    }

    /** The uids of the mentions in the text. */
    public static List<Integer> getMentionUids(CharSequence text) {
        List<Integer> uids = new ArrayList<>();
        if (text instanceof Spanned) {
            for (MentionSpan span : ((Spanned) text).getSpans(0, text.length(), MentionSpan.class)) {
                uids.add(span.uid);
            }
        }
        return uids;
    }

    /** The text with each mention written back as markup; without mentions, the plain text. */
    public static String toHtmlText(Editable text) {
        if (text == null) {
            return "";
        }
        MentionSpan[] spans = text.getSpans(0, text.length(), MentionSpan.class);
        if (spans.length == 0) {
            return text.toString();
        }
        java.util.Arrays.sort(spans, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        StringBuilder sb = new StringBuilder("<html>");
        int last = 0;
        for (MentionSpan span : spans) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            sb.append(text, last, start).append("<mention uid=").append(span.uid).append('>')
                    .append(text, start, end).append("</mention>");
            last = end;
        }
        return sb.append(text, last, text.length()).append("</html>").toString();
    }
}
