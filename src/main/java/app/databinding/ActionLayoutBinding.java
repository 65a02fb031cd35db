/*
 * Looks up seven buttons by id in the given root, once, and keeps them as fields. There are no
 * variables and no observed fields, so every data-binding hook below does nothing and the binding
 * never reports pending work.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/** The action buttons of a work page: back, share, like, comment, input, gift and more. */
public class ActionLayoutBinding extends ViewDataBinding {
    public final View backButton;
    public final View shareButton;
    public final View likeButton;
    public final View commentButton;
    public final View inputButton;
    public final View giftButton;
    public final View moreButton;

    protected ActionLayoutBinding(View root) {
        // A null binding component and zero local field ids mean no observables are tracked, which
        // is why onFieldChange can always return false.
        super((Object) null, root, 0);
        // findViewById returns null when the root has no view with that id, so any of these fields
        // may be null if the layout lacks that button.
        backButton = root.findViewById(R.id.back_button);
        shareButton = root.findViewById(R.id.share_button);
        likeButton = root.findViewById(R.id.like_button);
        commentButton = root.findViewById(R.id.comment_button);
        inputButton = root.findViewById(R.id.input_button);
        giftButton = root.findViewById(R.id.gift_button);
        moreButton = root.findViewById(R.id.more_button);
    }

    public static ActionLayoutBinding bind(View root) {
        return new ActionLayoutBinding(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    /**
     * Always false, so executePendingBindings finds nothing to run for this binding.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
