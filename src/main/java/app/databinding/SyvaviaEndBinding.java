/*
 * Holds final references to eight views of one screen plus a nullable click-listener variable.
 * Static entry points inflate R.layout.activity_syvavia_end or bind to a view already inflated
 * from it, both with the default binding component. The listener is stored as a plain Object. The
 * setter is abstract, so the concrete binding decides how the listener reaches the views, while
 * the getter only reads back the field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;

/**
 * The views and variables of activity_syvavia_end, which ActivityGrapsingEndBinding binds.
 */
public abstract class SyvaviaEndBinding extends ViewDataBinding {

    public final View btnExit;

    public final ConstraintLayout clExit;

    public final ImageView ivClose;

    public final ImageView ivHead;

    public final RecyclerView rvGift;

    public final RecyclerView rvScore;

    public final TextView tvEmpty;

    public final TextView tvNick;

    /**
     * Starts as null. Because it is typed Object, any value is accepted, and callers of
     * getClickListener must cast it before use.
     */
    @Nullable
    protected Object mClickListener;

    protected SyvaviaEndBinding(Object bindingComponent, View root, int localFieldCount, View btnExit, ConstraintLayout clExit, ImageView ivClose, ImageView ivHead, RecyclerView rvGift, RecyclerView rvScore, TextView tvEmpty, TextView tvNick) {
        super(bindingComponent, root, localFieldCount);
        this.btnExit = btnExit;
        this.clExit = clExit;
        this.ivClose = ivClose;
        this.ivHead = ivHead;
        this.rvGift = rvGift;
        this.rvScore = rvScore;
        this.tvEmpty = tvEmpty;
        this.tvNick = tvNick;
    }

    public abstract void setClickListener(@Nullable Object clickListener);

    @Nullable
    public Object getClickListener() {
        return mClickListener;
    }

    /**
     * Inflates R.layout.activity_syvavia_end under root; attachToRoot decides whether the new tree
     * is added to root or root only supplies layout parameters.
     */
    public static SyvaviaEndBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SyvaviaEndBinding>inflateInternal(inflater, R.layout.activity_syvavia_end, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and no attach, so the root's XML layout parameters are not applied
     * until the caller adds the view.
     */
    public static SyvaviaEndBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Wraps a view already inflated from R.layout.activity_syvavia_end rather than inflating
     * again, and casts the result to this type.
     */
    public static SyvaviaEndBinding bind(View view) {
        return (SyvaviaEndBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_syvavia_end);
    }
}
