/*
 * Holds typed references to the eleven id-carrying views of the gift detail layout and tracks
 * whether a rebind is pending. The public constructor has mapBindings locate each view by id and
 * store it in an array. The private constructor casts the array slots to fields, tags the root and
 * calls invalidateAll, which sets the dirty bit and asks the library to schedule executeBindings.
 * No variables are declared, so a rebind only clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;

/**
 * Binds activity_gift_detail.
 */
public class ActivityGiftDetailBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots run from 1 to 11, and the private
     * constructor reads the same numbers, so changing one side without the other would cast the
     * wrong view.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnNext, 1);
        sViewsWithIds.put(R.id.btnPrev, 2);
        sViewsWithIds.put(R.id.tvToShowOff, 3);
        sViewsWithIds.put(R.id.tvNum, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.ivGift, 6);
        sViewsWithIds.put(R.id.rvGifts, 7);
        sViewsWithIds.put(R.id.rvUsers, 8);
        sViewsWithIds.put(R.id.viewUserTitleStart, 9);
        sViewsWithIds.put(R.id.viewUserTitleEnd, 10);
        sViewsWithIds.put(R.id.clUser, 11);
    }

    @NonNull
    public final View btnNext;

    @NonNull
    public final View btnPrev;

    @NonNull
    public final TextView tvToShowOff;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final RecyclerView rvGifts;

    @NonNull
    public final RecyclerView rvUsers;

    @NonNull
    public final View viewUserTitleStart;

    @NonNull
    public final View viewUserTitleEnd;

    @NonNull
    public final View clUser;

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityGiftDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 12 slots because the highest index in sViewsWithIds is 11; slot 0 is not
        // read here. sIncludes is null because the layout pulls in no included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityGiftDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnNext = (View) bindings[1];
        this.btnPrev = (View) bindings[2];
        this.tvToShowOff = (TextView) bindings[3];
        this.tvNum = (TextView) bindings[4];
        this.tvName = (TextView) bindings[5];
        this.ivGift = (ImageView) bindings[6];
        this.rvGifts = (RecyclerView) bindings[7];
        this.rvUsers = (RecyclerView) bindings[8];
        this.viewUserTitleStart = (View) bindings[9];
        this.viewUserTitleEnd = (View) bindings[10];
        this.clUser = (View) bindings[11];
        // Tags the root with this binding before the first rebind is requested, so later lookups
        // on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used. Any nonzero value makes hasPendingBindings report true until
            // executeBindings runs.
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
        // The layout declares no variables, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flags under the lock is the
            // whole rebind.
            mDirtyFlags = 0;
        }
    }
}
