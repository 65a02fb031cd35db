/*
 * Abstract base with no view fields, whose constructor only forwards the component, root and
 * observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of dialog_quick_sing_material, which DialogQuickSingMaterialBinding binds.
 */
public abstract class QuickSingMaterialBinding extends ViewDataBinding {

    protected QuickSingMaterialBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
