/*
 * Supplies the fragment view model's fully qualified class name, which
 * LiveRoomFragmentViewModelKeyProvider reads.
 */
package live.viewmodel;

public final class LiveRoomFragmentViewModelName {
    public static String getClassName() {
        return "com.quavovo.hsing.room.live.viewmodel.LiveRoomFragmentViewModel";
    }
}
