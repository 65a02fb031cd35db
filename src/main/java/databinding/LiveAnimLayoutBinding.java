/*
 * Holds the animation layout's view references, including two nested CarLayoutBinding instances,
 * all supplied by a subclass through the constructor. Variable handling and rebinding live in that
 * subclass.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;


/**
 * The views of layout_live_anim_layout, which LayoutLiveAnimLayoutBinding binds.
 */
public abstract class LiveAnimLayoutBinding extends ViewDataBinding {

    public final View bundleView;

    /**
     * A nested binding for an included layout, so its inner views are reached through it rather
     * than directly from this class.
     */
    public final CarLayoutBinding highCarLayout;

    public final View mp4View;

    public final com.quavovo.hsing.room.live.views.NormalCarView normalCarView;

    public final com.quavovo.hsing.room.live.views.RoomEffectView roomView;

    public final CarLayoutBinding superCarLayout;

    public final View svgaView;

    /**
     * After the base class records the root, each argument is stored unchanged in the field of the
     * same name.
     */
    protected LiveAnimLayoutBinding(Object bindingComponent, View root, int localFieldCount, View bundleView, CarLayoutBinding highCarLayout, View mp4View, com.quavovo.hsing.room.live.views.NormalCarView normalCarView, com.quavovo.hsing.room.live.views.RoomEffectView roomView, CarLayoutBinding superCarLayout, View svgaView) {
        super(bindingComponent, root, localFieldCount);
        this.bundleView = bundleView;
        this.highCarLayout = highCarLayout;
        this.mp4View = mp4View;
        this.normalCarView = normalCarView;
        this.roomView = roomView;
        this.superCarLayout = superCarLayout;
        this.svgaView = svgaView;
    }
}
