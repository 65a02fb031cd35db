package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;


/**
 * The views of layout_live_anim_layout, which LayoutLiveAnimLayoutBinding binds.
 */
public abstract class LiveAnimLayoutBinding extends ViewDataBinding {

    public final View bundleView;

    public final FrameLayout highCarLayout;

    public final View mp4View;

    public final View normalCarView;

    public final android.widget.RelativeLayout roomView;

    public final FrameLayout superCarLayout;

    public final View svgaView;

    protected LiveAnimLayoutBinding(Object bindingComponent, View root, int localFieldCount, View bundleView, FrameLayout highCarLayout, View mp4View, View normalCarView, android.widget.RelativeLayout roomView, FrameLayout superCarLayout, View svgaView) {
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
