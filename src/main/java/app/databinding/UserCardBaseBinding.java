/*
 * Abstract base holding five views, a HeadPortraitView, an ImageView and three HSingTextXView
 * views. A subclass constructor supplies them, and they are exposed as final public fields. The
 * protected click listener has no setter here; a subclass sets it and decides when to apply it.
 * localFieldCount goes to ViewDataBinding as the number of observable fields the subclass may
 * track.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.HeadPortraitView;

public abstract class UserCardBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final HeadPortraitView avatarView;
    @NonNull
    public final ImageView badgeView;
    @NonNull
    public final HSingTextXView nameView;
    @NonNull
    public final HSingTextXView titleView;
    @NonNull
    public final HSingTextXView subtitleView;
    // variables
    protected android.view.View.OnClickListener mClickListener;

    protected UserCardBaseBinding(Object bindingComponent, View root, int localFieldCount
                                 , HeadPortraitView avatarView
                                 , ImageView badgeView
                                 , HSingTextXView nameView
                                 , HSingTextXView titleView
                                 , HSingTextXView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.nameView = nameView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

}
