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
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ChallengerLevel, 1);
        sViewsWithIds.put(R.id.ChallengerResult, 2);
        sViewsWithIds.put(R.id.ChallengerUploadResult, 3);
        sViewsWithIds.put(R.id.ChallengerViewModel, 4);
        sViewsWithIds.put(R.id.HSingChallenger, 5);
        sViewsWithIds.put(R.id.IMMessage, 6);
        sViewsWithIds.put(R.id.LyricObject, 7);
        sViewsWithIds.put(R.id.Medal, 8);
        sViewsWithIds.put(R.id.MySong, 9);
        sViewsWithIds.put(R.id.PlayMsObj, 10);
        sViewsWithIds.put(R.id.Song, 11);
        sViewsWithIds.put(R.id.SongFriendsCircleItem, 12);
        sViewsWithIds.put(R.id.UserInfo, 13);
        sViewsWithIds.put(R.id.fetchRoomInfo, 14);
        sViewsWithIds.put(R.id.fetchSongChallenger, 15);
        sViewsWithIds.put(R.id.gameButton, 16);
        sViewsWithIds.put(R.id.isNoMoreRecommend, 17);
        sViewsWithIds.put(R.id.recyclerView, 18);
        sViewsWithIds.put(R.id.refreshLayout, 19);
        sViewsWithIds.put(R.id.roomUpdates, 20);
        sViewsWithIds.put(R.id.selectAll, 21);
    }

    private long mDirtyFlags = -1L;

    public ActivityGameNotifyMsgBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ActivityGameNotifyMsgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4], (View) bindings[5], (View) bindings[6], (View) bindings[7], (View) bindings[8], (View) bindings[9], (View) bindings[10], (View) bindings[11], (View) bindings[12], (View) bindings[13], (View) bindings[14], (View) bindings[15], (TextView) bindings[16], (View) bindings[17], (RecyclerView) bindings[18], (SwipeRefreshLayout) bindings[19], (View) bindings[20], (View) bindings[21]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setCallback(@Nullable Object callback) {
        this.mCallback = callback;
    }

    @Override
    public void setSeats(@Nullable Object seats) {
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
