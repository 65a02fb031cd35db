package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavovo.hsing.model.LGiftInfo;
import com.quavovo.hsing.model.LRoomUserInfo;

/**
 * The banner of a gift sent in a live room: who sent how many to whom. It stays for SHOW_MS; a
 * gift whose animation plays as well shows the same.
 */
public class LiveShowGift extends FrameLayout {

    private static final long SHOW_MS = 3000L;
    private final TextView text;
    private final Runnable hide = () -> setVisibility(GONE);

    public LiveShowGift(Context context) {
        this(context, null);
    }

    public LiveShowGift(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        addView(text);
    }

    public void showGift(LGiftInfo gift, int count, LRoomUserInfo from, LRoomUserInfo to, int luckNum,
                         int friendshipType, int cpLevel, int cpSecret, int isBirthday, boolean animShown,
                         int specialFlag, int sendType) {
        String fromNick = from == null ? "" : from.nick;
        String toNick = to == null ? "" : to.nick;
        text.setText(fromNick + " -> " + toNick + " x" + count);
        setVisibility(VISIBLE);
        removeCallbacks(hide);
        postDelayed(hide, SHOW_MS);
    }
}
