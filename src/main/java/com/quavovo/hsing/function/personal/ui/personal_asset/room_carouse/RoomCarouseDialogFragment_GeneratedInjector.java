package com.quavovo.hsing.function.personal.ui.personal_asset.room_carouse;

/**
 * Members injector for {@link RoomCarouseDialogFragment}: implemented by the app's component, which Hilt_RoomCarouseDialogFragment
 * casts to this type to inject.
 */
public interface RoomCarouseDialogFragment_GeneratedInjector {
    void inject(RoomCarouseDialogFragment roomCarouseDialogFragment);
}
