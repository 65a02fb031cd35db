/*
 * Abstract binding base that holds a ConstraintLayout and two TextViews of a time layout, each
 * assigned once in the constructor and never reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The views of syvavia_time_view, which GrapsingTimeViewBinding binds.
 */
public abstract class SyvaviaTimeBinding extends ViewDataBinding {

    public final ConstraintLayout clTime;

    public final TextView tvName;

    public final TextView tvTime;

    /**
     * tvName and tvTime have the same type, so only their argument order decides which view fills
     * which field.
     */
    protected SyvaviaTimeBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clTime, TextView tvName, TextView tvTime) {
        super(bindingComponent, root, localFieldCount);
        this.clTime = clTime;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }
}
