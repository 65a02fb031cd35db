/*
 * Exposes ten views of the room visit layout. Among them are a recommendation area with its title,
 * list, shadow and SVGA animation, the show/hide controls, and an empty view. mapBindings fills an
 * 11-slot array from the ids in sViewsWithIds. The private constructor casts slots 1 to 10 to
 * fields, tags the root and invalidates. The layout declares nothing to bind, so a rebind only
 * clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.views.ShadowLayout;

/**
 * Binds activity_k_room_visit.
 */
public class ActivityKRoomVisitBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Some layout ids are snake case while the fields are camel case; the slot number is what
        // ties them together, so slot 1 (cl_base) lands in clBase.
        sViewsWithIds.put(R.id.cl_base, 1);
        sViewsWithIds.put(R.id.emptyView, 2);
        sViewsWithIds.put(R.id.iv_show_hide, 3);
        sViewsWithIds.put(R.id.recommendContent, 4);
        sViewsWithIds.put(R.id.recommendLayout, 5);
        sViewsWithIds.put(R.id.recommendTitle, 6);
        sViewsWithIds.put(R.id.rvRecommendRoom, 7);
        sViewsWithIds.put(R.id.shadowLayout, 8);
        sViewsWithIds.put(R.id.svgaRecommend, 9);
        sViewsWithIds.put(R.id.tv_show_hide, 10);
    }

    @NonNull
    public final ConstraintLayout clBase;

    @NonNull
    public final View emptyView;

    @NonNull
    public final ImageView ivShowHide;

    @NonNull
    public final View recommendContent;

    @NonNull
    public final FrameLayout recommendLayout;

    @NonNull
    public final TextView recommendTitle;

    @NonNull
    public final RecyclerView rvRecommendRoom;

    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final com.quavovo.hsing.views.WrapSVGAImageView svgaRecommend;

    @NonNull
    public final TextView tvShowHide;

    private long mDirtyFlags = -1L;

    public ActivityKRoomVisitBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the highest index, 10, plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityKRoomVisitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view class in the layout; a mismatch throws ClassCastException
        // when the binding is built.
        this.clBase = (ConstraintLayout) bindings[1];
        this.emptyView = (View) bindings[2];
        this.ivShowHide = (ImageView) bindings[3];
        this.recommendContent = (View) bindings[4];
        this.recommendLayout = (FrameLayout) bindings[5];
        this.recommendTitle = (TextView) bindings[6];
        this.rvRecommendRoom = (RecyclerView) bindings[7];
        // ShadowLayout and WrapSVGAImageView are custom classes, cast the same way as the platform
        // views.
        this.shadowLayout = (ShadowLayout) bindings[8];
        this.svgaRecommend = (com.quavovo.hsing.views.WrapSVGAImageView) bindings[9];
        this.tvShowHide = (TextView) bindings[10];
        setRootTag(root);
        // Called after all fields are set, so the scheduled rebind never sees an unassigned field.
        invalidateAll();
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset; no view is written.
            mDirtyFlags = 0;
        }
    }
}
