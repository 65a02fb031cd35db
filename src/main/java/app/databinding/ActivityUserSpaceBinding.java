/*
 * Binds the views of activity_user_space to the fields of its parent binding and keeps one bound
 * value, the click listener, which it pushes to four views. setClickListener stores the listener,
 * sets bit 0x1 of the dirty flags and requests a rebind. executeBindings later takes and clears
 * the flags under the lock and, if that bit was set, hands the same listener to avatar, back, more
 * and share. The constructor fills the parent from the mapBindings array, wrapping two slots in
 * LayoutLiveAnimLayoutBinding and the view stub in a ViewStubProxy.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.appbar.AppBarLayout;
import com.hou.ev.R;
import com.quavovo.hsing.utils.RTLSupportViewPager;
import com.quavovo.hsing.views.HeadPortraitView;
import com.quavovo.hsing.views.InterceptFrameLayout;
import com.quavovo.hsing.views.NickLayout;
import com.quavovo.hsing.views.SpaceTabLayout2;

import databinding.FragmentUserSpaceBinding;

/**
 * Binds activity_user_space; the click listener goes to the avatar and the back, share and more
 * buttons.
 */
public class ActivityUserSpaceBinding extends FragmentUserSpaceBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 25 with no id at 20. The size 26 passed to mapBindings covers slot 25.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_user_space_tab_layout, 1);
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.compose_view_connect_bar, 5);
        sViewsWithIds.put(R.id.compose_view_cover, 6);
        sViewsWithIds.put(R.id.compose_view_header, 7);
        sViewsWithIds.put(R.id.compose_view_info, 8);
        sViewsWithIds.put(R.id.compose_view_live_status, 9);
        sViewsWithIds.put(R.id.compose_view_tool_bar_head, 10);
        sViewsWithIds.put(R.id.compose_view_user_info, 11);
        sViewsWithIds.put(R.id.header_layout, 12);
        sViewsWithIds.put(R.id.iv_bg, 13);
        sViewsWithIds.put(R.id.iv_gender, 14);
        sViewsWithIds.put(R.id.layout_anim_high, 15);
        sViewsWithIds.put(R.id.layout_anim_super, 16);
        sViewsWithIds.put(R.id.ll_cp_level, 17);
        sViewsWithIds.put(R.id.more, 18);
        sViewsWithIds.put(R.id.nick_layout, 19);
        sViewsWithIds.put(R.id.share, 21);
        sViewsWithIds.put(R.id.stub_enter_bay, 22);
        sViewsWithIds.put(R.id.toolbar, 23);
        sViewsWithIds.put(R.id.tv_ban, 24);
        sViewsWithIds.put(R.id.view_pager, 25);
    }

    private long mDirtyFlags = -1L;

    public ActivityUserSpaceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private ActivityUserSpaceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 15 and 16 are wrapped in new LayoutLiveAnimLayoutBinding objects built on those
        // views, and slot 22 becomes a ViewStubProxy, so the parent gets bindings for them rather
        // than raw views. The InterceptFrameLayout argument is read from slot 0, which
        // sViewsWithIds does not list. A cast throws ClassCastException if a slot holds a view of
        // another type.
        super(bindingComponent, root, 0, (SpaceTabLayout2) bindings[1], (AppBarLayout) bindings[2], (HeadPortraitView) bindings[3], (ImageView) bindings[4], (ComposeView) bindings[5], (ComposeView) bindings[6], (ComposeView) bindings[7], (ComposeView) bindings[8], (ComposeView) bindings[9], (ComposeView) bindings[10], (ComposeView) bindings[11], (LinearLayout) bindings[12], (ImageView) bindings[13], (ImageView) bindings[14], new LayoutLiveAnimLayoutBinding(bindingComponent, (View) bindings[15]), new LayoutLiveAnimLayoutBinding(bindingComponent, (View) bindings[16]), (LinearLayout) bindings[17], (ImageView) bindings[18], (NickLayout) bindings[19], (InterceptFrameLayout) bindings[0], (ImageView) bindings[21], new ViewStubProxy((ViewStub) bindings[22]), (ConstraintLayout) bindings[23], (TextView) bindings[24], (RTLSupportViewPager) bindings[25]);
        // Gives the stub proxy this binding, so the binding it builds when the stub is inflated
        // belongs to this one.
        this.stubEnterBay.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // Only the flag update is locked. executeBindings reads mClickListener after it has taken
        // the flags.
        this.mClickListener = clickListener;
        synchronized (this) {
            // Uses OR rather than assignment so that a bit already pending stays set. 0x1 is the
            // only bit in use, so the flags become 1 either way.
            mDirtyFlags |= 0x1L;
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
        // The listener arrives through setClickListener and not through a variable id, so every id
        // is rejected here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and zeroes the flags in one locked step. A setClickListener call that lands
        // during the pass sets the bit again and asks for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // A null listener is passed on as it is, which removes the click listener from all
            // four views.
            View.OnClickListener listener = mClickListener;
            this.avatar.setOnClickListener(listener);
            this.back.setOnClickListener(listener);
            this.more.setOnClickListener(listener);
            this.share.setOnClickListener(listener);
        }
    }
}
