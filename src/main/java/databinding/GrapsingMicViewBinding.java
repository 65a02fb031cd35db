/*
 * Hands six views of an inflated mic layout to SyvaviaMicBinding and sends clicks on the portrait
 * view and the focus image to one stored listener. invalidateAll sets dirty bit 0x1 and
 * setClickListener ors in 0x2; executeBindings copies and clears the flag under the lock, then
 * attaches the listener to both views when either bit is present.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;
import com.quavovo.hsing.views.LyricView;

import app.databinding.SyvaviaMicBinding;

/**
 * Binds syvavia_mic_view.
 */
public class GrapsingMicViewBinding extends SyvaviaMicBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The six IDs take slots 1 to 6; the constructor casts slot 1 to HeadPortraitView, slot 3
        // to LyricView and slot 4 to ConstraintLayout.
        sViewsWithIds.put(R.id.hpvMic, 1);
        sViewsWithIds.put(R.id.ivMicFocus, 2);
        sViewsWithIds.put(R.id.lyricView, 3);
        sViewsWithIds.put(R.id.rlLyricAudience, 4);
        sViewsWithIds.put(R.id.svgaMic, 5);
        sViewsWithIds.put(R.id.tvMicNick, 6);
    }

    private long mDirtyFlags = -1L;

    public GrapsingMicViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at index 0 plus six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private GrapsingMicViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order matches slot order, from hpvMic at 1 to tvMicNick at 6.
        super(bindingComponent, root, 0, (com.quavovo.hsing.views.HeadPortraitView) bindings[1], (ImageView) bindings[2], (LyricView) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (com.quavovo.hsing.views.WrapSVGAImageView) bindings[5], (com.quavovo.hsing.views.UserNickTextView) bindings[6]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable Object clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // Ors rather than assigns, so an invalidate still pending (0x1) survives: the flag
            // becomes 0x3.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to 0x1; the 0x3 mask below still matches, so a full invalidate also reapplies
            // the listener.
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
        long dirtyFlags;
        synchronized (this) {
            // The copy is taken under the lock so a bit set while the views are updated triggers
            // another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The clickable views call the click listener's onClick (android:onClick="@{clickListener}").
        if ((dirtyFlags & 0x3L) != 0) {
            // Anything that is not a View.OnClickListener, including null, becomes null, which
            // removes the listener from both views.
            View.OnClickListener listener = mClickListener instanceof View.OnClickListener ? (View.OnClickListener) mClickListener : null;
            // Both views get the same listener instance, so its onClick must tell them apart by
            // the View it receives.
            hpvMic.setOnClickListener(listener);
            ivMicFocus.setOnClickListener(listener);
        }
    }
}
