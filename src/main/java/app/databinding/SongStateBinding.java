/*
 * Binds a song-state row and sets two of its text views from fixed string resources. The
 * constructor has mapBindings fill a 7-slot array, passes six views to the base class, keeps the
 * root, clears the tags of the bound views and calls invalidateAll. That sets bit 0x1 and requests
 * a rebind. executeBindings then takes and clears the flags under the lock and applies both
 * strings when that bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BindingAdapters;

import com.hou.ev.R;

public class SongStateBinding extends SongStateBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View ids for slots 3 to 6. Slots 1 and 2 are the two text views bound in executeBindings,
     * and slot 0 is the root; mapBindings finds these through their tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.song_state_bt, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.song_name, 5);
        sViewsWithIds.put(R.id.singer, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts at -1, so the binding is pending until it first runs.
     */
    private long dirtyFlags = -1;

    public SongStateBinding(DataBindingComponent dbComponent, View root) {
        this(dbComponent, root, mapBindings(dbComponent, root, 7, sIncludes,
                sViewsWithIds));
    }
    /**
     * Returns true for any id without storing anything, since executeBindings uses only constant
     * strings.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        // Copying and clearing together under the lock keeps a concurrent invalidateAll's bit for
        // the next pass.
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // Example: a snapshot of 0x1 sets both texts; a later pass with no invalidateAll sees 0
        // and skips them.
        if ((dirtyFlagsLocal & 0x1L) != 0) {

                BindingAdapters.setTextRes(this.replenishAccInfoView, R.string.replenish_acc_info);
                BindingAdapters.setTextRes(this.hasScoreView, R.string.has_score);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    private SongStateBinding(DataBindingComponent dbComponent, View root, Object[] arr) {
        // Slot 2 and slot 1 feed the two text fields in the base class; the casts must match the
        // layout's view types.
        super(dbComponent, root, 0
                , (com.quavovo.hsing.views.RoundImageView1) arr[4] //icon
                , (com.quavovo.hsing.views.HSingTextXView) arr[2]
                , (com.quavovo.hsing.views.HSingTextXView) arr[1]
                , (com.quavovo.hsing.views.HSingTextXView) arr[6] //singer
                , (com.quavovo.hsing.views.HSingTextXView) arr[5] //song_name
                , (android.view.View) arr[3] //song_state_bt
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) arr[0];
        this.rootLayout.setTag(null);
        // Clears mapping tags on the two bound text views, freeing their tags for other code.
        this.replenishAccInfoView.setTag(null);
        this.hasScoreView.setTag(null);
        setRootTag(root);
        // Runs after all fields are assigned, because the pass it schedules writes to
        // replenishAccInfoView and hasScoreView.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
