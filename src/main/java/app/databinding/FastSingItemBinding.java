/*
 * Binds a ten-slot layout whose root is a SingFastPlayerLayout, passing the root and nine
 * id-mapped views to the base class. There are no variables or expressions. Construction maps the
 * views, tags the root with this binding and marks a rebind pending, and executeBindings only
 * clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.RoundImageView1;
import com.quavovo.hsing.views.SingFastPlayerLayout;
import com.quavovo.hsing.views.WrapSVGAImageView;

public class FastSingItemBinding extends FastSingItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.song_state_bt, 1);
        sViewsWithIds.put(R.id.riv_sing_fast, 2);
        sViewsWithIds.put(R.id.view_mask, 3);
        sViewsWithIds.put(R.id.iv_sing_fast_status, 4);
        sViewsWithIds.put(R.id.tv_sing_fast_time, 5);
        sViewsWithIds.put(R.id.tv_sing_fast_name, 6);
        sViewsWithIds.put(R.id.tv_sing_fast_author, 7);
        sViewsWithIds.put(R.id.rv_lyric, 8);
        sViewsWithIds.put(R.id.guide_line, 9);
    }

    public FastSingItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at index 0 and the nine ids above at 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FastSingItemBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Order follows the base constructor, not slot numbers: the Guideline at slot 9 comes
        // first and the root at slot 0 third. Reordering could misassign same-typed views, such as
        // the two plain View slots 1 and 3.
        super(bindingComponent, root, 0
                , (Guideline) bindings[9]
                , (WrapSVGAImageView) bindings[4]
                , (SingFastPlayerLayout) bindings[0]
                , (RoundImageView1) bindings[2]
                , (RecyclerView) bindings[8]
                , (View) bindings[1]
                , (HSingTextXView) bindings[7]
                , (HSingTextXView) bindings[6]
                , (HSingTextXView) bindings[5]
                , (View) bindings[3]
        );
        // The base field playerLayout holds slot 0, the root, so this clears the root's plain tag
        // before setRootTag attaches the binding.
        playerLayout.setTag(null);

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
            // 0x1 is the only flag bit this class uses.
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No bound expressions exist, so a rebind just marks the binding as up to date.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id is reported as accepted, though nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field changes never trigger a rebind, because no fields are observed.
        return false;
    }
}
