package com.quavovo.hsing.room.shared.roomtask;

/**
 * Members injector for {@link LiveRoomTaskDialog}: implemented by the app's component, which Hilt_LiveRoomTaskDialog
 * casts to this type to inject.
 */
public interface LiveRoomTaskDialog_GeneratedInjector {
    void injectLiveRoomTaskDialog(LiveRoomTaskDialog liveRoomTaskDialog);
}
