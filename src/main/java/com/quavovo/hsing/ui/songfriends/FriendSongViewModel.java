package com.quavovo.hsing.ui.songfriends;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quavovo.hsing.model.FriendsSongCommentItem;
import com.quavovo.hsing.model.FriendsSongCommentTipItem;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.model.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.menu.MenuAction;
import app.util.ApiConfig;
import binding.LoadingState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import net.HttpClient;
import ui.GiftRepository;

/**
 * A work page's data: the work, its comments (with their "more replies" rows), the users who liked
 * it, and its counts. Loads go to the server (SongFriends.*); a load's code is 0 on success, else
 * the HTTP status, or -1 when the server could not be reached.
 */
public class FriendSongViewModel extends ViewModel {
    private static final int PAGE_SIZE = 20;

    private final GiftRepository giftRepository;
    private final MutableLiveData<SongFriendsCircleItem> songItem = new MutableLiveData<>();
    private final MutableLiveData<List<FriendsSongCommentItem>> commentList = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<Integer> commentLoadCode = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> commentCount = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> totalCount = new MutableLiveData<>(0);
    private final MutableLiveData<List<UserInfo>> likeUserList = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<Integer> likeLoadCode = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> likeCount = new MutableLiveData<>(0);
    private final MutableLiveData<Boolean> likedState = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> linkState = new MutableLiveData<>(false);
    private final MutableLiveData<LoadingState> loadingState = new MutableLiveData<>();
    private Function1<MenuAction, Unit> harmonyCallback;
    private String workId;
    private int praiseCount;

    public FriendSongViewModel(GiftRepository giftRepository) {
        this.giftRepository = giftRepository;
    }

    public MutableLiveData<SongFriendsCircleItem> getSongItem() {
        return songItem;
    }

    public MutableLiveData<List<FriendsSongCommentItem>> getCommentList() {
        return commentList;
    }

    public MutableLiveData<Integer> getCommentLoadCode() {
        return commentLoadCode;
    }

    public MutableLiveData<Integer> getCommentCount() {
        return commentCount;
    }

    public MutableLiveData<Integer> getTotalCount() {
        return totalCount;
    }

    public MutableLiveData<List<UserInfo>> getLikeUserList() {
        return likeUserList;
    }

    public MutableLiveData<Integer> getLikeLoadCode() {
        return likeLoadCode;
    }

    public MutableLiveData<Integer> getLikeCount() {
        return likeCount;
    }

    public MutableLiveData<Boolean> getLikedState() {
        return likedState;
    }

    public MutableLiveData<Boolean> getLinkState() {
        return linkState;
    }

    public MutableLiveData<LoadingState> getLoadingState() {
        return loadingState;
    }

    /** The work (its id) whose data the page shows; refresh loads it again. */
    public void setWorkId(String workId) {
        this.workId = workId;
    }

    /** The menu of a harmony goes here with the action picked. */
    public void setHarmonyCallback(Function1<MenuAction, Unit> callback) {
        harmonyCallback = callback;
    }

    public void onHarmonyAction(MenuAction action) {
        if (harmonyCallback != null) {
            harmonyCallback.invoke(action);
        }
    }

    /** Forgets the work's comments and likes (the page goes to another work). */
    public void clear() {
        commentList.setValue(new ArrayList<>());
        likeUserList.setValue(new ArrayList<>());
        commentCount.setValue(0);
        likeCount.setValue(0);
    }

    public void setComments(List<FriendsSongCommentItem> comments) {
        commentList.setValue(comments != null ? new ArrayList<>(comments) : new ArrayList<>());
    }

    public void addComments(List<FriendsSongCommentItem> comments) {
        List<FriendsSongCommentItem> list = new ArrayList<>(commentList.getValue());
        if (comments != null) {
            list.addAll(comments);
        }
        commentList.setValue(list);
    }

    /** Each tip goes right after the reply it continues from (its comment id), unless a tip is there already. */
    public void setCommentTips(List<FriendsSongCommentTipItem> tips) {
        List<FriendsSongCommentItem> list = new ArrayList<>(commentList.getValue());
        boolean changed = false;
        for (FriendsSongCommentTipItem tip : tips) {
            for (int i = 0; i < list.size(); i++) {
                FriendsSongCommentItem item = list.get(i);
                if (!(item instanceof FriendsSongCommentTipItem) && item.mId == tip.getCommentId()) {
                    if (i + 1 >= list.size() || !(list.get(i + 1) instanceof FriendsSongCommentTipItem)) {
                        list.add(i + 1, tip);
                        changed = true;
                    }
                    break;
                }
            }
        }
        if (changed) {
            commentList.setValue(list);
        }
    }

    public void setCommentCount(int count) {
        commentCount.setValue(Math.max(0, count));
        notifyCountChanged();
    }

    public void setPraiseCount(int count) {
        praiseCount = Math.max(0, count);
        likeCount.setValue(praiseCount);
    }

    /** The comment count changed: the page's total is told again. */
    public void notifyCountChanged() {
        totalCount.setValue(commentCount.getValue());
    }

    public void loadSongDetail(int songId) {
        Map<String, Object> params = new HashMap<>();
        params.put("song_id", songId);
        loadingState.setValue(new LoadingState(true));
        get("SongFriends.getDetail", params, (code, data) -> {
            loadingState.setValue(new LoadingState(false));
            if (data instanceof JSONObject) {
                songItem.setValue(SongFriendsCircleItem.parseSongFriendsItemFromJson((JSONObject) data, true));
            }
        });
    }

    /** Loads the work again (after a change made elsewhere). */
    public void refresh() {
        if (workId != null) {
            try {
                SongFriendsCircleItem item = songItem.getValue();
                loadSongDetail(item != null && item.mSong != null ? item.mSong.getSongId() : Integer.parseInt(workId));
            } catch (NumberFormatException ignored) {
            }
        }
    }

    /** The users who liked the work, the page after lastId (0: the first page). */
    public void loadLikes(int lastId) {
        SongFriendsCircleItem item = songItem.getValue();
        if (item == null || item.mSong == null) {
            return;
        }
        loadLikes(item.mSong.getSongId(), lastId, PAGE_SIZE);
    }

    private void loadLikes(int songId, int lastId, int size) {
        Map<String, Object> params = new HashMap<>();
        params.put("song_id", songId);
        params.put("last_id", lastId);
        params.put("size", size);
        get("SongFriends.getLikes", params, (code, data) -> {
            likeLoadCode.setValue(code);
            if (!(data instanceof JSONArray)) {
                return;
            }
            JSONArray array = (JSONArray) data;
            List<UserInfo> users = lastId == 0 ? new ArrayList<>() : new ArrayList<>(likeUserList.getValue());
            for (int i = 0; i < array.length(); i++) {
                users.add(UserInfo.parseFromJson(array.optJSONObject(i)));
            }
            likeUserList.setValue(users);
        });
    }

    /** Whether the user (uid) liked the work. */
    public void loadLikeStatus(int uid) {
        SongFriendsCircleItem item = songItem.getValue();
        if (item == null || item.mSong == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("song_id", item.mSong.getSongId());
        get("SongFriends.isLiked", params, (code, data) -> likedState.setValue(Boolean.TRUE.equals(data)));
    }

    /** Whether the user (uid) follows the work's singer. */
    public void loadFollowStatus(int uid) {
        SongFriendsCircleItem item = songItem.getValue();
        if (item == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("target_uid", item.mUid);
        get("Follow.isFollowing", params, (code, data) -> linkState.setValue(Boolean.TRUE.equals(data)));
    }

    /** The first users (count of them) who liked the work songId, as the page lists them when it binds a work. */
    public void likeComment(int songId, int count) {
        loadLikes(songId, 0, count);
    }

    /** Calls the server; onAnswer gets 0 and the response_data on success, else the status (-1: unreachable) and null. */
    private void get(String action, Map<String, Object> params, java.util.function.BiConsumer<Integer, Object> onAnswer) {
        HttpClient.request(ApiConfig.baseUrl, action, HttpClient.HttpMethod.GET, params, (status, result, requestId, extra) -> {
            if (status != 200 || result == null) {
                onAnswer.accept(status == 0 ? -1 : status, null);
                return;
            }
            try {
                onAnswer.accept(0, new JSONObject(result).opt("response_data"));
            } catch (JSONException e) {
                onAnswer.accept(status, null);
            }
        }, 0, null);
    }
}
