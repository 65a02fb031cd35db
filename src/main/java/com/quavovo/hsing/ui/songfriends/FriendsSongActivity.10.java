package com.quavovo.hsing.ui.songfriends;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import app.adapter.BaseListAdapter;
import audio.AudioEngine;
import common.AnimUtils;
import databinding.ActivityFriendsSongBinding;
import databinding.LayoutFriendsSongHeaderBinding;
import com.quavovo.hsing.views.ConfirmDialog;
import app.event.BoolPairCallback;
import app.event.EventBus;
import app.event.EventBus.EventMessage;
import app.event.ImMessageDispatcher;
import grab.GrapsingListener;
import harmony.AvatarController;
import harmony.HarmonyViewModel;
import harmony.NetworkUtils;
import harmonylist.HarmonyCommentAdapter;
import helper.SongHelper;
import listener.LoadMoreListener;
import listener.PageActionListener;
import listener.TabSelectListener;
import popup.SongOptionsPopup;
import session.FriendCache;
import task.TaskScheduler;
import app.util.Analytics;
import app.util.CommentEventListener;
import util.FloatPlayerManager;
import app.util.Logger;
import app.util.NavUIHelper;
import app.util.ReplyEventListener;
import app.util.RoomManager;

import com.google.android.material.appbar.AppBarLayout;
import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.FriendsSongCommentItem;
import com.quavovo.hsing.model.FriendsSongGiftItem;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.mvvm.viewmodels.H5DialogViewModel;
import com.quavovo.hsing.service.MediaService;
import com.quavovo.hsing.ui.gift.GiftPopWindow;
import com.quavovo.hsing.ui.harmony.model.Harmony;
import com.quavovo.hsing.views.CustomMenuView;
import com.quavovo.hsing.views.EntryLayout;
import com.quavovo.hsing.views.GuidePopup;
import com.quavovo.hsing.views.InterceptRelativeLayout;
import com.quavovo.hsing.views.LoadingDialog;
import com.quavovo.hsing.views.LoadingTextView;
import com.quavovo.hsing.views.MessageDialog;

import ns.b0_2;

import java.util.ArrayList;
import java.util.HashMap;

public class FriendsSongActivity extends Hilt_FriendsSongActivity implements View.OnClickListener, Handler.Callback, FriendsSongMusicLayout.Callback, BoolPairCallback, PageActionListener,
        InterceptRelativeLayout.OnInterceptListener, MediaService.PlayStateListener, EventBus.EventListener, GrapsingListener, CommentEventListener.Callback, MediaService.PlayProgressListener,
        ReplyEventListener.Callback, TabSelectListener, Animation.AnimationListener, LoadMoreListener, BaseListAdapter.OnItemClickListener, BaseListAdapter.OnItemChildClickListener, AppBarLayout.d_2, CustomMenuView.OnMenuItemClickListener {
    private FriendSongViewModel friendSongViewModel;
    private int songId;
    private SongHelper songHelper;
    private ArrayList<FriendsSongGiftItem> giftItems;
    private boolean shareDialogPending;
    private HarmonyCommentAdapter harmonyAdapter;
    private FriendsSongMusicLayout musicLayout;
    private boolean dataLoaded;
    private LoadingTextView loadingView;
    private SongOptionsPopup optionsPopup;
    private ResultPopWindow mResultDelegate;
    private LoadingDialog loadingDialog;
    private MessageDialog messageDialog;
    private EditText commentInput;
    private TaskScheduler taskScheduler;
    private FriendsSongCommentItem replyTarget;
    private MediaService mediaService;
    private HashMap<Long, CharSequence> commentDrafts;
    private GiftPopWindow giftDialog;
    private int bottomTabCount;
    private EntryLayout entryLayout;
    private ActivityFriendsSongBinding binding;
    private LayoutFriendsSongHeaderBinding headerBinding;
    private HarmonyViewModel harmonyViewModel;
    private AvatarController avatarController;
    private int currentTab;
    private GuidePopup guidePopup = null;
    private boolean destroyed = false;
    private boolean collecting = false;
    private boolean collected = false;
    private boolean commentExpanded = false;
    private boolean isFirstLoad = true;
    private int mCommentMode = 2;
    private long lastDismissTime = 0L;

    /**
     * Opens the gift panel. A giftId of zero or less shows it with nothing preselected. A positive
     * id is selected only after the panel is shown.
     */
    public void showGiftPanelWithGift(int giftId) {
        Analytics.trackEvent("click_song_gift");
        Analytics.trackEvent("display_song_gift_panel");
        giftDialog.resetSelection();
        giftDialog.setOnPackClickListener(v -> openMyPack(v));
        if (giftId <= 0) {
            giftDialog.show();
        } else {
            giftDialog.show();
            giftDialog.selectGift(giftId);
        }
    }

    public void showGiftPanel() {
        showGiftPanelWithGift(-1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The floating player is closed only when the activity is finishing, not on every pause.
        if (this.isFinishing() && FloatPlayerManager.getInstance().isShowing()) {
            FloatPlayerManager.getInstance().close(4);
        }
        // After destruction the service is left alone, so a late pause does not report a hidden
        // page for a torn-down screen.
        if (this.mediaService != null && !this.destroyed) {
            this.mediaService.onPageHidden();
        }
        if (musicLayout != null) {
            musicLayout.onActivityPause(this.isFinishing());
        }

        // Play time is reported on every pause, and onResume resets the counters. A stay is
        // measured from one resume to the next pause.
        reportPlayDuration();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mResultDelegate != null) {
            mResultDelegate.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.musicLayout.onActivityResume();
        EventBus.getInstance().post(new EventMessage(6111));

        AudioEngine.Companion.getInstance().refreshPlayedTime();
        ImMessageDispatcher.getInstance().setMessageState(ImMessageDispatcher.getInstance().getMessageState(), false);
        Analytics.trackPageDisplay("display_songDetailPage");
        if (this.mediaService != null) {
            this.mediaService.onPageShown();
        }
        entryLayout.resumeEntries();

        resetPlayStats();

        // 检测是否需要显示已转发弹窗
        if (shareDialogPending) {
            // The flag is cleared before the dialog opens, so the share dialog shows at most once
            // per request.
            shareDialogPending = false;
            H5DialogViewModel.Companion.show(this, this, "song_share", H5DialogViewModel.RoomType.FRIEND_SONG_ACTIVITY, null, null);
        }

        entryLayout.requestEntries(18);
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (shouldShowQipaoDate()) {
            binding.bubbleView.setVisibility(View.VISIBLE);
            AnimUtils.startBubbleAnim(binding.bubbleView);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        entryLayout.pauseEntries();
    }

    // Opens the comment input or the gift panel that the launching intent asked for.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            // A value of 2 opens the comment input with no reply target. A value of 1 opens the
            // gift panel.
            if (bottomTabCount == 2) {
                entryLayout.setShow(false);

                mCommentMode = 2;
                prepareReply(0, 0, 0, null, null, null, false);

                Analytics.trackClick("work_comment_click", "");
                // Removing the extra and zeroing the count makes this run once. Without it, each
                // later focus gain, such as a dialog closing, would reopen the input or panel.
                getIntent().removeExtra("extra_type");
                bottomTabCount = 0;
            } else if (bottomTabCount == 1) {
                showGiftPanel();
                Analytics.trackClick("work_send_gift_click", "");
                getIntent().removeExtra("extra_type");
                bottomTabCount = 0;
            }
        }
    }

    @Override
    public void onPlayStateChanged(long clientId, boolean playing) {
        // Playback callbacks can still arrive after destruction. This guard keeps them from
        // touching released views.
        if (destroyed) return;

        if (playing) {
            if (mediaService.getCurrentItem() != null)
                musicLayout.setPlayingSong(mediaService.getCurrentItem().mSong, true);
        } else {
            musicLayout.setPlayingSong(null, false);
        }
    }

    @Override
    public void onSongChanged(SongFriendsCircleItem item) {
        bindSongItem(item, false);
    }

    @Override
    public void onCollectClick() {
        // This ignores taps while a collect or uncollect request is still running, so no duplicate
        // requests are sent.
        if (collecting) return;

        SongFriendsCircleItem item = mediaService.getCurrentItem();
        // With no current item or song there is nothing to collect, and the tap is dropped
        // silently.
        if (item == null) {
            return;
        }
        Song song = item.mSong;
        if (song == null) {
            return;
        }
        if (collected) {
            uncollectSong(song.getSongId());
        } else {
            collectSong(song.getSongId());
            Analytics.trackClick("work_collect_click", "");
        }
    }

    @Override
    public void onPlayError() {
        if (loadingView != null) {
            loadingView.stopLoading();
        }
        Logger.record("播放失敗率", "開始播放NEXT");
        // A failed item is skipped by moving straight to the next one.
        mediaService.playNext(true);
    }

    @Override
    public void onProgress(long clientId, long totalTime, long currentTime, String filePath) {
        if (destroyed) return;

        if (musicLayout != null) {
            musicLayout.updateProgress(totalTime, currentTime);
        }
    }

    @Override
    public void onMenuItemClick(int menuId) {
        switch (menuId) {
            case R.id.menu_gift: {
                updateGiftIcon(!isFirstLoad);
                break;
            }
            case R.id.menu_rule: {
                SongFriendsCircleItem song = mediaService.getCurrentItem();
                if (song != null) {
                    showRuleDialog(song);
                }
                break;
            }
            case R.id.menu_more: {
                binding.moreRedDot.setVisibility(View.GONE);
                showMoreMenu();
                break;
            }
            case android.R.id.home: {
                onBackPressed();
                break;
            }
        }
    }

    @Override
    public void onCollectStateChanged(boolean collected) {
        this.collected = !collected;
        if (musicLayout != null) {
            musicLayout.setCollected(collected);
        }
    }

    @Override
    public void onPlayingChanged(boolean playing) {
        if (musicLayout != null) {
            musicLayout.setPlaying(playing);
            avatarController.refreshRotation();
        }
    }

    // Keeps the unsent comment text for each reply target.
    private class CommentTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Drafts are kept only while a reply target is set, keyed by that target's mId. Typing
            // with no target stores nothing.
            if (replyTarget == null) return;
            commentDrafts.put(replyTarget.mId, s);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    class HarmonyItemListener implements HarmonyCommentAdapter.HarmonyCommentCallbackListener {

        /**
         * Shows the loading dialog, then sends the delete for this harmony under the current
         * songId.
         */
        private b0_2 confirmDelete(Harmony harmony) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            harmonyViewModel.deleteHarmony(songId, harmony.getId());

            HashMap<String, Object> params = new HashMap<>();
            params.put("sid", String.valueOf(harmony.getSid()));
            params.put("harmony_id", harmony.getId());
            Analytics.trackEventParams("click_harmony_delete", params);
            return null;
        }

        @Override
        public void onHarmonyClick(int pos, View view, Harmony harmony) {
            switch (view.getId()) {
                case R.id.ivAvatar:
                    NavUIHelper.openUserProfile(harmony.getUid(), 4);
                    break;
                case R.id.lyPlayer:
                    Log.e("FriendSongActivity", "click");
                    harmonyViewModel.clearPreviewState();
                    // This is an identity check on the instance. Tapping the harmony that is
                    // already playing stops it and clears it from the avatar, NetworkUtils and the
                    // view model.
                    if (harmonyViewModel.getPlayingHarmony() == harmony) {
                        Log.e("FriendSongActivity", "stop");
                        avatarController.showHarmony(null);
                        NetworkUtils.INSTANCE.setHarmony(null);
                        harmonyViewModel.setPlayingHarmony(null);
                        harmonyAdapter.notifyDataSetChanged();
                    } else {
                        Analytics.trackEventParams("click_harmonyList_play", new HashMap<>());

                        // A harmony with no local file is downloaded first. It plays only on a
                        // later tap, once a path exists and the media service is bound.
                        if (harmony.getLocalPath() == null) {
                            Log.e("FriendSongActivity", "download");
                            harmonyViewModel.downloadHarmony(harmony);
                            harmonyAdapter.notifyDataSetChanged();
                        } else if (mediaService != null) {
                            Log.e("FriendSongActivity", "play");
                            mediaService.setMuted(false);
                            // Start two seconds before the harmony part.
                            mediaService.seekTo((int) Math.max(0, harmony.getStime() - 2 * 1000));
                            avatarController.showHarmony(harmony);
                            NetworkUtils.INSTANCE.setHarmony(harmony);
                            harmonyViewModel.setPlayingHarmony(harmony);
                            harmonyAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case R.id.ivCancel:
                    Analytics.trackEventParams("click_harmonyList_recommendedSong_close", new HashMap<>());
                    harmony.setRecommend(null);
                    harmonyAdapter.notifyDataSetChanged();
                    break;
                case R.id.tvPickCount: {
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }

                    int type = 0;
                    HashMap<String, Object> params = new HashMap<>();
                    // A picked value of 1 means the current user has already picked it, so the tap
                    // undoes the pick.
                    if (harmony.getPicked() == 1) {
                        harmonyViewModel.unpickHarmony(harmony.getSid(), harmony.getId());

                        params.put("sid", String.valueOf(harmony.getSid()));
                        params.put("harmony_id", harmony.getId());
                        Analytics.trackEventParams("click_harmony_unpick", params);
                    } else {
                        // Type 0 is sent for the user's own harmony or a friend's harmony. Type 1
                        // is sent for anyone else's.
                        if (harmony.getUid() == HSingApplication.getInstance().getUid()) {
                            type = 0;
                        } else {
                            if (FriendCache.Companion.getInstance(FriendsSongActivity.this).isFriend(harmony.getUid())) {
                                type = 0;
                            } else {
                                type = 1;
                            }
                        }

                        harmonyViewModel.pickHarmony(harmony.getSid(), harmony.getId(), type);

                        // The pick request has already been sent. Only the analytics event depends
                        // on there being a current item.
                        SongFriendsCircleItem item = mediaService.getCurrentItem();
                        if (item != null) {
                            params.put("sid", String.valueOf(harmony.getSid()));
                            params.put("harmony_id", harmony.getId());
                            // An mType of 1 is tracked as the MV variant. Every other type is
                            // tracked as MP3.
                            if (item.mType == 1) {
                                params.put("songType", "MV快唱");
                            } else {
                                params.put("songType", "MP3快唱");
                            }
                            params.put("is_follow", RoomManager.getInstance().isFollowing(item.mUid));

                            Analytics.trackEventParams("click_harmony_pick", params);
                        }
                    }
                }

                break;
                case R.id.tvLike:
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                    // The tap toggles like on the praised flag. Only the like direction is
                    // tracked.
                    if (harmony.getPraised() == 1) {
                        harmonyViewModel.unlikeHarmony(harmony.getSid(), harmony.getId());
                    } else {
                        harmonyViewModel.likeHarmony(harmony.getSid(), harmony.getId());

                        HashMap<String, Object> params = new HashMap<>();
                        params.put("sid", String.valueOf(harmony.getSid()));
                        params.put("harmony_id", harmony.getId());
                        Analytics.trackEventParams("click_harmony_like", params);
                    }
                    break;
                case R.id.lyRecommend:
                    if (harmony.getRecommend() != null) {
                        // This opens a new instance of this activity for the recommended song
                        // rather than reusing the current one.
                        Intent intent = new Intent(FriendsSongActivity.this, FriendsSongActivity.class);
                        intent.putExtra("extra_song_id", harmony.getRecommend().mSong.SongId);
                        startActivity(intent);

                        // Clearing the recommendation hides its card once the adapter refreshes.
                        harmony.setRecommend(null);

                        HashMap<String, Object> params = new HashMap<>();
                        Analytics.trackEventParams("click_harmonyList_recommendedSong_go", params);

                        harmonyAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }

        @Override
        public void onHarmonyLongClick(int pos, Harmony harmony) {
            SongFriendsCircleItem item = mediaService.getCurrentItem();
            // Delete is offered only for a harmony on the song now playing. The current user must
            // own either that song or the harmony.
            if (item != null && harmony.getSid() == item.mSong.SongId &&
                    (item.mUid == HSingApplication.getInstance().getUid()
                            || harmony.getUid() == HSingApplication.getInstance().getUid())) {
                new ConfirmDialog(FriendsSongActivity.this).showConfirm(() -> confirmDelete(harmony));
            }
        }
    }
}
