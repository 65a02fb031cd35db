package com.quavovo.hsing.room.shared.drawer;

/**
 * Members injector for {@link LiveDrawerDialog}: implemented by the app's component, which Hilt_LiveDrawerDialog
 * casts to this type to inject.
 */
public interface LiveDrawerDialog_GeneratedInjector {
    void injectLiveDrawerDialog(LiveDrawerDialog liveDrawerDialog);
}
