/*
 * Links the game_center_banner layout to a ViewDataBinding that holds no variables and no named
 * child views. Both constructor paths end in invalidateAll, which sets the single dirty bit and
 * asks for a rebind, and executeBindings later clears that bit. hasPendingBindings therefore
 * reports true until that pass has run. The static inflate and bind helpers pass the library's
 * default component.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds game_center_banner.
 */
public class GameCenterBannerBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Names no child view ids, so mapBindings fills no child slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x1.
     */
    private long mDirtyFlags = -1L;

    public GameCenterBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root is walked into a one-slot array before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private GameCenterBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Tags the root with this binding so a later bind on the same view finds it.
        setRootTag(root);
        invalidateAll();
    }

    public static GameCenterBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<GameCenterBannerBinding>inflateInternal(inflater, R.layout.game_center_banner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GameCenterBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GameCenterBannerBinding bind(View view) {
        return (GameCenterBannerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.game_center_banner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass that runs executeBindings; until it runs, hasPendingBindings returns
        // true.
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
        // No variables exist, so every id is refused.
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
