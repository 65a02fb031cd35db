package databinding;

import android.view.View;

import app.databinding.MainLayoutBinding;

/**
 * The views of friends_song, which FriendsSongBinding binds (MainLayoutBinding finds them, the
 * bubble and the menu's red dot among them).
 */
public abstract class ActivityFriendsSongBinding extends MainLayoutBinding {

    protected ActivityFriendsSongBinding(Object bindingComponent, View root, int localFieldCount, View bubbleView, View moreRedDot) {
        super(bindingComponent, root, localFieldCount);
    }
}
