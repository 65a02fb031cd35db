package live.viewmodel;

import ir.ViewModelNames;
import ks.ViewModelNameProvider;

public final class RoomKeyProvider implements ViewModelNameProvider {
    /**
     * The key comes from LiveRoomWrapperViewModelName's class name, not this class.
     */
    public static String getRoomKey() {
        return ViewModelNames.keyOf(LiveRoomWrapperViewModelName.getClassName());
    }
}
