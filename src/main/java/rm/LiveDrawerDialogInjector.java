package rm;

import com.quavovo.hsing.room.shared.drawer.LiveDrawerDialog;

import xm.LiveRoomTaskConfig;

/** Sets the task settings that the component provides on a {@link LiveDrawerDialog}. */
public final class LiveDrawerDialogInjector {
    private LiveDrawerDialogInjector() {
    }

    public static void inject(LiveDrawerDialog instance, LiveRoomTaskConfig config) {
        instance.taskConfig = config;
    }
}
