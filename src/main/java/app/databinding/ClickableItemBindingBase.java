/*
 * Declares three binding variables, a click handler, an item and a long-click listener, leaving
 * the setters to a subclass while the getters here read the protected fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of databinding_holder, which ClickableItemBinding binds.
 */
public abstract class ClickableItemBindingBase extends ViewDataBinding {

    @Nullable
    protected android.view.View.OnClickListener mClickHandler;

    /**
     * Typed Object, so any value fits and readers of getItem must cast it.
     */
    @Nullable
    protected Object mItem;

    @Nullable
    protected android.view.View.OnLongClickListener mLongClickListener;

    protected ClickableItemBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * A subclass must store the value in mClickHandler or getClickHandler keeps returning the old
     * one; setItem and setLongClickListener follow the same rule with their fields.
     */
    public abstract void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler);

    @Nullable
    public android.view.View.OnClickListener getClickHandler() {
        return mClickHandler;
    }

    public abstract void setItem(@Nullable Object item);

    @Nullable
    public Object getItem() {
        return mItem;
    }

    public abstract void setLongClickListener(@Nullable android.view.View.OnLongClickListener longClickListener);

    @Nullable
    public android.view.View.OnLongClickListener getLongClickListener() {
        return mLongClickListener;
    }
}
