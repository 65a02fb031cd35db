package com.quavovo.hsing;

import com.quavovo.hsing.room.game.ui.views.GameMessageViewInjector;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

/** A view's component: the members injectors of the app's Hilt views. */
public abstract class HSingViewComponent implements ViewComponent, GeneratedComponent,
        GameMessageViewInjector {
}
