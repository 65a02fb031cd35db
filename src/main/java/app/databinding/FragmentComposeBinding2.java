/*
 * Inflates dialog_fragment_compose and exposes sixteen of its views as public fields: close and
 * cover images, texts for name, price, amount, percent, source, limit, tip and count, and the
 * minus, plus, cancel and compose controls. The static inflate methods inflate the layout and pass
 * its root to the public constructor, which collects the views by id with mapBindings; the private
 * constructor then casts each slot into its typed field. The layout binds no variables, so the
 * only binding state is a dirty flag that construction sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds dialog_fragment_compose: the dialog that composes a gift fragment.
 */
public class FragmentComposeBinding2 extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots run from 1 to 16 in declaration order; slot 0 is left for the root, so ivClose is
        // bindings[1] and btnCompose is bindings[16].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.ivCover, 2);
        sViewsWithIds.put(R.id.tvComposeType, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.tvPrice, 5);
        sViewsWithIds.put(R.id.tvAmount, 6);
        sViewsWithIds.put(R.id.tvPercent, 7);
        sViewsWithIds.put(R.id.tvSource, 8);
        sViewsWithIds.put(R.id.sourceLimitLay, 9);
        sViewsWithIds.put(R.id.tvLimit, 10);
        sViewsWithIds.put(R.id.tvTip, 11);
        sViewsWithIds.put(R.id.btnMinus, 12);
        sViewsWithIds.put(R.id.tvCount, 13);
        sViewsWithIds.put(R.id.btnPlus, 14);
        sViewsWithIds.put(R.id.btnCancel, 15);
        sViewsWithIds.put(R.id.btnCompose, 16);
    }

    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final android.widget.ImageView ivCover;

    @NonNull
    public final android.widget.TextView tvComposeType;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final android.widget.TextView tvPrice;

    @NonNull
    public final android.widget.TextView tvAmount;

    @NonNull
    public final android.widget.TextView tvPercent;

    @NonNull
    public final android.widget.TextView tvSource;

    @NonNull
    public final View sourceLimitLay;

    @NonNull
    public final android.widget.TextView tvLimit;

    @NonNull
    public final android.widget.TextView tvTip;

    @NonNull
    public final View btnMinus;

    @NonNull
    public final android.widget.TextView tvCount;

    @NonNull
    public final View btnPlus;

    @NonNull
    public final View btnCancel;

    @NonNull
    public final android.widget.TextView btnCompose;

    private long mDirtyFlags = -1L;

    public FragmentComposeBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 17 is the highest slot, 16, plus one, and sIncludes being null means no
        // included layouts are mapped. An id absent from the layout leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentComposeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view class in the layout; a mismatch throws here and
        // construction fails. Views typed as plain View accept any widget.
        this.ivClose = (android.widget.ImageView) bindings[1];
        this.ivCover = (android.widget.ImageView) bindings[2];
        this.tvComposeType = (android.widget.TextView) bindings[3];
        this.tvName = (android.widget.TextView) bindings[4];
        this.tvPrice = (android.widget.TextView) bindings[5];
        this.tvAmount = (android.widget.TextView) bindings[6];
        this.tvPercent = (android.widget.TextView) bindings[7];
        this.tvSource = (android.widget.TextView) bindings[8];
        this.sourceLimitLay = (View) bindings[9];
        this.tvLimit = (android.widget.TextView) bindings[10];
        this.tvTip = (android.widget.TextView) bindings[11];
        this.btnMinus = (View) bindings[12];
        this.tvCount = (android.widget.TextView) bindings[13];
        this.btnPlus = (View) bindings[14];
        this.btnCancel = (View) bindings[15];
        this.btnCompose = (android.widget.TextView) bindings[16];
        setRootTag(root);
        invalidateAll();
    }

    /** The layout carries no data-binding tag, so it is inflated and bound here directly. */
    public static FragmentComposeBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes a null binding component, so the default one applies.
        return new FragmentComposeBinding2(null, inflater.inflate(R.layout.dialog_fragment_compose, parent, attachToParent));
    }

    public static FragmentComposeBinding2 inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root stays detached and its XML layout params are
        // ignored until it is attached.
        return inflate(inflater, null, false);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is refused because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, since no view depends on bound data.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
