/*
 * Injects GameMessageView's fields at the end of either constructor, once the
 * MaxHeightRecyclerView constructor has returned. inject() gets the component through the lazily
 * built ViewComponentManager, casts it to GameMessageViewInjector and passes this view in.
 */
package com.quavovo.hsing.room.game.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quavovo.hsing.views.MaxHeightRecyclerView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GameMessageView extends MaxHeightRecyclerView implements GeneratedComponentManagerHolder {
    /**
     * Built on the first componentManager() call; the null check takes no lock, unlike in the
     * activity base classes.
     */
    private ViewComponentManager componentManager;
    private boolean injected;

    Hilt_GameMessageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ViewComponentManager componentManager() {
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    protected ViewComponentManager createComponentManager() {
        // false means no fragment bindings, so the view's component is built from the hosting
        // activity rather than from a fragment.
        return new ViewComponentManager(this, false);
    }

    protected void inject() {
        if (!this.injected) {
            // Set before injecting, so any later or re-entrant inject() call returns without
            // injecting twice.
            this.injected = true;
            ((GameMessageViewInjector) generatedComponent()).injectGameMessageView((GameMessageView) UnsafeCasts.unsafeCast(this));
        }
    }

    Hilt_GameMessageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        inject();
    }
}
