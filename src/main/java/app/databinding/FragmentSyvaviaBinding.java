/*
 * Wires the views of the syvavia room fragment layout into the fields declared by SyvaviaBinding.
 * The public constructor has mapBindings scan the root for the 25 ids in sViewsWithIds and place
 * each found view at its mapped slot. The private constructor then casts slots 1 to 25, in order,
 * into the superclass fields. No variable or observable is bound, so after construction the
 * binding pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;
import com.quavovo.hsing.views.InterceptFrameLayout;

/**
 * Binds fragment_syvavia.
 */
public class FragmentSyvaviaBinding extends SyvaviaBinding {

    /**
     * No include tags are mapped, so mapBindings gets null for the included layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The number must equal the position of
     * that view's cast in the private constructor: R.id.controlView maps to 3, becomes
     * bindings[3], and is the third view handed to super.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionView, 1);
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.controlView, 3);
        sViewsWithIds.put(R.id.countDownView, 4);
        sViewsWithIds.put(R.id.flCountDownGrap, 5);
        sViewsWithIds.put(R.id.greatCallView, 6);
        sViewsWithIds.put(R.id.interceptFrameLayout, 7);
        sViewsWithIds.put(R.id.lyricView, 8);
        sViewsWithIds.put(R.id.rlSingLyric, 9);
        sViewsWithIds.put(R.id.svgaGreatMic, 10);
        sViewsWithIds.put(R.id.syvaviaBarrageView, 11);
        sViewsWithIds.put(R.id.syvaviaBottomView, 12);
        sViewsWithIds.put(R.id.syvaviaChatInputView, 13);
        sViewsWithIds.put(R.id.syvaviaCountDownProgress, 14);
        sViewsWithIds.put(R.id.syvaviaCountDownView, 15);
        sViewsWithIds.put(R.id.syvaviaGiftShowView, 16);
        sViewsWithIds.put(R.id.syvaviaGreatView, 17);
        sViewsWithIds.put(R.id.syvaviaMatchingView, 18);
        sViewsWithIds.put(R.id.syvaviaMsgView, 19);
        sViewsWithIds.put(R.id.syvaviaSingLyricLayout, 20);
        sViewsWithIds.put(R.id.syvaviaStateView, 21);
        sViewsWithIds.put(R.id.syvaviaTimeView, 22);
        sViewsWithIds.put(R.id.syvaviaTipsBannerView, 23);
        sViewsWithIds.put(R.id.syvaviaTopView, 24);
        sViewsWithIds.put(R.id.userListView, 25);
    }

    private long mDirtyFlags = -1L;

    public FragmentSyvaviaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots, which is slot 0 plus one for each of the ids numbered 1 to 25. Adding an id
        // means raising this count, adding the map entry and adding the cast together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private FragmentSyvaviaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must fit the class that the layout inflates at that id, or construction fails
        // with ClassCastException; an id that mapBindings does not find leaves its slot null.
        super(bindingComponent, root, 0, (View) bindings[1], (com.quavovo.hsing.room.syvavia.view.SyvaviaContentLayout) bindings[2], (View) bindings[3], (com.quavovo.hsing.room.syvavia.view.SyvaviaCountDownView) bindings[4], (FrameLayout) bindings[5], (com.quavovo.hsing.room.syvavia.view.SyvaviaCallView) bindings[6], (com.quavovo.hsing.views.InterceptFrameLayout) bindings[7], (com.quavovo.hsing.room.syvavia.view.SyvaviaSingLyricLayout) bindings[8], (RelativeLayout) bindings[9], (com.quavovo.hsing.views.WrapSVGAImageView) bindings[10], (com.quavovo.hsing.room.syvavia.view.SyvaviaBarrageView) bindings[11], (com.quavovo.hsing.room.syvavia.view.SyvaviaBottomView) bindings[12], (com.quavovo.hsing.views.chatinput.ChatInputLayout) bindings[13], (com.quavovo.hsing.room.syvavia.view.SyvaviaProgressBar) bindings[14], (View) bindings[15], (View) bindings[16], (com.quavovo.hsing.room.syvavia.view.SyvaviaGreatView) bindings[17], (com.quavovo.hsing.room.syvavia.view.SyvaviaMatchingView) bindings[18], (com.quavovo.hsing.room.syvavia.view.SyvaviaMsgView) bindings[19], (FrameLayout) bindings[20], (com.quavovo.hsing.room.syvavia.view.SyvaviaStateView) bindings[21], (com.quavovo.hsing.room.syvavia.view.SyvaviaTimeView) bindings[22], (com.quavovo.hsing.room.syvavia.view.SyvaviaTipsBannerView) bindings[23], (com.quavovo.hsing.room.syvavia.view.SyvaviaTopView) bindings[24], (com.quavovo.hsing.room.syvavia.view.SyvaviaSeatLayout) bindings[25]);
        // Tags the root so that the binding can later be fetched from the view, for example
        // through DataBindingUtil.getBinding.
        setRootTag(root);
        // Lowers the flag from -1 to 0x1 and requests the first pass.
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
        // Returns false for every id, since the binding holds no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields passed to super, no observable is registered, so nothing reaches
        // this method to trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is applied to any view; clearing the flag is what makes hasPendingBindings
            // report false afterwards.
            mDirtyFlags = 0;
        }
    }
}
