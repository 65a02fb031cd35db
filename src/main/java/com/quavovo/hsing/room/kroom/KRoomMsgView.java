package com.quavovo.hsing.room.kroom;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quavovo.hsing.model.MsgItem;

/**
 * The K room's message list: system texts and the room messages (a MsgItem in a room message's
 * obj) it is handed, one line each. The main page holds one, the room layout another that shows
 * above the keyboard, and the screen page a third. Gift messages (a MsgItem with a receiver) are
 * hidden while setGiftMsgVisible(false) holds. New lines scroll the list to the end while auto
 * scroll is on.
 */
public class KRoomMsgView extends ScrollView {

    private final LinearLayout listLayout;
    private Handler handler;
    private boolean mainScreen;
    private boolean showSimpleNotify;
    private boolean autoScroll = true;
    private boolean giftMsgVisible = true;

    public KRoomMsgView(Context context) {
        this(context, null);
    }

    public KRoomMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        addView(listLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMainScreen(boolean mainScreen) {
        this.mainScreen = mainScreen;
    }

    public void setShowSimpleNotify(boolean showSimpleNotify) {
        this.showSimpleNotify = showSimpleNotify;
    }

    /** The handler that posts the scroll to the end; without one the view posts it itself. */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setPaddingEnd(float paddingEnd) {
        setPaddingRelative(getPaddingStart(), getPaddingTop(), (int) paddingEnd, getPaddingBottom());
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
        if (autoScroll) {
            scrollToEnd();
        }
    }

    public void addSystemText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        addLine(text, false);
    }

    /** Shows or hides the gift lines already shown and those to come. */
    public void setGiftMsgVisible(boolean visible) {
        giftMsgVisible = visible;
        for (int i = 0; i < listLayout.getChildCount(); i++) {
            TextView line = (TextView) listLayout.getChildAt(i);
            if (Boolean.TRUE.equals(line.getTag())) {
                line.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }

    public void handleRoomMessage(Message message) {
        if (!(message.obj instanceof MsgItem)) {
            return;
        }
        MsgItem item = (MsgItem) message.obj;
        if (TextUtils.isEmpty(item.content)) {
            return;
        }
        String name = item.fromUser != null ? item.fromUser.getNick() : null;
        addLine(TextUtils.isEmpty(name) ? item.content : name + ": " + item.content, item.toUser != null);
    }

    private void addLine(String text, boolean gift) {
        TextView line = new TextView(getContext());
        line.setText(text);
        line.setTag(gift);
        if (gift && !giftMsgVisible) {
            line.setVisibility(GONE);
        }
        listLayout.addView(line);
        if (autoScroll) {
            scrollToEnd();
        }
    }

    private void scrollToEnd() {
        Runnable scroll = () -> fullScroll(FOCUS_DOWN);
        if (handler != null) {
            handler.post(scroll);
        } else {
            post(scroll);
        }
    }

    public void release() {
        listLayout.removeAllViews();
        handler = null;
    }
}
