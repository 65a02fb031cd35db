/*
 * Holds the link item's view references, including a nested LinkHolderBinding, and offers static
 * factories that inflate or bind layout_live_link_item_view through the default data binding
 * component. The factories return the concrete binding mapped to that layout, typed as this class.
 * Only such subclasses call the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * The views of layout_live_link_item_view, which LayoutLiveLinkItemViewBinding binds.
 */
public abstract class LiveLinkItemBinding extends ViewDataBinding {

    public final ImageView audioAvatar;

    public final com.quavovo.hsing.ui.CharmsView charmsView;

    /**
     * A nested binding for the placeholder views, reached as linkHolder.ivAdd and the like.
     */
    public final LinkHolderBinding linkHolder;

    public final com.quavovo.hsing.room.live.views.LiveRtcLinkView rtcView;

    public final com.quavovo.hsing.views.HSingTextXView tvNick;

    public final com.quavovo.hsing.views.HSingTextXView tvSeat;

    public final View viewMask;

    protected LiveLinkItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView audioAvatar, com.quavovo.hsing.ui.CharmsView charmsView, LinkHolderBinding linkHolder, com.quavovo.hsing.room.live.views.LiveRtcLinkView rtcView, com.quavovo.hsing.views.HSingTextXView tvNick, com.quavovo.hsing.views.HSingTextXView tvSeat, View viewMask) {
        super(bindingComponent, root, localFieldCount);
        this.audioAvatar = audioAvatar;
        this.charmsView = charmsView;
        this.linkHolder = linkHolder;
        this.rtcView = rtcView;
        this.tvNick = tvNick;
        this.tvSeat = tvSeat;
        this.viewMask = viewMask;
    }

    public static LiveLinkItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated views are added to root. root may be null only when
        // attachToRoot is false.
        return ViewDataBinding.<LiveLinkItemBinding>inflateInternal(inflater, R.layout.layout_live_link_item_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LiveLinkItemBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // view tree itself.
        return inflate(inflater, null, false);
    }

    public static LiveLinkItemBinding bind(View view) {
        // The view must be the root of an inflated layout_live_link_item_view. The generic result
        // is cast to this type.
        return (LiveLinkItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_live_link_item_view);
    }
}
