/*
 * Gives typed fields for nine views of the anchor's end-of-live screen: a back-home button, avatar
 * and background images, a top frame, and five text views for income, duration, times, new fans
 * and users. mapBindings collects them into a 10-slot array using the indexes in sViewsWithIds.
 * The private constructor casts each one to its field, tags the root and invalidates. The rebind
 * only resets the dirty flag because there are no variables.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds activity_live_end_anchor.
 */
public class ActivityLiveEndAnchorBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The constructor reads the slots in this index order. Slots 5 to 9 are all TextView, so
        // swapping two of them would not fail a cast; it would put the text in the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBackHome, 1);
        sViewsWithIds.put(R.id.ivAvatar, 2);
        sViewsWithIds.put(R.id.ivBackground, 3);
        sViewsWithIds.put(R.id.layoutTop, 4);
        sViewsWithIds.put(R.id.tvIncome, 5);
        sViewsWithIds.put(R.id.tvLiveDuration, 6);
        sViewsWithIds.put(R.id.tvLiveTimes, 7);
        sViewsWithIds.put(R.id.tvNewFans, 8);
        sViewsWithIds.put(R.id.tvUsers, 9);
    }

    @NonNull
    public final View btnBackHome;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final FrameLayout layoutTop;

    @NonNull
    public final TextView tvIncome;

    @NonNull
    public final TextView tvLiveDuration;

    @NonNull
    public final TextView tvLiveTimes;

    @NonNull
    public final TextView tvNewFans;

    @NonNull
    public final TextView tvUsers;

    private long mDirtyFlags = -1L;

    public ActivityLiveEndAnchorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the highest index, 9, plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityLiveEndAnchorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnBackHome = (View) bindings[1];
        this.ivAvatar = (ImageView) bindings[2];
        this.ivBackground = (ImageView) bindings[3];
        this.layoutTop = (FrameLayout) bindings[4];
        this.tvIncome = (TextView) bindings[5];
        this.tvLiveDuration = (TextView) bindings[6];
        this.tvLiveTimes = (TextView) bindings[7];
        this.tvNewFans = (TextView) bindings[8];
        this.tvUsers = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than using OR, because 0x1 already stands for the whole binding.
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
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so the rebind ends once the flag is cleared.
            mDirtyFlags = 0;
        }
    }
}
