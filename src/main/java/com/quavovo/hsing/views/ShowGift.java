package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavovo.hsing.model.GiftBean;
import com.quavovo.hsing.model.KRoomUserInfo;

/**
 * The K room's gift bar: one row a gift sent (sender, receiver, gift and count). Its show mode is 1
 * over a live show mic and 2 otherwise; with order priority the newest row goes first.
 */
public class ShowGift extends LinearLayout {
    private int showMode;
    private boolean orderPriority;

    public ShowGift(Context context) {
        this(context, null);
    }

    public ShowGift(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }

    public void setOrderPriority(boolean orderPriority) {
        this.orderPriority = orderPriority;
    }

    /**
     * Adds a row for a gift: cnt of giftBean from sender to receiver (totalCount in the combo so
     * far); a guessing gift also shows the score it reached of the target.
     */
    public void addGift(GiftBean giftBean, int cnt, KRoomUserInfo sender, KRoomUserInfo receiver, boolean isSelf, int totalCount,
                        int valueType, int correctScore, int targetScore, boolean hasCorrectGuess) {
        TextView row = new TextView(getContext());
        StringBuilder text = new StringBuilder();
        text.append(sender == null ? "" : sender.getName()).append(" > ").append(receiver == null ? "" : receiver.getName())
                .append(' ').append(giftBean.getName()).append(" x").append(Math.max(cnt, totalCount));
        if (hasCorrectGuess) {
            text.append(' ').append(correctScore).append('/').append(targetScore);
        }
        row.setText(text);
        if (orderPriority) {
            addView(row, 0);
        } else {
            addView(row);
        }
    }
}
