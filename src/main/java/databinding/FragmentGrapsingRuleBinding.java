/*
 * Declares the views of a rule screen, a close button, two ConstraintLayouts and two
 * RecyclerViews, plus a listener variable, as the base for a generated binding. getListener
 * returns mListener, which this class never assigns, so it stays null until a subclass writes it;
 * static helpers inflate or bind fragment_syvavia_rule through the default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;

/**
 * The views and variables of fragment_syvavia_rule, which FragmentSyvaviaRuleBinding binds.
 */
public abstract class FragmentGrapsingRuleBinding extends ViewDataBinding {

    public final View btnClose;

    public final ConstraintLayout clRule;

    public final ConstraintLayout clTitle;

    public final RecyclerView rvGrap;

    public final RecyclerView rvGreat;

    /**
     * Null until written by a subclass; getListener returns it as stored.
     */
    @Nullable
    protected Object mListener;

    protected FragmentGrapsingRuleBinding(Object bindingComponent, View root, int localFieldCount, View btnClose, ConstraintLayout clRule, ConstraintLayout clTitle, RecyclerView rvGrap, RecyclerView rvGreat) {
        super(bindingComponent, root, localFieldCount);
        this.btnClose = btnClose;
        this.clRule = clRule;
        this.clTitle = clTitle;
        this.rvGrap = rvGrap;
        this.rvGreat = rvGreat;
    }

    public abstract void setListener(@Nullable Object listener);

    @Nullable
    public Object getListener() {
        return mListener;
    }

    public static FragmentGrapsingRuleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentGrapsingRuleBinding>inflateInternal(inflater, R.layout.fragment_syvavia_rule, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentGrapsingRuleBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and unattached; the caller places the root.
        return inflate(inflater, null, false);
    }

    public static FragmentGrapsingRuleBinding bind(View view) {
        // The cast assumes the view's binding is this type; the library picks the binding by the
        // layout id.
        return (FragmentGrapsingRuleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_syvavia_rule);
    }
}
