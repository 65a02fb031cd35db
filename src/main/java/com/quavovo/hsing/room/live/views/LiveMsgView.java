package com.quavovo.hsing.room.live.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavovo.hsing.room.live.bean.LiveMsgItem;

import java.util.List;

/**
 * The live room's message lines (chat and notices), newest at the bottom: a line reads its
 * sender's name before the text when it has a sender.
 */
public class LiveMsgView extends FrameLayout {

    private final LinearLayout lines;

    public LiveMsgView(Context context) {
        this(context, null);
    }

    public LiveMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lines = new LinearLayout(context);
        lines.setOrientation(LinearLayout.VERTICAL);
        addView(lines, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Shows the room's messages, as LiveMsgViewModel lists them. */
    public void setMessages(List<LiveMsgItem> items) {
        lines.removeAllViews();
        for (LiveMsgItem item : items) {
            TextView line = new TextView(getContext());
            line.setTextColor(Color.WHITE);
            line.setText(item.getFromUser() == null ? item.getContent() : item.getFromUser().nick + ": " + item.getContent());
            lines.addView(line);
        }
    }
}
