package com.quavovo.hsing.ui.treasure;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The TreasureGiftFlagView of the app's layouts. It holds only what inflating a layout needs.
 */
public class TreasureGiftFlagView extends FrameLayout {

    public TreasureGiftFlagView(Context context) {
        this(context, null);
    }

    public TreasureGiftFlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Flags the selected gift as a treasure gift with its name; a giftId below 0 hides the flag. */
    public void setTreasureGift(int giftId, String giftName) {
        setVisibility(giftId < 0 ? GONE : VISIBLE);
        setContentDescription(giftName);
    }
}
