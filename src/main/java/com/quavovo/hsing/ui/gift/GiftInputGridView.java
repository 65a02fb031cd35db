package com.quavovo.hsing.ui.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

import com.quavovo.hsing.model.FriendsSongMenuGiftItem;

import java.util.List;

/** One page of a gift panel: a grid of four columns over its GiftGridAdapter. */
public class GiftInputGridView extends GridView {

    private final GiftGridAdapter gridAdapter;
    private OnClickListener blankClickListener;

    public GiftInputGridView(Context context) {
        this(context, null);
    }

    public GiftInputGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
        gridAdapter = new GiftGridAdapter(context);
        setAdapter(gridAdapter);
    }

    /**
     * A tap on the grid outside its cells goes to this listener; a tap on a cell goes to the
     * item-click listener. (An AdapterView refuses a click listener of its own.)
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        blankClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && blankClickListener != null
                && pointToPosition((int) event.getX(), (int) event.getY()) == INVALID_POSITION) {
            blankClickListener.onClick(this);
        }
        return super.onTouchEvent(event);
    }

    public void setGifts(List<FriendsSongMenuGiftItem> gifts) {
        gridAdapter.setGifts(gifts);
    }

    /** Lets the page go: its gifts are dropped. */
    public void release() {
        gridAdapter.setGifts(null);
    }

    public void setManageEnabled(boolean enabled) {
        gridAdapter.setManageEnabled(enabled);
    }

    /** Highlights the cell at position (-1 for none); addPadding leaves room around it. */
    public void setSelectedPosition(int position, boolean addPadding) {
        int pad = addPadding && position >= 0 ? (int) (4 * getResources().getDisplayMetrics().density) : 0;
        setPadding(pad, pad, pad, pad);
        gridAdapter.setSelectedPosition(position);
    }
}
