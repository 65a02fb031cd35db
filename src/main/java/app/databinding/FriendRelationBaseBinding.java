/*
 * Holds the one view that the two friend relation layouts share, as a public final field. A
 * subclass binding either layout hands the view to this constructor, and callers read it directly.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.views.FriendRelationView;

/**
 * The views of item_friend_relation and layout_friend_relation, which FriendRelationBinding binds.
 */
public abstract class FriendRelationBaseBinding extends ViewDataBinding {

    public final FriendRelationView friendRelationView;

    protected FriendRelationBaseBinding(Object bindingComponent, View root, int localFieldCount, FriendRelationView friendRelationView) {
        super(bindingComponent, root, localFieldCount);
        this.friendRelationView = friendRelationView;
    }
}
