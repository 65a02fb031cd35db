/*
 * Holds the link layout's view references and a click listener variable, and inflates
 * layout_live_link through the default data binding component. The views are the single-link
 * views, the LiveLink3View and LiveLink5View, and two RtmpTextureView instances. Subclasses
 * implement setClickListener and store into mClickListener, which getClickListener returns
 * unchanged.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * The views and variables of layout_live_link, which LayoutLiveLinkBinding binds.
 */
public abstract class LiveLinkLayoutBinding extends ViewDataBinding {

    public final com.quavovo.hsing.room.live.views.LiveLinkSingleView linkSingle1;

    public final com.quavovo.hsing.room.live.views.LiveLinkSingleView linkSingle2;

    public final com.quavovo.hsing.room.live.views.LiveLink3View liveLink3;

    public final com.quavovo.hsing.room.live.views.LiveLink5View liveLink5;

    public final com.quavovo.hsing.room.live.views.RtmpTextureView rtmpView3;

    public final com.quavovo.hsing.room.live.views.RtmpTextureView rtmpView5;

    /**
     * Typed as Object, so the field accepts a listener of any type. It stays null until
     * setClickListener stores a value.
     */
    @Nullable
    protected Object mClickListener;

    protected LiveLinkLayoutBinding(Object bindingComponent, View root, int localFieldCount, com.quavovo.hsing.room.live.views.LiveLinkSingleView linkSingle1, com.quavovo.hsing.room.live.views.LiveLinkSingleView linkSingle2, com.quavovo.hsing.room.live.views.LiveLink3View liveLink3, com.quavovo.hsing.room.live.views.LiveLink5View liveLink5, com.quavovo.hsing.room.live.views.RtmpTextureView rtmpView3, com.quavovo.hsing.room.live.views.RtmpTextureView rtmpView5) {
        super(bindingComponent, root, localFieldCount);
        this.linkSingle1 = linkSingle1;
        this.linkSingle2 = linkSingle2;
        this.liveLink3 = liveLink3;
        this.liveLink5 = liveLink5;
        this.rtmpView3 = rtmpView3;
        this.rtmpView5 = rtmpView5;
    }

    /**
     * Concrete bindings implement this, and null is allowed. getClickListener returns the last
     * stored value.
     */
    public abstract void setClickListener(@Nullable Object clickListener);

    @Nullable
    public Object getClickListener() {
        return mClickListener;
    }

    public static LiveLinkLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true the new views join root; with false,
        // the caller attaches getRoot() itself.
        return ViewDataBinding.<LiveLinkLayoutBinding>inflateInternal(inflater, R.layout.layout_live_link, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
