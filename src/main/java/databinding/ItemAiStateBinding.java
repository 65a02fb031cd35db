/*
 * Abstract base holding the tvState text view, which a concrete binding supplies through the
 * protected constructor. The constructor passes its other arguments on to ViewDataBinding.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_ai_state, which AiStateBinding binds.
 */
public abstract class ItemAiStateBinding extends ViewDataBinding {

    public final TextView tvState;

    protected ItemAiStateBinding(Object bindingComponent, View root, int localFieldCount, TextView tvState) {
        super(bindingComponent, root, localFieldCount);
        this.tvState = tvState;
    }
}
