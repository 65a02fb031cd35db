/*
 * Holds final references to a ConstraintLayout and an HSingTextXView, plus a nullable
 * View.OnClickListener variable. Its setter is abstract for the concrete binding to implement, and
 * its getter returns the stored field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.views.HSingTextXView;

/**
 * The views and variables of syvavia_flow_view, which TaskTitleBinding binds.
 */
public abstract class SyvaviaFlowViewBinding extends ViewDataBinding {

    public final ConstraintLayout viewBg;

    public final HSingTextXView tvFlowTitle;

    /**
     * Starts as null. Typed as View.OnClickListener rather than Object, so the value can be handed
     * straight to setOnClickListener without a cast.
     */
    @Nullable
    protected android.view.View.OnClickListener mClickListener;

    protected SyvaviaFlowViewBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout viewBg, HSingTextXView tvFlowTitle) {
        super(bindingComponent, root, localFieldCount);
        this.viewBg = viewBg;
        this.tvFlowTitle = tvFlowTitle;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
