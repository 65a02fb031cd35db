/*
 * Binds a layout with two HSingTextXView views at slots 1 and 2, a LinearLayout count row with two
 * ImageViews and a text view, a RecyclerView and a NoDataView2. The two views at slots 1 and 2
 * carry binding expressions rather than ids, and executeBindings gives them a string resource and
 * the click listener. Two dirty bits drive that work: setClickListener sets 0x1 and invalidateAll
 * sets 0x2. executeBindings reads and clears both under a lock before touching the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingAdapters;

import com.hou.ev.R;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.NoDataView2;

public class MedalsTabsBinding extends MedalsTabsBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    /**
     * Slot 0, the root, kept here because it is not among the views passed to the base
     * constructor.
     */
    private final ConstraintLayout mboundView0;

    static {
        // Numbering starts at 3 because slots 1 and 2 are the tvNotHave and tvHave views, which
        // mapBindings finds by their binding tags rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llTabs, 3);
        sViewsWithIds.put(R.id.llCount, 4);
        sViewsWithIds.put(R.id.ivStart, 5);
        sViewsWithIds.put(R.id.tvCount, 6);
        sViewsWithIds.put(R.id.ivEnd, 7);
        sViewsWithIds.put(R.id.mRecyclerView, 8);
        sViewsWithIds.put(R.id.mNoDataView2, 9);
    }

    public MedalsTabsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: root 0, the two tagged views 1 and 2, and the seven ids 3 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MedalsTabsBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[7]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[3]
                , (NoDataView2) bindings[9]
                , (RecyclerView) bindings[8]
                , (HSingTextXView) bindings[6]
                , (HSingTextXView) bindings[2]
                , (HSingTextXView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags on the two expression-bound views once mapBindings has used
        // them.
        this.tvNotHave.setTag(null);
        this.tvHave.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind. The constructor's call replaces the initial -1 with it,
            // so the first executeBindings runs both blocks below.
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags inside the lock. A setClickListener arriving while views
            // are being updated then sets a fresh bit and causes another rebind instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so both views get the same listener even if the field changes during this
        // pass.
        android.view.View.OnClickListener clickListener = this.mClickListener;
        // tab texts are set only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setTextRes(this.tvNotHave, R.string.medals_not_have2);
            BindingAdapters.setTextRes(this.tvHave, R.string.medals_have2);
        }
        // 0x3 matches either bit. After invalidateAll (0x2), both blocks run; after only
        // setClickListener (0x1), the listeners are reattached and the texts are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvNotHave.setOnClickListener(clickListener);
            this.tvHave.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 2 is the click-listener variable; the cast throws ClassCastException for an object of
        // another type.
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            // Unknown ids return false, so the caller can tell the variable was not taken.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener click) {
        this.mClickListener = click;
        synchronized (this) {
            // Bit 0x1 limits the next executeBindings to reattaching the listeners.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 2, the same id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
