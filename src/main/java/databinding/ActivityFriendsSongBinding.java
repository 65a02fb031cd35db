package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of friends_song, which FriendsSongBinding binds.
 */
public abstract class ActivityFriendsSongBinding extends ViewDataBinding {

    public final View bubbleView;

    public final View moreRedDot;

    protected ActivityFriendsSongBinding(Object bindingComponent, View root, int localFieldCount, View bubbleView, View moreRedDot) {
        super(bindingComponent, root, localFieldCount);
        this.bubbleView = bubbleView;
        this.moreRedDot = moreRedDot;
    }
}
