/*
 * Abstract base for the exit dialog binding: it holds the three views, stores the click listener
 * that subclasses set, and provides factory methods that inflate or bind
 * R.layout.dialog_exit_kroom_treasure through the default DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;
import com.quavovo.hsing.views.HSingTextXView;

/**
 * The views and variables of dialog_exit_kroom_treasure, which DialogExitKroomTreasureBinding binds.
 */
public abstract class DialogExitTreasureBinding extends ViewDataBinding {

    public final HSingTextXView tvCancel;

    public final HSingTextXView tvExit;

    public final TextView tvInfo;

    /**
     * Typed as Object and null until set; DialogExitKroomTreasureBinding.executeBindings uses it
     * only when it is a View.OnClickListener.
     */
    @Nullable
    protected Object mClickListener;

    protected DialogExitTreasureBinding(Object bindingComponent, View root, int localFieldCount, HSingTextXView tvCancel, HSingTextXView tvExit, TextView tvInfo) {
        super(bindingComponent, root, localFieldCount);
        this.tvCancel = tvCancel;
        this.tvExit = tvExit;
        this.tvInfo = tvInfo;
    }

    public abstract void setClickListener(@Nullable Object clickListener);

    @Nullable
    public Object getClickListener() {
        return mClickListener;
    }

    public static DialogExitTreasureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogExitTreasureBinding>inflateInternal(inflater, R.layout.dialog_exit_kroom_treasure, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogExitTreasureBinding inflate(LayoutInflater inflater, ViewGroup root) {
        // With attachToRoot false, the parent only supplies layout parameters to the inflater and
        // the view is not added to it.
        return inflate(inflater, root, false);
    }

    public static DialogExitTreasureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogExitTreasureBinding bind(View view) {
        // Looks up the binding for a view already inflated from this layout and casts it to the
        // base type.
        return (DialogExitTreasureBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_exit_kroom_treasure);
    }
}
