/*
 * Keeps the full text in originalText and rebuilds what is shown from it whenever the text or the
 * open state changes. When collapsed, it lays the plain text out at textWidth() and, if that takes
 * more than collapsedLines lines, cuts the last shown line so that an ellipsis and the coloured
 * open suffix fit. When expanded, it shows the whole text followed by the coloured close suffix. A
 * click toggles the state and then tells the listener.
 */
package com.quavovo.hsing.views.expandable;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows its first maxLines lines with an "open" suffix; a tap opens the whole text
 * with a "close" suffix (on its own line when closeInNewLine), a second tap closes it again. The
 * listener hears each change. initWidth gives the width that the lines are measured at.
 */
public class ExpandableTextView extends AppCompatTextView {

    /** Hears the text open and close. */
    public interface ExpandListener {
        void onExpand();

        void onClose();
    }

    private CharSequence originalText = "";
    private String openSuffixStr = "";
    private String closeSuffixStr = "";
    private int openSuffixColor = Color.WHITE;
    private int closeSuffixColor = Color.WHITE;
    private int initWidth;
    private int collapsedLines;
    private boolean expanded;
    private boolean hasAnimation;
    private boolean closeInNewLine;
    private ExpandListener expandListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A value that setMaxLines stored while the superclass constructor ran is kept, because
        // collapsedLines has no initializer to reset it. Only when nothing was stored does the
        // collapsed view fall back to 2 lines.
        if (collapsedLines == 0) {
            collapsedLines = 2;
        }
        setOnClickListener(v -> {
            // The state flips before the listener is called, so the listener learns the new state
            // from expanded.
            setExpanded(!expanded);
            if (expandListener != null) {
                if (expanded) {
                    expandListener.onExpand();
                } else {
                    expandListener.onClose();
                }
            }
        });
    }

    public ExpandListener getExpandListener() {
        return expandListener;
    }

    public void setExpandListener(ExpandListener listener) {
        expandListener = listener;
    }

    public void setOpenSuffixStr(String str) {
        openSuffixStr = str;
    }

    public void setCloseSuffixStr(String str) {
        closeSuffixStr = str;
    }

    public void setOpenSuffixColor(int color) {
        openSuffixColor = color;
    }

    public void setCloseSuffixColor(int color) {
        closeSuffixColor = color;
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    public void setCloseInNewLine(boolean closeInNewLine) {
        this.closeInNewLine = closeInNewLine;
    }

    /** The width in pixels that the text is laid out at. */
    public void initWidth(int width) {
        initWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        // Only the collapsed count is stored. While the text is open the lines stay unlimited, and
        // the shown text is not recut until setExpanded or setOriginalText runs again.
        collapsedLines = maxLines;
        super.setMaxLines(expanded ? Integer.MAX_VALUE : maxLines);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        showText();
    }

    public void setOriginalText(CharSequence text) {
        // A null text becomes empty, so the length and layout calls below always have a text to
        // work on.
        originalText = text == null ? "" : text;
        showText();
    }

    /** The height of the whole text with its close suffix, as it stands when opened. */
    public int getOpenHeight() {
        // This builds its own layout, so it gives the opened height even while the text is
        // collapsed.
        return openLayout().getHeight() + getPaddingTop() + getPaddingBottom();
    }

    private int textWidth() {
        // initWidth takes precedence over the view's width. Before layout getWidth() is 0, so with
        // a padding of 16 the result would be -16; the clamp to 1 keeps StaticLayout from getting
        // a zero or negative width.
        int width = initWidth > 0 ? initWidth : getWidth() - getPaddingLeft() - getPaddingRight();
        return Math.max(width, 1);
    }

    private StaticLayout openLayout() {
        CharSequence text = withSuffix(originalText, closeSuffixStr, closeSuffixColor, closeInNewLine);
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), textWidth())
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .build();
    }

    private static CharSequence withSuffix(CharSequence text, String suffix, int color, boolean newLine) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // With an empty suffix, no space or newline is appended either.
        if (TextUtils.isEmpty(suffix)) {
            return builder;
        }
        builder.append(newLine ? "\n" : " ");
        int start = builder.length();
        builder.append(suffix);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private void showText() {
        if (expanded) {
            super.setMaxLines(Integer.MAX_VALUE);
            setText(withSuffix(originalText, closeSuffixStr, closeSuffixColor, closeInNewLine));
            return;
        }
        super.setMaxLines(collapsedLines);
        // The text is measured without any suffix to find out whether it needs cutting at all.
        StaticLayout layout = StaticLayout.Builder.obtain(originalText, 0, originalText.length(), getPaint(), textWidth()).build();
        // Text that fits in collapsedLines lines is shown unchanged, with no open suffix.
        if (layout.getLineCount() <= collapsedLines) {
            setText(originalText);
            return;
        }
        // Cut the last shown line so that "… open" fits after it.
        String tail = "\u2026 " + openSuffixStr;
        // Example: with a width of 300 and a tail of 60, room is 240; characters are dropped from
        // the end of the last shown line until that line measures at most 240. If the tail is
        // wider than the whole width, end stops at lineStart and the last line shows only the
        // tail.
        int end = layout.getLineEnd(collapsedLines - 1);
        float room = textWidth() - getPaint().measureText(tail);
        int lineStart = layout.getLineStart(collapsedLines - 1);
        while (end > lineStart && getPaint().measureText(originalText, lineStart, end) > room) {
            end--;
        }
        // The colour span covers only the open suffix, not the ellipsis before it.
        SpannableStringBuilder builder = new SpannableStringBuilder(originalText.subSequence(0, end));
        builder.append("\u2026 ");
        int start = builder.length();
        builder.append(openSuffixStr);
        builder.setSpan(new ForegroundColorSpan(openSuffixColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
    }
}
