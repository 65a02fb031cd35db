/*
 * A message list view that builds on MaxHeightRecyclerView through Hilt_GameMessageView and turns
 * off only its bottom fading edge.
 */
package com.quavovo.hsing.room.game.ui.views;

import android.content.Context;
import android.util.AttributeSet;

public final class GameMessageView extends Hilt_GameMessageView {
    public GameMessageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public GameMessageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * The fade amount ranges from 0 to 1, so returning 0 hides the bottom fade even when vertical
     * fading edges are enabled.
     */
    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0.0f;
    }
}
