/*
 * Binds the activity_game_notify_msg layout by finding eight views, among them a RecyclerView
 * inside a SwipeRefreshLayout, and passing them to the ChallengerViewModel constructor. It also
 * accepts a callback and a seats object through typed setters that only store them. setVariable
 * accepts no ids, and the dirty flag is only set by invalidateAll and cleared by executeBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hou.ev.R;

/**
 * Binds activity_game_notify_msg.
 */
public class ActivityGameNotifyMsgBinding extends ChallengerViewModel {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 8 match the eight casts in the private constructor; gameButton at 3 must be a
     * TextView and refreshLayout at 6 a SwipeRefreshLayout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fetchRoomInfo, 1);
        sViewsWithIds.put(R.id.fetchSongChallenger, 2);
        sViewsWithIds.put(R.id.gameButton, 3);
        sViewsWithIds.put(R.id.isNoMoreRecommend, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.roomUpdates, 7);
        sViewsWithIds.put(R.id.selectAll, 8);
    }

    private long mDirtyFlags = -1L;

    public ActivityGameNotifyMsgBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, one more than the highest id slot of 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityGameNotifyMsgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor's parameters; several are plain View,
        // so a swap there compiles but binds the wrong view.
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (TextView) bindings[3], (View) bindings[4], (RecyclerView) bindings[5], (SwipeRefreshLayout) bindings[6], (View) bindings[7], (View) bindings[8]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setCallback(@Nullable Object callback) {
        // Stores the callback in the inherited field without marking the binding dirty or
        // requesting a rebind, and executeBindings does not read it.
        this.mCallback = callback;
    }

    @Override
    public void setSeats(@Nullable Object seats) {
        // Same as setCallback: the value is only stored, with no dirty bit set.
        this.mSeats = seats;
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
        // Returns false for every id, so a callback or seats value has to go through its typed
        // setter.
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
