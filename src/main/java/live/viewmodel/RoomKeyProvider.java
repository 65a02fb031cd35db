/*
 * Supplies the live-room wrapper view model's class name, throwing if it is null.
 */
package live.viewmodel;

import dagger.internal.Preconditions;

public final class RoomKeyProvider {
    public static String provide() {
        return Preconditions.checkNotNullFromProvides(LiveRoomWrapperViewModelName.getClassName());
    }
}
