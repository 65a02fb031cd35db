package com.quavovo.hsing.function.worldboss.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The WorldBossBattleFloatView of the app's layouts. It holds only what inflating a layout needs.
 */
public class WorldBossBattleFloatView extends FrameLayout {

    public WorldBossBattleFloatView(Context context) {
        this(context, null);
    }

    public WorldBossBattleFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
