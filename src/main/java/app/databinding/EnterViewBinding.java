/*
 * Holds the root view and the SVGA animation view of the enter preview, and offers a static
 * inflate that builds the binding through the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;
import com.quavovo.hsing.views.WrapSVGAImageView;

/**
 * The views of layout_preview_enter, which LayoutPreviewEnterBinding binds.
 */
public abstract class EnterViewBinding extends ViewDataBinding {

    public final View lyRoot;

    public final WrapSVGAImageView svgaLive;

    protected EnterViewBinding(Object bindingComponent, View root, int localFieldCount, View lyRoot, WrapSVGAImageView svgaLive) {
        super(bindingComponent, root, localFieldCount);
        this.lyRoot = lyRoot;
        this.svgaLive = svgaLive;
    }

    public static EnterViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The framework picks the binding class for layout_preview_enter, and the result is cast
        // to EnterViewBinding; attachToRoot behaves as it does in LayoutInflater.
        return ViewDataBinding.<EnterViewBinding>inflateInternal(inflater, R.layout.layout_preview_enter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
