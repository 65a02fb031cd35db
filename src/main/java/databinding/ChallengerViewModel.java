/*
 * Abstract data-binding base for the game notification screen. A subclass constructor passes in
 * eight views, which this class keeps as final fields. Subclasses implement the setters for the
 * callback and seats variables, and the getters read the fields those setters fill. The static
 * inflate and bind methods both use the default binding component and return instances cast to
 * this class.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hou.ev.R;

/**
 * The views and variables of activity_game_notify_msg, which ActivityGameNotifyMsgBinding binds.
 */
public abstract class ChallengerViewModel extends ViewDataBinding {

    public final View fetchRoomInfo;

    public final View fetchSongChallenger;

    public final TextView gameButton;

    public final View isNoMoreRecommend;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final View roomUpdates;

    public final View selectAll;

    /**
     * Never assigned in this class; getCallback returns whatever a subclass's setCallback stored,
     * and null until then.
     */
    @Nullable
    protected Object mCallback;

    @Nullable
    protected Object mSeats;

    /**
     * The views arrive already located by the subclass. localFieldCount goes straight to
     * ViewDataBinding, which sizes its tracking of observable fields from it.
     */
    protected ChallengerViewModel(Object bindingComponent, View root, int localFieldCount, View fetchRoomInfo, View fetchSongChallenger, TextView gameButton, View isNoMoreRecommend, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, View roomUpdates, View selectAll) {
        super(bindingComponent, root, localFieldCount);
        this.fetchRoomInfo = fetchRoomInfo;
        this.fetchSongChallenger = fetchSongChallenger;
        this.gameButton = gameButton;
        this.isNoMoreRecommend = isNoMoreRecommend;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.roomUpdates = roomUpdates;
        this.selectAll = selectAll;
    }

    /**
     * Abstract so the subclass can record the value and schedule its own rebinding; getCallback
     * only reads mCallback.
     */
    public abstract void setCallback(@Nullable Object callback);

    @Nullable
    public Object getCallback() {
        return mCallback;
    }

    /**
     * Same contract as setCallback: the subclass must store the value in mSeats for getSeats to
     * return it.
     */
    public abstract void setSeats(@Nullable Object seats);

    @Nullable
    public Object getSeats() {
        return mSeats;
    }

    /**
     * Inflates the layout through ViewDataBinding.inflateInternal. With attachToRoot false, root
     * only supplies layout params and the new view is not added to it.
     */
    public static ChallengerViewModel inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ChallengerViewModel>inflateInternal(inflater, R.layout.activity_game_notify_msg, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ChallengerViewModel inflate(LayoutInflater inflater) {
        // A null parent with false means the returned binding's root has no parent and no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    public static ChallengerViewModel bind(View view) {
        // Wraps an already inflated view of this layout; the cast assumes the layout's generated
        // binding extends this class.
        return (ChallengerViewModel) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_game_notify_msg);
    }
}
