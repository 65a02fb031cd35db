package xm;

import com.quavovo.hsing.room.shared.roomtask.LiveRoomTaskDialog;

/** Sets the task settings that the component provides on a {@link LiveRoomTaskDialog}. */
public final class LiveRoomTaskDialogInjector {
    private LiveRoomTaskDialogInjector() {
    }

    public static void inject(LiveRoomTaskDialog instance, LiveRoomTaskConfig config) {
        instance.config = config;
    }
}
