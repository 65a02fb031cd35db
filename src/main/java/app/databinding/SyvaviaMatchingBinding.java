/*
 * Holds final references to a WrapSVGAImageView and two text views, plus a nullable click-listener
 * variable. The abstract setter leaves it to the concrete binding how the listener is stored and
 * used, and the getter returns the field as is.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of syvavia_matching_view, which GrapsingMatchingViewBinding binds.
 */
public abstract class SyvaviaMatchingBinding extends ViewDataBinding {

    public final com.quavovo.hsing.views.WrapSVGAImageView svgaMatching;

    public final TextView tvMatchingAction;

    public final com.quavovo.hsing.views.HSingTextXView tvTime;

    @Nullable
    protected Object mClickListener;

    protected SyvaviaMatchingBinding(Object bindingComponent, View root, int localFieldCount, com.quavovo.hsing.views.WrapSVGAImageView svgaMatching, TextView tvMatchingAction, com.quavovo.hsing.views.HSingTextXView tvTime) {
        super(bindingComponent, root, localFieldCount);
        this.svgaMatching = svgaMatching;
        this.tvMatchingAction = tvMatchingAction;
        this.tvTime = tvTime;
    }

    public abstract void setClickListener(@Nullable Object clickListener);

    /**
     * Returns null until a listener has been written into mClickListener; this class supplies no
     * default listener.
     */
    @Nullable
    public Object getClickListener() {
        return mClickListener;
    }
}
