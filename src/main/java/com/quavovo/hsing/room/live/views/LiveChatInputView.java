package com.quavovo.hsing.room.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quavovo.hsing.model.QuickSpeech;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat input of a live room, with the room's quick phrases.
 */
public class LiveChatInputView extends FrameLayout {

    private final List<QuickSpeech> quickSpeeches = new ArrayList<>();

    public LiveChatInputView(Context context) {
        this(context, null);
    }

    public LiveChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The room's quick phrases offered above the input. */
    public void setQuickSpeeches(List<QuickSpeech> speeches) {
        quickSpeeches.clear();
        if (speeches != null) {
            quickSpeeches.addAll(speeches);
        }
    }

    public List<QuickSpeech> getQuickSpeeches() {
        return quickSpeeches;
    }

    /** Hides the input if it shows; true when it did. */
    public boolean hideIfShowing() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            return true;
        }
        return false;
    }

    private boolean showSimpleNotify = true;

    /** Whether the messages over the input also show the room's simple notices (entries, follows). */
    public void setShowSimpleNotify(boolean show) {
        showSimpleNotify = show;
    }

    /** Scrolls the messages over the input to the newest one. */
    public void scrollToBottom(boolean smooth) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                RecyclerView list = (RecyclerView) getChildAt(i);
                int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
                if (count > 0) {
                    if (smooth) {
                        list.smoothScrollToPosition(count - 1);
                    } else {
                        list.scrollToPosition(count - 1);
                    }
                }
            }
        }
    }

    /** The back key closes the input first: true when it was showing. */
    public boolean handleBack() {
        return hideIfShowing();
    }
}
