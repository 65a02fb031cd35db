/*
 * Holds final references to two TextViews of one item layout. The concrete binding passes them in
 * through the protected constructor, so they stay fixed for the binding's life.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The views of syvavia_item_rule, which GrapsingItemRuleBinding binds.
 */
public abstract class SyvaviaRuleItemBinding extends ViewDataBinding {

    public final TextView tvContent;

    public final TextView tvIndex;

    protected SyvaviaRuleItemBinding(Object bindingComponent, View root, int localFieldCount, TextView tvContent, TextView tvIndex) {
        super(bindingComponent, root, localFieldCount);
        this.tvContent = tvContent;
        this.tvIndex = tvIndex;
    }
}
