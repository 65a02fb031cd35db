/*
 * Binds a gift-sending dialog layout that embeds four included sub-layouts, each with its own
 * binding, plus one Boolean variable. The constructor resolves 19 slots, registers the nested
 * bindings as contained, and schedules the first pass. Dirty bit 0x20 marks a full invalidation
 * and 0x10 a change to the spoof flag. executeBindings pushes the flag into the bottom include on
 * either bit, sets two texts only on 0x20, and then runs each include's pending pass.
 * invalidateAll, hasPendingBindings and setLifecycleOwner all fan out to the four includes.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.hou.ev.R;
import com.quavovo.hsing.views.HSingTextXView;

import binding.BindingAdapters;

public class SpoofGiftBinding extends DialogLiveSendGiftBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The size 19 matches the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The four layouts included under the view in slot 3 get slots 5 to 8, in the same order
        // as the names and layout ids.
        sIncludes.setIncludes(3, new String[]{"include_gift_consumption_task", "layout_send_gift_user_info", "layout_tag_desc", "layout_send_gift_bottom"}, new int[]{5, 6, 7, 8}, new int[]{R.layout.include_gift_consumption_task, R.layout.layout_send_gift_user_info, R.layout.layout_tag_desc, R.layout.layout_send_gift_bottom});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gift_web_frame, 4);
        sViewsWithIds.put(R.id.mRateGiftCreateGuideView, 9);
        sViewsWithIds.put(R.id.gift_named_view, 10);
        sViewsWithIds.put(R.id.cl_taking_treasure, 11);
        sViewsWithIds.put(R.id.cl_gift_neon_input, 12);
        sViewsWithIds.put(R.id.edt_gift_neon_input, 13);
        sViewsWithIds.put(R.id.iv_gift_neon_send, 14);
        sViewsWithIds.put(R.id.spoofDes, 15);
        sViewsWithIds.put(R.id.multi_radio_select_view, 16);
        sViewsWithIds.put(R.id.topDivider, 17);
        sViewsWithIds.put(R.id.live_select_gift_view, 18);
    }

    @NonNull
    private final HSingTextXView spoofGiftText;
    private long mDirtyFlags = -1L;

    public SpoofGiftBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private SpoofGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 to 8 hold the binding objects mapBindings created for the includes rather than
        // views, hence the binding-type casts.
        super(bindingComponent, root, 4, (androidx.constraintlayout.widget.ConstraintLayout) bindings[12], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (com.quavovo.hsing.ui.treasure.TreasureGiftFlagView) bindings[11], (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (com.quavovo.hsing.views.MaxLengthEditText) bindings[13],
                (GiftConsumptionTaskBaseBinding) bindings[5], (LayoutGiftInputBottomBinding) bindings[8], (com.quavovo.hsing.room.kroom.GiftPollView) bindings[10], (LayoutGiftUserBinding) bindings[6], (android.view.View) bindings[4],
                (android.widget.ImageView) bindings[14], (com.quavovo.hsing.room.live.views.LiveSelectGiftView) bindings[18], (LayoutTagDescBinding) bindings[7], (com.quavovo.hsing.ui.gift.rate.RateGiftCreateGuideView) bindings[9],
                (com.quavovo.hsing.room.live.LiveMultiRadioSeatGiftView) bindings[16], (android.widget.LinearLayout) bindings[15], (android.view.View) bindings[17], (HSingTextXView) bindings[2]);
        clSendGiftRoot.setTag(null);
        clContent.setTag(null);
        // Makes this binding the containing binding of each include, so the includes are tied to
        // this parent.
        setContainedBinding(giftConsumptionTaskLayout);
        setContainedBinding(giftInputBottom);
        setContainedBinding(giftUserLayout);
        setContainedBinding(tagDesc);
        // Slot 1 is not passed to the base class, so this class keeps it for the spoof text.
        this.spoofGiftText = (HSingTextXView) bindings[1];
        this.spoofGiftText.setTag(null);
        spoofDesContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-invalidation bit. Assigning it also drops a pending 0x10, which
            // does no harm because the 0x30 mask in executeBindings covers both bits.
            mDirtyFlags = 0x20L;
        }
        // Each include is invalidated too, so a full refresh reaches its views and not only this
        // binding's.
        giftConsumptionTaskLayout.invalidateAll();
        giftUserLayout.invalidateAll();
        tagDesc.invalidateAll();
        giftInputBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts as pending here, checked after this binding's own
        // flags.
        if (giftConsumptionTaskLayout.hasPendingBindings())
            return true;
        if (giftUserLayout.hasPendingBindings())
            return true;
        if (tagDesc.hasPendingBindings())
            return true;
        if (giftInputBottom.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 15 is the only variable id handled here; any other id returns false. A value that is not
        // a Boolean fails the cast with ClassCastException, while null passes through.
        if (15 == variableId) {
            setSpoofGift((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSpoofGift(@Nullable Boolean spoofGift) {
        this.mSpoofGift = spoofGift;
        synchronized (this) {
            // ORs in the flag so a pending full invalidation (0x20) is kept alongside it.
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners for property id 15 before scheduling the rebind.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each include receives the same lifecycle owner as this binding.
        giftConsumptionTaskLayout.setLifecycleOwner(lifecycleOwner);
        giftUserLayout.setLifecycleOwner(lifecycleOwner);
        tagDesc.setLifecycleOwner(lifecycleOwner);
        giftInputBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, after the flags are taken, so one pass uses a single value.
        java.lang.Boolean spoofGift = mSpoofGift;
        // Example: setSpoofGift(true) sets 0x10. Since 0x10 & 0x30 is nonzero, the value reaches
        // giftInputBottom. Since 0x10 & 0x20 is zero, the two texts are left alone.
        if ((dirtyFlags & 0x30L) != 0) {
            this.giftInputBottom.setSpoof(spoofGift);
        }
        // Only a full invalidation rewrites the static texts.
        if ((dirtyFlags & 0x20L) != 0) {
            BindingAdapters.setTextRes(this.spoofGiftText, R.string.spoof_gift);
            BindingAdapters.setTextRes(this.spoofDesContent, R.string.spoof_des);
        }
        // Runs after this binding's own updates, so the bottom include binds with the spoof value
        // just set.
        ViewDataBinding.executeBindingsOn(this.giftConsumptionTaskLayout);
        ViewDataBinding.executeBindingsOn(this.giftUserLayout);
        ViewDataBinding.executeBindingsOn(this.tagDesc);
        ViewDataBinding.executeBindingsOn(this.giftInputBottom);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
