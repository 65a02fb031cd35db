package live.viewmodel;

import dagger.internal.Preconditions;

/**
 * The result depends entirely on Preconditions.checkNotNullFromProvides applied to the stored
 * class name.
 */
public final class LiveRoomFragmentViewModelKeyProvider {
    public static String provide() {
        return Preconditions.checkNotNullFromProvides(LiveRoomFragmentViewModelName.getClassName());
    }
}
