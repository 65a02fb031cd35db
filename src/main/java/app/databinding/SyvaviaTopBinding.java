/*
 * Abstract binding base for a top layout with four final view fields set in the constructor and
 * one bound variable: a click listener typed as Object. Subclasses implement setClickListener,
 * while getClickListener only reads mClickListener back. The getter therefore reports null until a
 * subclass stores a value there.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of syvavia_top_view, which GrapsingTopViewBinding binds.
 */
public abstract class SyvaviaTopBinding extends ViewDataBinding {

    public final ConstraintLayout clRank;

    public final ConstraintLayout clRule;

    public final View endRoundView;

    public final View shareView;

    /**
     * Starts null and is protected so that the concrete binding's setClickListener can write it.
     */
    @Nullable
    protected Object mClickListener;

    /**
     * Only the first three arguments reach ViewDataBinding; the four views are stored as passed.
     */
    protected SyvaviaTopBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clRank, ConstraintLayout clRule, View endRoundView, View shareView) {
        super(bindingComponent, root, localFieldCount);
        this.clRank = clRank;
        this.clRule = clRule;
        this.endRoundView = endRoundView;
        this.shareView = shareView;
    }

    public abstract void setClickListener(@Nullable Object clickListener);

    @Nullable
    public Object getClickListener() {
        return mClickListener;
    }
}
