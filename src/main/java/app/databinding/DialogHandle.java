/*
 * Abstract binding that holds six views of R.layout.composed_fragment and nine Object-typed
 * variables. Each variable has a protected field, an abstract setter left to a concrete subclass,
 * and a getter that returns the field. Static inflate and bind methods create or look up the
 * binding through the default DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * The views and variables of composed_fragment, which ComposedFragmentBinding binds.
 */
public abstract class DialogHandle extends ViewDataBinding {

    /**
     * Final view references fixed by the constructor; a subclass passes them in from its own view
     * lookup.
     */
    public final android.widget.TextView btnAction;

    public final View btnClose;

    public final android.widget.ImageView ivItemImg;

    public final android.widget.TextView tvItemName;

    public final android.widget.TextView tvUseTip;

    public final View viewOutside;

    /**
     * Each of the nine variable fields starts null and changes only when a subclass's setter
     * assigns it; the getters return it as stored.
     */
    @Nullable
    protected Object mArguments;

    @Nullable
    protected Object mCancelable;

    @Nullable
    protected Object mGravity;

    @Nullable
    protected Object mMessage;

    @Nullable
    protected Object mNegativeButton;

    @Nullable
    protected Object mOnUrlActionListener;

    @Nullable
    protected Object mPositiveButton;

    @Nullable
    protected Object mSingleButton;

    @Nullable
    protected Object mTitle;

    /**
     * localFieldCount is passed straight to ViewDataBinding as the count of observable local
     * fields.
     */
    protected DialogHandle(Object bindingComponent, View root, int localFieldCount, android.widget.TextView btnAction, View btnClose, android.widget.ImageView ivItemImg, android.widget.TextView tvItemName, android.widget.TextView tvUseTip, View viewOutside) {
        super(bindingComponent, root, localFieldCount);
        this.btnAction = btnAction;
        this.btnClose = btnClose;
        this.ivItemImg = ivItemImg;
        this.tvItemName = tvItemName;
        this.tvUseTip = tvUseTip;
        this.viewOutside = viewOutside;
    }

    /**
     * The getter below reads mArguments, so an implementation must assign that field for
     * getArguments to return the new value; the same holds for every setter and its field in this
     * class.
     */
    public abstract void setArguments(@Nullable Object arguments);

    @Nullable
    public Object getArguments() {
        return mArguments;
    }

    public abstract void setCancelable(@Nullable Object cancelable);

    @Nullable
    public Object getCancelable() {
        return mCancelable;
    }

    public abstract void setGravity(@Nullable Object gravity);

    @Nullable
    public Object getGravity() {
        return mGravity;
    }

    public abstract void setMessage(@Nullable Object message);

    @Nullable
    public Object getMessage() {
        return mMessage;
    }

    public abstract void setNegativeButton(@Nullable Object negativeButton);

    @Nullable
    public Object getNegativeButton() {
        return mNegativeButton;
    }

    public abstract void setOnUrlActionListener(@Nullable Object onUrlActionListener);

    @Nullable
    public Object getOnUrlActionListener() {
        return mOnUrlActionListener;
    }

    public abstract void setPositiveButton(@Nullable Object positiveButton);

    @Nullable
    public Object getPositiveButton() {
        return mPositiveButton;
    }

    public abstract void setSingleButton(@Nullable Object singleButton);

    @Nullable
    public Object getSingleButton() {
        return mSingleButton;
    }

    public abstract void setTitle(@Nullable Object title);

    @Nullable
    public Object getTitle() {
        return mTitle;
    }

    public static DialogHandle inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogHandle>inflateInternal(inflater, R.layout.composed_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes no parent and false, so the view is inflated detached and without parent layout
     * parameters; there is no two-argument form here.
     */
    public static DialogHandle inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Looks up the binding for a view already inflated from this layout and casts it to this base
     * type.
     */
    public static DialogHandle bind(View view) {
        return (DialogHandle) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.composed_fragment);
    }
}
