/*
 * Holds final references to a ConstraintLayout, an ImageView and a WrapSVGAImageView, and a
 * nullable click-listener variable. setClickListener is abstract so the concrete binding applies
 * the listener, and getClickListener reads back mClickListener.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.views.WrapSVGAImageView;

/**
 * The views and variables of syvavia_grap_view, which GrapsingGrapViewBinding binds.
 */
public abstract class SyvaviaGrapViewBinding extends ViewDataBinding {

    public final ConstraintLayout clGrap;

    public final ImageView ivClose;

    public final WrapSVGAImageView svgaGrap;

    @Nullable
    protected Object mClickListener;

    protected SyvaviaGrapViewBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clGrap, ImageView ivClose, WrapSVGAImageView svgaGrap) {
        super(bindingComponent, root, localFieldCount);
        this.clGrap = clGrap;
        this.ivClose = ivClose;
        this.svgaGrap = svgaGrap;
    }

    /**
     * Accepts any object or null; whatever the implementation stores in mClickListener is what
     * getClickListener later returns.
     */
    public abstract void setClickListener(@Nullable Object clickListener);

    @Nullable
    public Object getClickListener() {
        return mClickListener;
    }
}
