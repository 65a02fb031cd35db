package xm;

import com.quavovo.hsing.room.shared.roomtask.KtvRoomTaskDialog;

/** Sets the task settings that the component provides on a {@link KtvRoomTaskDialog}. */
public final class KtvRoomTaskDialogInjector {
    private KtvRoomTaskDialogInjector() {
    }

    public static void inject(KtvRoomTaskDialog instance, KtvRoomTaskConfig config) {
        instance.config = config;
    }
}
