/*
 * Collects eighteen views of its layout by id and passes them, in slot order, to the constructor
 * of its base binding type. Among them are a head portrait view, nick and uid views, five text
 * views, five compose views, a frame layout and a guide pop view. mapBindings fills a
 * nineteen-slot array, and the private constructor casts slots 1 to 18 to the types the base
 * constructor takes, then tags the root and marks the binding dirty. No variables are bound, so a
 * rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;
import com.quavovo.hsing.views.HeadPortraitView;
import com.quavovo.hsing.views.NickLayout;
import com.quavovo.hsing.views.UidView;
import com.quavovo.hsing.views.guide.GuidePopView;

import databinding.FragmentPersonalAssetBinding;

/**
 * Binds fragment_personal_assets.
 */
public class FragmentPersonalAssetsBinding extends FragmentPersonalAssetBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each slot number sets where the view lands in the base constructor's argument list:
        // appBarChild is first and guidePopView eighteenth. Moving one id means moving the
        // matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarChild, 1);
        sViewsWithIds.put(R.id.headPortraitView, 2);
        sViewsWithIds.put(R.id.nickView, 3);
        sViewsWithIds.put(R.id.tvBalance, 4);
        sViewsWithIds.put(R.id.tvFansNum, 5);
        sViewsWithIds.put(R.id.tvFocusNum, 6);
        sViewsWithIds.put(R.id.tvNobleType, 7);
        sViewsWithIds.put(R.id.tvPacketNum, 8);
        sViewsWithIds.put(R.id.uidView, 9);
        sViewsWithIds.put(R.id.viewDotFans, 10);
        sViewsWithIds.put(R.id.ivRankRecordDot, 11);
        sViewsWithIds.put(R.id.composeViewCarousel, 12);
        sViewsWithIds.put(R.id.composeViewBanner, 13);
        sViewsWithIds.put(R.id.composeViewMedal, 14);
        sViewsWithIds.put(R.id.composeViewInRecommandGame, 15);
        sViewsWithIds.put(R.id.composeViewFunction, 16);
        sViewsWithIds.put(R.id.flGuideTask, 17);
        sViewsWithIds.put(R.id.guidePopView, 18);
    }

    private long mDirtyFlags = -1L;

    public FragmentPersonalAssetsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 19 covers the largest slot, 18, with slot 0 left unread here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentPersonalAssetsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every cast must match the view actually under its id. A mismatch, such as a view other
        // than a TextView under tvBalance, throws ClassCastException during construction.
        super(bindingComponent, root, 0, (View) bindings[1], (HeadPortraitView) bindings[2], (NickLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (UidView) bindings[9],
                (View) bindings[10], (ImageView) bindings[11], (ComposeView) bindings[12], (ComposeView) bindings[13], (ComposeView) bindings[14], (ComposeView) bindings[15], (ComposeView) bindings[16], (FrameLayout) bindings[17], (GuidePopView) bindings[18]);
        setRootTag(root);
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
            // There is nothing else to do: the views are only exposed, never set from data.
            mDirtyFlags = 0;
        }
    }
}
