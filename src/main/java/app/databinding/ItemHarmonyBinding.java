/*
 * Builds the harmony list item binding for HarmonyItemBinding. mapBindings fills 20 slots from the
 * 19 ids in sViewsWithIds. The private constructor hands slots 1 to 17 to the superclass as views
 * and wraps slots 18 and 19, two ViewStubs, in ViewStubProxy objects. Two values are bound, a
 * click handler and a long-click handler: each setter stores its handler, marks bit 0x2 and
 * requests a pass, and executeBindings installs both on the item root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.hou.ev.R;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.HeadPortraitView;
import com.quavovo.hsing.views.NickLayout;
import com.quavovo.hsing.views.WrapSVGAImageView;

/**
 * Binds item_harmony.
 */
public class ItemHarmonyBinding extends HarmonyItemBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is the view's slot in the bindings array and its position among the
        // superclass constructor arguments; the stubs take the last two slots.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.badge, 4);
        sViewsWithIds.put(R.id.animation, 5);
        sViewsWithIds.put(R.id.infoLayout, 6);
        sViewsWithIds.put(R.id.card, 7);
        sViewsWithIds.put(R.id.bottomLayout, 8);
        sViewsWithIds.put(R.id.nickLayout, 9);
        sViewsWithIds.put(R.id.progress, 10);
        sViewsWithIds.put(R.id.titleText, 11);
        sViewsWithIds.put(R.id.subtitleText, 12);
        sViewsWithIds.put(R.id.countText, 13);
        sViewsWithIds.put(R.id.timeText, 14);
        sViewsWithIds.put(R.id.scoreText, 15);
        sViewsWithIds.put(R.id.rankText, 16);
        sViewsWithIds.put(R.id.tagText, 17);
        sViewsWithIds.put(R.id.firstInclude, 18);
        sViewsWithIds.put(R.id.secondInclude, 19);
    }

    private long mDirtyFlags = -1L;

    public ItemHarmonyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: slot 0 plus the 19 ids numbered 1 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ItemHarmonyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts for slots 1 to 17 must fit the classes that the layout uses at those ids. Each
        // ViewStubProxy holds its stub until inflation and then the inflated view and that view's
        // binding.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (HeadPortraitView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (WrapSVGAImageView) bindings[5], (ConstraintLayout) bindings[6], (CardView) bindings[7], (ConstraintLayout) bindings[8], (NickLayout) bindings[9], (ProgressBar) bindings[10], (HSingTextXView) bindings[11], (HSingTextXView) bindings[12], (HSingTextXView) bindings[13], (HSingTextXView) bindings[14], (HSingTextXView) bindings[15], (HSingTextXView) bindings[16], (HSingTextXView) bindings[17], new ViewStubProxy((ViewStub) bindings[18]), new ViewStubProxy((ViewStub) bindings[19]));
        // Links each proxy back to this binding, so a layout inflated from either stub is bound
        // with this binding's component.
        this.firstInclude.setContainingBinding(this);
        this.secondInclude.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            // Shares bit 0x2 with setLongClickHandler, so setting either handler reapplies both in
            // the next pass.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setLongClickHandler(@Nullable View.OnLongClickListener longClickHandler) {
        this.mLongClickHandler = longClickHandler;
        synchronized (this) {
            // Same bit as the click handler; the pass cannot tell which of the two changed and
            // sets both.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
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
        // Returns false for every id, so the handlers can be set only through their setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags under one lock, so a setter that runs during the pass
            // sets a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item's root takes both handlers.
        if ((dirtyFlags & 0x3L) != 0) {
            // After construction the flags are 0x1, and after either setter they are 0x3; both
            // match the 0x3 mask, so the handlers are applied. A null handler clears that listener
            // on the root.
            getRoot().setOnClickListener(mClickHandler);
            getRoot().setOnLongClickListener(mLongClickHandler);
        }
    }
}
