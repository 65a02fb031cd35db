package com.quavovo.hsing.room.shared.drawer;

/**
 * Members injector for {@link KtvDrawerDialog}: implemented by the app's component, which Hilt_KtvDrawerDialog
 * casts to this type to inject.
 */
public interface KtvDrawerDialog_GeneratedInjector {
    void injectKtvDrawerDialog(KtvDrawerDialog ktvDrawerDialog);
}
