/*
 * Connects the views of a challenger rank row to typed fields. The public constructor has
 * mapBindings collect tagged views into a 23-slot array indexed through sViewsWithIds. The private
 * constructor casts slots 1 through 17 into the superclass constructor and stores slots 18 through
 * 22 and the root itself directly. No variables or observed fields are bound, so the dirty flag
 * only records whether a requested rebind has run.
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

import com.hou.ev.R;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.HeadPortraitView;
import com.quavovo.hsing.views.NickLayout;

/**
 * Binds item_my_challenger_rank.
 */
public class ItemMyChallengerRankBinding extends MyChallengerRankBinding {

    /**
     * Null means this layout has no included layouts to map.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id's number is its slot in the bindings array. For example, titleText maps to 3, so
        // bindings[3] is cast to HSingTextXView and passed as the third view argument. A number
        // here must match the cast applied to that slot below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.subtitleText, 4);
        sViewsWithIds.put(R.id.thirdText, 5);
        sViewsWithIds.put(R.id.fourthText, 6);
        sViewsWithIds.put(R.id.fifthText, 7);
        sViewsWithIds.put(R.id.nickLayout, 8);
        sViewsWithIds.put(R.id.avatar, 9);
        sViewsWithIds.put(R.id.sixthText, 10);
        sViewsWithIds.put(R.id.badge1, 11);
        sViewsWithIds.put(R.id.badge2, 12);
        sViewsWithIds.put(R.id.badge3, 13);
        sViewsWithIds.put(R.id.badge4, 14);
        sViewsWithIds.put(R.id.badge5, 15);
        sViewsWithIds.put(R.id.listLayout, 16);
        sViewsWithIds.put(R.id.extraText, 17);
        sViewsWithIds.put(R.id.star1, 18);
        sViewsWithIds.put(R.id.star2, 19);
        sViewsWithIds.put(R.id.star3, 20);
        sViewsWithIds.put(R.id.starNum, 21);
        sViewsWithIds.put(R.id.shadow, 22);
    }

    private long mDirtyFlags = -1L;

    public ItemMyChallengerRankBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs 23 slots so that index 22, the largest value in sViewsWithIds, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ItemMyChallengerRankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[2], (HSingTextXView) bindings[3], (HSingTextXView) bindings[4], (HSingTextXView) bindings[5], (HSingTextXView) bindings[6], (HSingTextXView) bindings[7], (NickLayout) bindings[8], (HeadPortraitView) bindings[9], (HSingTextXView) bindings[10], (ImageView) bindings[11], (ImageView) bindings[12], (ImageView) bindings[13], (ImageView) bindings[14], (ImageView) bindings[15], (LinearLayout) bindings[16], (HSingTextXView) bindings[17]);
        this.star1 = (View) bindings[18];
        this.star2 = (View) bindings[19];
        this.star3 = (View) bindings[20];
        this.starNum = (HSingTextXView) bindings[21];
        this.shadow = (View) bindings[22];
        // The root view itself becomes bottomLayout rather than coming from a mapped slot.
        this.bottomLayout = root;
        setRootTag(root);
        // Marks the binding dirty so that the first rebind runs executeBindings and clears the
        // flag.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so this only clears the flag, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
