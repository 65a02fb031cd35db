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

    public final View ChallengerLevel;

    public final View ChallengerResult;

    public final View ChallengerUploadResult;

    public final View ChallengerViewModel;

    public final View HSingChallenger;

    public final View IMMessage;

    public final View LyricObject;

    public final View Medal;

    public final View MySong;

    public final View PlayMsObj;

    public final View Song;

    public final View SongFriendsCircleItem;

    public final View UserInfo;

    public final View fetchRoomInfo;

    public final View fetchSongChallenger;

    public final TextView gameButton;

    public final View isNoMoreRecommend;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final View roomUpdates;

    public final View selectAll;

    @Nullable
    protected Object mCallback;

    @Nullable
    protected Object mSeats;

    protected ChallengerViewModel(Object bindingComponent, View root, int localFieldCount, View ChallengerLevel, View ChallengerResult, View ChallengerUploadResult, View ChallengerViewModel, View HSingChallenger, View IMMessage, View LyricObject, View Medal, View MySong, View PlayMsObj, View Song, View SongFriendsCircleItem, View UserInfo, View fetchRoomInfo, View fetchSongChallenger, TextView gameButton, View isNoMoreRecommend, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, View roomUpdates, View selectAll) {
        super(bindingComponent, root, localFieldCount);
        this.ChallengerLevel = ChallengerLevel;
        this.ChallengerResult = ChallengerResult;
        this.ChallengerUploadResult = ChallengerUploadResult;
        this.ChallengerViewModel = ChallengerViewModel;
        this.HSingChallenger = HSingChallenger;
        this.IMMessage = IMMessage;
        this.LyricObject = LyricObject;
        this.Medal = Medal;
        this.MySong = MySong;
        this.PlayMsObj = PlayMsObj;
        this.Song = Song;
        this.SongFriendsCircleItem = SongFriendsCircleItem;
        this.UserInfo = UserInfo;
        this.fetchRoomInfo = fetchRoomInfo;
        this.fetchSongChallenger = fetchSongChallenger;
        this.gameButton = gameButton;
        this.isNoMoreRecommend = isNoMoreRecommend;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.roomUpdates = roomUpdates;
        this.selectAll = selectAll;
    }

    public abstract void setCallback(@Nullable Object callback);

    @Nullable
    public Object getCallback() {
        return mCallback;
    }

    public abstract void setSeats(@Nullable Object seats);

    @Nullable
    public Object getSeats() {
        return mSeats;
    }

    public static ChallengerViewModel inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ChallengerViewModel>inflateInternal(inflater, R.layout.activity_game_notify_msg, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ChallengerViewModel inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChallengerViewModel bind(View view) {
        return (ChallengerViewModel) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_game_notify_msg);
    }
}
