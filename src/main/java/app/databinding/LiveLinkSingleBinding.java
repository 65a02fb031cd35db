/*
 * Exposes the views of layout_live_link_single_view: an audio avatar image, a charms view, two
 * frame containers, an RTMP preview texture, an RTC link view and the binding of an included
 * user-info layout. Static inflate and bind methods get an instance through the data binding
 * library with the default component. They return the subclass that the library picks for this
 * layout id, cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * The views of layout_live_link_single_view, which LayoutLiveLinkSingleViewBinding binds.
 */
public abstract class LiveLinkSingleBinding extends ViewDataBinding {

    public final ImageView audioAvatar;

    public final com.quavovo.hsing.ui.CharmsView charmsView;

    public final FrameLayout flHolder;

    public final FrameLayout flRtmp;

    public final com.quavovo.hsing.room.live.views.RtmpTextureView rtmpPreview;

    public final com.quavovo.hsing.room.live.views.LiveRtcLinkView textureView;

    /**
     * A nested binding for the included layout, so its own views are reached through it rather
     * than as fields here; it belongs to package databinding, not app.databinding.
     */
    public final databinding.LinkUserInfoBinding userInfo;

    protected LiveLinkSingleBinding(Object bindingComponent, View root, int localFieldCount, ImageView audioAvatar, com.quavovo.hsing.ui.CharmsView charmsView, FrameLayout flHolder, FrameLayout flRtmp, com.quavovo.hsing.room.live.views.RtmpTextureView rtmpPreview, com.quavovo.hsing.room.live.views.LiveRtcLinkView textureView, databinding.LinkUserInfoBinding userInfo) {
        super(bindingComponent, root, localFieldCount);
        this.audioAvatar = audioAvatar;
        this.charmsView = charmsView;
        this.flHolder = flHolder;
        this.flRtmp = flRtmp;
        this.rtmpPreview = rtmpPreview;
        this.textureView = textureView;
        this.userInfo = userInfo;
    }

    public static LiveLinkSingleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LiveLinkSingleBinding>inflateInternal(inflater, R.layout.layout_live_link_single_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LiveLinkSingleBinding inflate(LayoutInflater inflater) {
        // The null parent means the returned root comes back detached.
        return inflate(inflater, null, false);
    }

    public static LiveLinkSingleBinding bind(View view) {
        return (LiveLinkSingleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_live_link_single_view);
    }
}
