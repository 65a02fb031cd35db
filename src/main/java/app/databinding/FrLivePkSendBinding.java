/*
 * Maps the views of the PK send layout into the fields of LivePkInviteSendBinding and wires four
 * of them to one click listener. The public constructor walks the root with mapBindings, using
 * sViewsWithIds to place each view in a 20-slot array. It then hands slots 1 to 19, in order, to
 * the superclass. With no variables or observed fields, the dirty flag only records whether a pass
 * is pending.
 */
package app.databinding;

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
import com.quavovo.hsing.views.WrapSVGAImageView;

import databinding.LivePkInviteSendBinding;

/**
 * Binds fr_live_pk_send.
 */
public class FrLivePkSendBinding extends LivePkInviteSendBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The slot numbers must match the
     * positions the private constructor reads.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnManage, 1);
        sViewsWithIds.put(R.id.groupHadReceive, 2);
        sViewsWithIds.put(R.id.groupInviting, 3);
        sViewsWithIds.put(R.id.groupNormal, 4);
        sViewsWithIds.put(R.id.inviteAnim, 5);
        sViewsWithIds.put(R.id.ivMe, 6);
        sViewsWithIds.put(R.id.ivOther, 7);
        sViewsWithIds.put(R.id.ivUser1, 8);
        sViewsWithIds.put(R.id.ivUser2, 9);
        sViewsWithIds.put(R.id.ivUser3, 10);
        sViewsWithIds.put(R.id.lyReceive, 11);
        sViewsWithIds.put(R.id.noticeView, 12);
        sViewsWithIds.put(R.id.recyclerView, 13);
        sViewsWithIds.put(R.id.tvCountdown, 14);
        sViewsWithIds.put(R.id.tvEmptyInvite, 15);
        sViewsWithIds.put(R.id.tvEmptyReceive, 16);
        sViewsWithIds.put(R.id.tvInvite, 17);
        sViewsWithIds.put(R.id.tvInviteCount, 18);
        sViewsWithIds.put(R.id.tvInviteNum, 19);
    }

    private long mDirtyFlags = -1L;

    public FrLivePkSendBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 20, one more than the highest slot, 19, so every index in
        // sViewsWithIds fits. Slot 0 is not read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FrLivePkSendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow slots 1 to 19 in order, so changing a view means changing the map,
        // the array size and this list together. A slot holding a view of the wrong type throws
        // ClassCastException here.
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4], (WrapSVGAImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[10], (View) bindings[11], (View) bindings[12], (RecyclerView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[19]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable Object clickListener) {
        this.mClickListener = clickListener;
        // The views that onClick checks report their clicks to the listener.
        View.OnClickListener listener = (View.OnClickListener) clickListener;
        // The cast above throws ClassCastException for an object that is not a
        // View.OnClickListener, after mClickListener is already stored. A null listener passes the
        // cast and clears the listener on all four views.
        this.btnManage.setOnClickListener(listener);
        this.lyReceive.setOnClickListener(listener);
        this.noticeView.setOnClickListener(listener);
        this.tvInvite.setOnClickListener(listener);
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
            mDirtyFlags = 0;
        }
    }
}
