package rm;

import com.quavovo.hsing.room.shared.drawer.KtvDrawerDialog;

import xm.KtvRoomTaskConfig;

/** Sets the task settings that the component provides on a {@link KtvDrawerDialog}. */
public final class KtvDrawerDialogInjector {
    private KtvDrawerDialogInjector() {
    }

    public static void inject(KtvDrawerDialog instance, KtvRoomTaskConfig config) {
        instance.taskConfig = config;
    }
}
