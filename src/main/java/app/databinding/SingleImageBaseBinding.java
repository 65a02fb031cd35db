/*
 * Holds a single final ImageView reference from an inflated layout, which the concrete binding
 * passes through the protected constructor before adding its own binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_business_avatar, which SingleImageBinding binds.
 */
public abstract class SingleImageBaseBinding extends ViewDataBinding {

    public final android.widget.ImageView iv;

    protected SingleImageBaseBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView iv) {
        super(bindingComponent, root, localFieldCount);
        this.iv = iv;
    }
}
