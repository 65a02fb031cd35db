package com.quavovo.hsing.room.shared.roomtask;

/**
 * Members injector for {@link KtvRoomTaskDialog}: implemented by the app's component, which Hilt_KtvRoomTaskDialog
 * casts to this type to inject.
 */
public interface KtvRoomTaskDialog_GeneratedInjector {
    void injectKtvRoomTask(KtvRoomTaskDialog ktvRoomTaskDialog);
}
