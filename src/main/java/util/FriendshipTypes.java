/*
 * Maps a friendship type code to its display name and icon resource through the shared typeInfo
 * instance; codes 1 to 4 have their own entries.
 */
package util;

import com.hou.ev.R;

import hh.ViewUtils;

/** The kinds of friendship two users can bind (1 best friends, 2 buddies, 3 confidants, 4 siblings): their names and icons. */
public final class FriendshipTypes {

    /**
     * The one instance callers use, since the constructor is private.
     */
    public static final FriendshipTypes typeInfo = new FriendshipTypes();

    private FriendshipTypes() {
    }

    public String getTypeName(int type) {
        switch (type) {
            case 1:
                return ViewUtils.getString(R.string.friendship_best_friends);
            case 2:
                return ViewUtils.getString(R.string.friendship_buddies);
            case 3:
                return ViewUtils.getString(R.string.friendship_confidants);
            case 4:
                return ViewUtils.getString(R.string.friendship_siblings);
            // Any other code, 0 included, falls back to the generic relation name.
            default:
                return ViewUtils.getString(R.string.friend_relation);
        }
    }

    public int getTypeIcon(int type) {
        switch (type) {
            case 1:
                return R.drawable.ic_friendship_best_friends;
            case 2:
                return R.drawable.ic_friendship_buddies;
            case 3:
                return R.drawable.ic_friendship_confidants;
            case 4:
                return R.drawable.ic_friendship_siblings;
            // Unknown codes reuse the buddies icon, the same one as type 2.
            default:
                return R.drawable.ic_friendship_buddies;
        }
    }
}
