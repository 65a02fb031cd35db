package com.quavovo.hsing.function.game_pendant.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.quavovo.hsing.room.kroom.bean.KRoomDynamicConfig;

/**
 * The pendant of a room's slot machine game.
 */
public class SlotMachinePendantView extends FrameLayout {

    public SlotMachinePendantView(Context context) {
        this(context, null);
    }

    public SlotMachinePendantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            expand = !expand;
            if (expandListener != null) {
                expandListener.onClickExpand(expand);
            }
        });
    }

    /** Hears the pendant being tapped open (expand) or shut. */
    public interface OnClickExpandListener {
        void onClickExpand(boolean expand);
    }

    private boolean expand = true;
    private OnClickExpandListener expandListener;

    public boolean getExpand() {
        return expand;
    }

    public void setOnClickExpandListener(OnClickExpandListener listener) {
        expandListener = listener;
    }

    /** The K room's form of the listener. */
    public interface ExpandListener {
        void onExpandChanged(boolean expand);
    }

    public void setOnClickExpandListener(ExpandListener listener) {
        expandListener = listener::onExpandChanged;
    }

    public void animateTranslation(float from, float to) {
        animateTranslationX(from, to);
    }

    /** Slides the pendant sideways, from one offset to another. */
    public void animateTranslationX(float from, float to) {
        ObjectAnimator.ofFloat(this, "translationX", from, to).setDuration(300L).start();
    }

    /** Shows the pendant while the room's game activity runs. */
    public void bind(Boolean show) {
        setVisibility(Boolean.TRUE.equals(show) ? VISIBLE : GONE);
    }

    /** Shows the pendant while the K room's dynamic config lists a game (an entry with a match page). */
    public void bindDynamicConfig() {
        boolean game = false;
        for (KRoomDynamicConfig.ListBean entry : gm.RoomManager.getDynamicConfigManager().getConfig().list) {
            if (entry.game_match_url != null) {
                game = true;
                break;
            }
        }
        bind(game);
    }
}
