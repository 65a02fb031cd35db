/*
 * Binds the gift-achievement share dialog by mapping ten views by id and passing them, in index
 * order, to the DialogShareGiftAchievementCardBinding superclass constructor. The included QR-code
 * view is first wrapped in a LayoutQrCodeBinding. The class has no variables, so rebinds only
 * clear the dirty flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.views.HeadPortraitView;
import com.quavovo.hsing.views.WrapSVGAImageView;

import app.databinding.LayoutQrCodeBinding;
import share.ShareChannelView;

/**
 * Binds dialog_share_gift_achievement.
 */
public class DialogShareGiftAchievementBinding extends DialogShareGiftAchievementCardBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clGift, 1);
        sViewsWithIds.put(R.id.clQrCode, 2);
        // Index 3 is the included QR-code view, which the constructor wraps in a nested binding
        // instead of passing the bare view.
        sViewsWithIds.put(R.id.includeQrCode, 3);
        sViewsWithIds.put(R.id.ivClose, 4);
        sViewsWithIds.put(R.id.rvGifts, 5);
        sViewsWithIds.put(R.id.shareChannel, 6);
        sViewsWithIds.put(R.id.svgaPrint, 7);
        sViewsWithIds.put(R.id.tvNick, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
        sViewsWithIds.put(R.id.userInfoView, 10);
    }

    private long mDirtyFlags = -1L;

    public DialogShareGiftAchievementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, one more than index 10, which belongs to userInfoView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DialogShareGiftAchievementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in index order from 1 to 10, each cast to the type the superclass expects.
        // A view of another type at any slot throws ClassCastException during construction.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2], new LayoutQrCodeBinding(bindingComponent, (View) bindings[3]), (ImageView) bindings[4], (RecyclerView) bindings[5], (ShareChannelView) bindings[6], (WrapSVGAImageView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (HeadPortraitView) bindings[10]);
        setRootTag(root);
        // Sets the flags to 0x1, so the new binding reports a pending rebind until executeBindings
        // runs.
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
            // No view is written here; the rebind consists only of clearing the flags.
            mDirtyFlags = 0;
        }
    }
}
