package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_ai_state, which AiStateBinding binds.
 */
public abstract class ItemAiStateBinding extends ViewDataBinding {

    protected ItemAiStateBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
