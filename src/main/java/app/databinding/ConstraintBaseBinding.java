package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of its layout, which ConstraintRootBinding binds.
 */
public abstract class ConstraintBaseBinding extends ViewDataBinding {

    protected ConstraintBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
