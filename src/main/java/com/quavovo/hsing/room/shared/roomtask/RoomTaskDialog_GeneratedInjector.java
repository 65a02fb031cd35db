package com.quavovo.hsing.room.shared.roomtask;

/**
 * Members injector for {@link RoomTaskDialog}: implemented by the app's component, which Hilt_RoomTaskDialog
 * casts to this type to inject.
 */
public interface RoomTaskDialog_GeneratedInjector {
    void injectRoomTaskDialog(RoomTaskDialog roomTaskDialog);
}
