/*
 * Holds the one ConstraintLayout that a subclass finds in the inflated layout. The final field is
 * assigned once, after ViewDataBinding's constructor records the root and the local field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of birthday_barrage_empty, which ConstraintOnlyBinding binds.
 */
public abstract class ConstraintOnlyBindingBase extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    protected ConstraintOnlyBindingBase(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
