package com.quavovo.hsing.ui.songfriends;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import harmony.HarmonyAvatarController;
import harmony.HarmonyStore;

import com.google.android.material.appbar.AppBarLayout;
import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.PersonWithChorusActivity;
import com.quavovo.hsing.activity.SongActivity;
import com.quavovo.hsing.activity.record.LyricMarkActivity2;
import com.quavovo.hsing.function.business_lead.model.ChorusLead;
import com.quavovo.hsing.function.business_lead.model.WorksLead;
import com.quavovo.hsing.model.FriendsSongGiftItem;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.mvvm.net.ApiResponse;
import com.quavovo.hsing.service.MediaService;
import com.quavovo.hsing.ui.harmony.model.Harmony;
import com.quavovo.hsing.ui.harmony.model.HarmonyList;
import com.quavovo.hsing.ui.harmony.model.HarmonyMsg;
import com.quavovo.hsing.ui.harmony.model.HarmonyOperate;
import com.quavovo.hsing.ui.harmony.model.HarmonyWrapper;
import com.quavovo.hsing.ui.recorded.KMusicActivity;
import com.quavovo.hsing.views.BaseDialog2;
import com.quavovo.hsing.views.ConfirmDialog;
import com.quavovo.hsing.views.CustomMenuView;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.HeadPortraitView;
import com.quavovo.hsing.views.InterceptRelativeLayout;
import com.quavovo.hsing.views.LoadingDialog;
import com.quavovo.hsing.views.LoadingTextView;
import com.quavovo.hsing.views.ToastHelper;

import callback.ActionListener;
import callback.LoadMoreListener;
import callback.TabSelectListener;

import app.event.BoolPairCallback;
import app.event.EventBus;

import app.databinding.ChorusLayoutBinding;
import app.databinding.HeaderLayoutBinding;
import app.databinding.MainLayoutBinding;
import app.databinding.TabLayoutBinding;

import comment.HarmonyCommentAdapter;

import handler.HandlerManager;
import handler.LyricEvent;

import net.HttpClient;
import fq.NetworkUtils;

import session.RecommendHelper;

import text.CountFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import listener.GrapsingListener;
import ns.p_2;

import app.util.ActivityLauncher;
import app.util.Analytics;
import app.util.ApiConfig;
import app.util.CommentEventListener;
import app.util.DateUtils;
import app.util.DimenUtils;
import util.HarmonyListHelper;
import app.util.ProfileSource;
import app.util.ReplyEventListener;
import app.util.ResourceProvider;
import util.SongMenuHelper;
import app.util.ToolbarHelper;
import app.util.UserManager;
import app.util.ViewBackgroundHelper;

import app.adapter.BaseListAdapter;
import adapter.ShareListAdapter;

/**
 * Detail screen for one song work. It binds the work's header, gift ranking, chorus button,
 * harmony list and comments, and it receives player, event-bus and list callbacks through the
 * interfaces listed here.
 */
public class FriendsSongActivity extends Hilt_FriendsSongActivity implements View.OnClickListener, Handler.Callback, FriendsSongMusicLayout.Callback, BoolPairCallback,
        ActionListener, InterceptRelativeLayout.OnInterceptListener, MediaService.OnPlayStateListener, EventBus.EventListener, GrapsingListener, CommentEventListener.Listener, MediaService.OnProgressListener, ReplyEventListener.Callback, TabSelectListener, Animation.AnimationListener, LoadMoreListener, BaseListAdapter.OnItemClickListener, BaseListAdapter.OnItemChildClickListener, AppBarLayout.d_2, CustomMenuView.OnMenuClickListener {
    private int pendingSongId;
    private boolean pendingRefresh;
    private int chorusStartIndex;
    private ArrayList<Integer> replyEmojiIds;
    private FriendSongViewModel viewModel;
    private int songId;
    private ArrayList<FriendsSongGiftItem> giftItems;
    private boolean answerToReply;
    private boolean isPartnerSelf;
    private FriendsGoodAdapter adapter;
    private HarmonyCommentAdapter harmonyAdapter;
    private ArrayList<View> tabViews;
    private FriendsSongMusicLayout musicLayout;
    private ArrayList<View> extraViews;
    private LoadingTextView loadingView;
    private Handler handler;
    private LoadingDialog progressDialog;
    private Parcelable businessLead;
    private BaseDialog2 baseDialog;
    private MediaService mediaService;
    private int flowersCount;
    private int coinsCount;
    private RelativeLayout.LayoutParams chorusTextParams;
    private int harmonyCount;
    private String smallHeadImg;
    private RelativeLayout.LayoutParams chorusBadgeParams;
    private int listenCount;
    private ShareListAdapter shareAdapter;
    private Drawable chorusIcon;
    private String keyword;
    private int bottomTabCount;
    private View footerView;
    private MainLayoutBinding binding;
    private HeaderLayoutBinding bottomBinding;
    private ChorusLayoutBinding chorusBinding;
    private TabLayoutBinding footerBinding;
    private HarmonyAvatarController avatarController;
    private int fromSource;
    private HarmonyMsg displayMsg;
    private Harmony displayHarmony;
    private int playIndex = 0;
    private ConfirmDialog actionMenu = null;
    private int tabIndex = 0;
    private boolean collected = false;
    private boolean harmonyLoaded = false;
    private boolean hasMusicTab = false;
    private boolean isFirstLoad = true;
    private int followType = 0;
    private int chorusState = 0;

    /**
     * The adapter is cleared first so harmonies from the previously shown song do not remain
     * visible.
     */
    private void resetHarmonyPanel(SongFriendsCircleItem item) {
        harmonyAdapter.setNewData(new ArrayList<>());
        if (item.isHarmonyWork()) {
            setPlayerState(true, songId);
            footerBinding.harmonyCountView.setVisibility(View.VISIBLE);
        } else {
            footerBinding.harmonyCountView.setVisibility(View.GONE);
        }
    }

    /**
     * When the song detail arrives, the cover URL is passed to the media service and the shared
     * item is updated with the loaded copy.
     */
    private void bindSongCover(SongFriendsCircleItem item) {
        ReplyEventListener.getInstance().requestSong(item.mSong.SongId, new ReplyEventListener.Callback() {
            @Override
            public void onSongDetailLoaded(boolean success, int code, int type, SongFriendsCircleItem loadedItem, Object data) {
                mediaService.setCoverUrl(loadedItem.mSongCover);
                ReplyEventListener.getInstance().updateItem(loadedItem);
            }
        }, null);
    }

    /**
     * The action name goes both into the parameters and into the method argument. The response
     * goes to handleDeleteResponse together with the target uid.
     */
    private void requestCanAddGift(final int uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("action", "ChorusGiftPacket.canAdd");
        HttpClient.request(ApiConfig.baseUrl, "ChorusGiftPacket.canAdd", HttpClient.Method.POST, params, (code, msg, state, data) -> handleDeleteResponse(uid, code, msg, state, data), 0, null);
    }

    private void updateHarmonyList(final HarmonyList harmonyList) {
        Log.e("FriendSongActivity", "updateHarmonyList");
        avatarController.setHarmonyList(harmonyList);
    }

    // --------------------------------歌曲详情请求-------------------------------------
    private void requestSongDetail(SongFriendsCircleItem item) {
        viewModel.loadSongDetail(item.mSong.getSongId());
    }

    /**
     * With no gifts, four placeholder slots are drawn and the container is not clickable. With
     * gifts, six slots are drawn and the first min(size, 6) are filled. Example: 3 gifts fill
     * slots 0-2 with ranks 1-3, and slots 3-5 show the default image and "0".
     */
    private void refreshGiftAvatars() {
        bottomBinding.giftContainer.removeAllViews();
        int min = 0;
        int main = 4;
        if (giftItems.size() > 0) {
            bottomBinding.giftContainer.setOnClickListener(this);
            min = Math.min(giftItems.size(), 6);
            main = 6;
        } else {
            bottomBinding.giftContainer.setOnClickListener(null);
        }

        for (int i = 0; i < main; i++) {
            FriendsSongGiftItem item;
            // Slots at index min or higher get a null item, so they fall through to the
            // placeholder branches below.
            if (i > min - 1) {
                item = null;
            } else {
                item = giftItems.get(i);
            }
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setClipChildren(false);
            linearLayout.setClipToPadding(false);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams rParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rParam.gravity = Gravity.CENTER_HORIZONTAL;
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // Every slot except the first gets a 21dp start margin. In RTL this margin sits on the
            // right side.
            if (i != 0) {
                rParam.setMarginStart(DimenUtils.dpToPx(21f));
            }

            HeadPortraitView headView = new HeadPortraitView(this);
            if (item != null) {
                headView.setUserInfo(item.mUserInfo);
                int index = i + 1;
                headView.setRankNumber(index);
            } else {
                headView.setDefaultResource(R.drawable.ic_friends_song_gift_default);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.width = params.height = DimenUtils.dpToPx(38.4f);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            headView.setLayoutParams(params);
            linearLayout.addView(headView);
            HSingTextXView textView = new HSingTextXView(this);
            if (item == null) {
                textView.setText("0");
            } else {
                textView.setText(CountFormatter.format(item.mConsume));
            }
            textView.setTextSize(12f);
            textView.setTextColor(HSingApplication.getResColor(R.color.color_989898));
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams tfp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tfp.setMargins(0, DimenUtils.dpToPx(4.5f), 0, 0);
            textView.setLayoutParams(tfp);
            linearLayout.addView(textView);
            linearLayout.setLayoutParams(rParam);
            bottomBinding.giftContainer.addView(linearLayout);
            // In RTL layouts the gift badge is laid out 100 ms later. The call is posted once for
            // each slot added in this loop.
            if (ApiConfig.isRtlLayout()) {
                bottomBinding.giftPanel.postDelayed(() -> layoutGiftBadge(), 100);
            }
        }
    }

    /**
     * Sends the see-work event and a named event that carries the current uid as a string.
     */
    private void showSeeWorkTips() {
        Analytics.trackEvent(R.string.se_see_work, R.string.sec_see_work, R.string.fir_see_work);
        Map<String, String> data = new HashMap();
        data.put("uid", "" + HSingApplication.getInstance().getUid());
        Analytics.trackEventWithParams(HSingApplication.getResString(R.string.goto_friend_song), data);
    }

    /**
     * A null pair is ignored. The pair's values are cast to song id and harmony id, so a different
     * payload shape throws ClassCastException.
     */
    private void onHarmonyDeleted(p_2 pair) {
        if (pair == null) {
            return;
        }
        int songId = (int) pair.c();
        int harmonyId = (int) pair.d();
        Harmony curHarmony = avatarController.getCurrentHarmony();
        if (curHarmony != null) {
            if (curHarmony != null && curHarmony.getId() == harmonyId) {
                // The avatar controller must not keep pointing at the harmony that was just
                // removed.
                avatarController.setCurrentHarmony(null);
            }
        }
        // Every wrapper carrying this harmony id is removed, not just the first one.
        ArrayList<HarmonyWrapper> removeList = HarmonyListHelper.getInstance().findByHarmonyId(harmonyAdapter.getData(), harmonyId);
        harmonyAdapter.getData().removeAll(removeList);
        harmonyAdapter.notifyDataSetChanged();
        //更新歌曲的和声数
        if (songId == this.songId) {
            // The count is clamped at zero and is only adjusted when the deletion concerns the
            // song on screen.
            harmonyCount = Math.max(0, harmonyCount - 1);
            updateHarmonyCount();
        }
    }

    private void fetchUserInfo(SongFriendsCircleItem item) {
        UserManager.getInstance().fetchUserInfo(item.mUserInfo, user -> bindKtvStatus(item, user));
    }

    /**
     * Any exception from formatting the count is ignored and the old text stays. The tab indicator
     * is only refreshed while the harmony tab (index 1) is selected.
     */
    private void updateHarmonyCount() {
        try {
            footerBinding.harmonyCountView.setText(String.format(Locale.US, HSingApplication.getResString(R.string.harmony_count_2), CountFormatter.format(harmonyCount)));
        } catch (Exception ignore) {
        }
        if (tabIndex == 1) {
            updateTabIndicator();
        }
    }

    /**
     * The lyric is reset before loading. Type 0 posts a LyricEvent for the author instead of
     * asking the music layout for the lyric.
     */
    private synchronized void updateMusicLayout(SongFriendsCircleItem item) {
        if (musicLayout != null) {
            musicLayout.resetLyric();
        }
        if (item.mType == 0) {
            HandlerManager.getInstance().post(new LyricEvent(item.mUid, true));
        } else {
            if (musicLayout != null) {
                musicLayout.requestLyric();
            }
        }
    }

    /**
     * Responses for any song other than the one shown are ignored, so a late reply cannot
     * overwrite the list. A refresh replaces the data and a page load appends it. Load-more stays
     * enabled until the server reports the end.
     */
    private void onHarmonyListLoaded(p_2 pair) {
        int songId = (int) pair.c();
        HarmonyList harmonyList = (HarmonyList) pair.d();
        if (songId == this.songId) {
            if (harmonyList != null && harmonyList.harmonyWrapperList != null) {
                harmonyAdapter.setEnableLoadMore(!harmonyList.isEnd);
                if (harmonyList.isRefresh) {
                    harmonyAdapter.setNewData(harmonyList.harmonyWrapperList);
                } else {
                    harmonyAdapter.addData(harmonyList.harmonyWrapperList);
                }
            }
            // An empty list shows a network error when offline and the empty state otherwise.
            if (harmonyAdapter.getData().isEmpty()) {
                if (!NetworkUtils.isConnected()) {
                    binding.emptyView.showNetworkError();
                } else {
                    binding.emptyView.showEmpty();
                }
            } else {
                binding.emptyView.setVisibility(View.GONE);
            }
        }
        // This runs even for a response about another song, whenever the harmony tab is selected.
        if (tabIndex == 1) {
            updateEmptyView();
        }
    }

    private void bindSongDetail(SongFriendsCircleItem item) {
        viewModel.getSongItem().setValue(item);
        // This one music id binds an empty lyric without a translation flag.
        if (item.mSong.getMusicId() == 52794) {
            musicLayout.setLyric(null, false);
        }

        int partnerUid = item.mPartnerUid;
        // True only when the chorus partner is someone other than the author and is also the
        // current user.
        if (partnerUid != item.mUid && partnerUid == HSingApplication.getInstance().getUid()) {
            isPartnerSelf = true;
        } else {
            isPartnerSelf = false;
        }

        // Modes 0 and 3 use the 35dp main-sing icon. The other modes use either the 22dp
        // chorus-gift icon or the 35dp chorus-start icon.
        if (item.mMode == 0 || item.mMode == 3) {
            setupHarmonyLayout();
            chorusIcon = getResources().getDrawable(R.drawable.sing_main);
            chorusIcon.setBounds(0, 0, DimenUtils.dp(35), DimenUtils.dp(35));
        } else {
            if (item.hasChorusGift()) {
                //chorus gift
                chorusIcon = getResources().getDrawable(R.drawable.ic_gift_chorus);
                chorusIcon.setBounds(0, 0, DimenUtils.dp(22), DimenUtils.dp(22));
                chorusTextParams = (RelativeLayout.LayoutParams) binding.chorusButton.getLayoutParams();
                chorusTextParams.height = DimenUtils.dp(35);
                ViewBackgroundHelper.Companion.of(binding.chorusButton).setRadius(DimenUtils.dp(21));
                if (chorusState == 0) {
                    String text = HSingApplication.getResString(R.string.i_want_chorus);
                    binding.chorusButton.setPadding(DimenUtils.dp(14), 0, DimenUtils.dp(14), 0);
                    binding.chorusButton.setText(text);
                    chorusBadgeParams = (RelativeLayout.LayoutParams) binding.chorusTipView.getLayoutParams();
                    // The badge end margin is the full button width minus the 35dp button height.
                    // Full width is text width plus 14dp padding on each side plus the 22dp icon.
                    // Example at density 2: 100px text + 56px + 44px = 200px, then 200 - 70 =
                    // 130px.
                    float space = DimenUtils.dp(14) * 2;
                    int textWidth = (int) (binding.chorusButton.getPaint().measureText(text) + space + DimenUtils.dp(22));
                    chorusBadgeParams.setMarginEnd(textWidth - DimenUtils.dp(35));
                    // Harmony data is reloaded on the main handler 3000 ms after a chorus-gift
                    // work is bound with chorusState 0.
                    HandlerManager.getInstance().getMainHandler().postDelayed(() -> reloadHarmony(), 3000);
                } else {
                    binding.chorusButton.setPadding(DimenUtils.dp(6), 0, DimenUtils.dp(6), 0);
                    binding.chorusButton.setText("");
                    chorusTextParams.width = DimenUtils.dp(35);
                }
            } else {
                //chorus start
                setupHarmonyLayout();
                chorusIcon = getResources().getDrawable(R.drawable.ic_friends_song_chorus_start);
                chorusIcon.setBounds(0, 0, DimenUtils.dp(35), DimenUtils.dp(35));
            }
        }
        setChorusButtonIcon(binding.chorusButton, chorusIcon);
        collected = CommentEventListener.getInstance().isCollected(item.mSong.getSongId());
        musicLayout.setCollected(collected);
        musicLayout.setPlaying(mediaService.isPlaying());
        smallHeadImg = item.mUserInfo.getSmallHeadImg();
        chorusBinding.headView.setUserInfo(item.mUserInfo);
        chorusStartIndex = item.mUserInfo.uid;

        chorusBinding.singerView.setUserInfoAndSingerWithoutVTag(item.mUserInfo);
        chorusBinding.singerView.setPolarisFlag(item.mUserInfo.nStarLevel);
        bindDescription(item);

        bindTopics(item);

        bindClanBadges(chorusBinding.clanTagView, chorusBinding.clanNameplateView, item, 1);
        footerBinding.goodCountView.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.good_count_s_1), CountFormatter.format(item.mPraiseCount)));
        footerBinding.harmonyCountView.setText(String.format(Locale.US, HSingApplication.getResString(R.string.harmony_count), item.harmonyCount));
        shareAdapter.setShareCount(item.mShareCount);
        binding.chorusTipView.refresh();
        if (item.mUid == HSingApplication.getInstance().getUid()) {
            chorusBinding.listenCountView.setOnClickListener(this);
        } else {
            chorusBinding.listenCountView.setOnClickListener(null);
        }
        chorusBinding.listenCountView.setText(CountFormatter.format(item.mListenCount));
        chorusBinding.createTimeView.setText(DateUtils.formatTime(getApplicationContext(), item.mCreateAt));
        viewModel.setCommentCount(item.mCommentCount);
        coinsCount = item.mCoinsCount;
        harmonyCount = item.harmonyCount;
        viewModel.setPraiseCount(item.mPraiseCount);
        listenCount = item.mListenCount;
        flowersCount = item.mFlowersCount;
        // The follow button is hidden for the user's own work. Nothing in this method makes it
        // visible again.
        if (item.mUid == HSingApplication.getInstance().getUid()) {
            chorusBinding.followButton.setVisibility(View.INVISIBLE);
        }
        bottomBinding.coinsCountView.setText(CountFormatter.format(coinsCount));
        // If device info exists but the brand is null, the brand view keeps whatever visibility it
        // already had.
        if (item.mDeviceInfo != null) {
            String mBrand = item.mDeviceInfo.mBrand;
            if (mBrand != null) {
                chorusBinding.deviceBrandView.setVisibility(View.VISIBLE);
                chorusBinding.deviceBrandView.setText(mBrand.toUpperCase(Locale.getDefault()));
            }
        } else {
            chorusBinding.deviceBrandView.setVisibility(View.GONE);
        }

        // A negative score or an empty level hides both score views. A score of 0 with a level is
        // still shown.
        if (item.mScore < 0 || TextUtils.isEmpty(item.mScoreLevel)) {
            chorusBinding.scoreLevelView.setVisibility(View.GONE);
            chorusBinding.scoreView.setVisibility(View.GONE);
        } else {
            chorusBinding.scoreView.setVisibility(View.VISIBLE);
            updateHotLabel(item.mScore, item.mScoreLevel);
            chorusBinding.scoreView.setText(item.mScore + "");
            ViewBackgroundHelper.Companion.of(chorusBinding.scoreView).setSolid(Color.parseColor("#919191"), DimenUtils.dpToPx(2f));
        }

        updateChorusBadge(item);

        if (item.isPrivacy()) {
            chorusBinding.privacyView.setVisibility(View.VISIBLE);
        } else {
            chorusBinding.privacyView.setVisibility(View.GONE);
        }
    }

    private void updateTitleBackground(String songName) {
        float width = binding.songNameView.getPaint().measureText(songName);
        // Available width is the screen width minus four 14dp margins. The background radius steps
        // from 20dp to 25dp to 30dp as the title needs one, two, or more widths. Example: a 1080px
        // screen at density 3 gives 1080 - 168 = 912px.
        int maxWidth = DimenUtils.getScreenWidth() - DimenUtils.dp(14) * 2 * 2;
        if (width < maxWidth) {
            ViewBackgroundHelper.Companion.of(binding.songNameView).setSolid(HSingApplication.getResColor(R.color.black_50), DimenUtils.dp(20));
        } else if (width < maxWidth * 2) {
            ViewBackgroundHelper.Companion.of(binding.songNameView).setSolid(HSingApplication.getResColor(R.color.black_50), DimenUtils.dp(25));
        } else {
            ViewBackgroundHelper.Companion.of(binding.songNameView).setSolid(HSingApplication.getResColor(R.color.black_50), DimenUtils.dp(30));
        }
    }

    /**
     * The drag callback returns true, so the app bar can be dragged in every state.
     */
    private void disableAppBarDrag() {
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) binding.appBarLayout.getLayoutParams()).getBehavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {

            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return true;
            }
        });
    }

    /**
     * The progress dialog is closed before the response is inspected, so it goes away on both
     * success and failure.
     */
    private void onHarmonyPicked(p_2 pair) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        final int harmonyId = (int) pair.c();
        ApiResponse response = (ApiResponse) pair.d();
        // Success requires an empty status message and non-null data. A non-zero ret fails
        // silently with no toast.
        if (TextUtils.isEmpty(response.response_status.message) && response.response_data != null) {
            final HarmonyOperate temp = (HarmonyOperate) response.response_data;
            SongFriendsCircleItem recSong = temp.getRecSong();
            if (temp.getRet() == 0) {
                // Only the first wrapper with this id is updated, because the loop breaks after
                // the match.
                for (HarmonyWrapper wrapper : harmonyAdapter.getData()) {
                    if (wrapper.getHarmony() != null && wrapper.getHarmony().getId() == harmonyId) {
                        wrapper.getHarmony().setPicked(1);
                        avatarController.updateHarmony(wrapper.getHarmony());
                        wrapper.getHarmony().setRecommend(recSong);
                        if (recSong != null) {
                            // The recommended song takes its user info from the harmony's singer.
                            recSong.mUserInfo = wrapper.getHarmony().getUserInfo();
                        }
                        harmonyAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                HarmonyStore.INSTANCE.refresh();

                if (recSong != null) {
                    RecommendHelper.Companion.get(this).onRecommended(recSong.mUid);
                }

                ToastHelper.showRes(this, R.string.harmony_pick_success);
            }
        } else {
            ToastHelper.showText(this, response.response_status.message);
        }
    }

    /**
     * A null item is ignored. The song item and tab style are set before the indicator is updated,
     * and the detail binding runs before the other sections.
     */
    private void bindSongItem(SongFriendsCircleItem item) {
        if (item == null) {
            return;
        }
        viewModel.setWorkId(String.valueOf(item.id));
        viewModel.getSongItem().setValue(item);
        resetTabStyle(item.isHarmonyWork());
        updateTabIndicator();

        bindSongDetail(item);
        ToolbarHelper.setTitle(getToolbar(), item.mSong.getSongName());
        updateChorusModeViews(item);
        bindLyricInfo(item);
        bindSongCoverView(item);
        resetHarmonyPanel(item);
        bindGiftList(item);
        bindShareInfo(item);
        requestSongDetail(item);
        fetchUserInfo(item);
        bindChorusGift(item);
        bindRandomHarmonyList();
        bindCommentList();
        bindHarmonyMore();
        // follow the author once when opened from a follow entry for this song
        try {
            // The author is followed at most once: followType is reset after the first match. The
            // current user is never followed. Exceptions here are swallowed so they cannot stop
            // binding.
            if (followType == 1 && pendingSongId == item.mSong.getSongId()) {
                if (item.mUserInfo.uid != HSingApplication.getInstance().getUid()) {
                    requestFollow(item.mUserInfo.uid);
                }
                followType = 0;
            }
        } catch (Exception ignore) {
        }
    }

    private void readIntentExtras(Intent intent) {
        loadingView.showLoading();
        displayMsg = (HarmonyMsg) intent.getSerializableExtra("extra_display_msg");
        displayHarmony = (Harmony) intent.getSerializableExtra("extra_display_rank");
        bottomTabCount = intent.getIntExtra("extra_type", 0);
        // Defaults to -1 when the extra is absent. A business lead below replaces this value with
        // its own sid.
        pendingSongId = intent.getIntExtra("extra_song_id", -1);
        replyEmojiIds = intent.getIntegerArrayListExtra("extra_ids");
        pendingRefresh = intent.getBooleanExtra("extra_playlist_in_circle", false);
        playIndex = intent.getIntExtra("extra_position", 0);
        followType = intent.getIntExtra("extra_follow", 0);
        fromSource = intent.getIntExtra("extra_from", 0);
        harmonyLoaded = intent.getBooleanExtra("extra_play_from_begin", false);
        hasMusicTab = intent.getBooleanExtra("extra_to_harmony", false);
        businessLead = intent.getParcelableExtra("businessLead");
        // A WorksLead or ChorusLead parcel takes priority over "extra_song_id". Any other parcel
        // type leaves the id from the extra in place.
        if (businessLead instanceof WorksLead) {
            pendingSongId = ((WorksLead) businessLead).getSid();
        } else if (businessLead instanceof ChorusLead) {
            pendingSongId = ((ChorusLead) businessLead).getSid();
        }
        scheduleIndicatorUpdate();
        // An IndexOutOfBoundsException here is rethrown with the position, the list size and the
        // pending song id in its message.
        try {
            playCurrentSong();
        } catch (IndexOutOfBoundsException e1) {
            String msg = playIndex + " ---> size " + replyEmojiIds.size() + " : songId-->  " + pendingSongId;
            throw new ArrayIndexOutOfBoundsException(msg);
        }
    }

    /**
     * Mirrors onHarmonyPicked: it clears the picked flag on the first matching harmony and
     * refreshes the shared store.
     */
    private void onHarmonyUnpicked(p_2 pair) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        final int harmonyId = (int) pair.c();
        ApiResponse response = (ApiResponse) pair.d();
        if (TextUtils.isEmpty(response.response_status.message) && response.response_data != null) {
            final HarmonyOperate temp = (HarmonyOperate) response.response_data;
            if (temp.getRet() == 0) {
                ToastHelper.showRes(this, R.string.harmony_unpick_success);
                for (HarmonyWrapper wrapper : harmonyAdapter.getData()) {
                    if (wrapper.getHarmony() != null && wrapper.getHarmony().getId() == harmonyId) {
                        wrapper.getHarmony().setPicked(0);
                        avatarController.updateHarmony(wrapper.getHarmony());
                        harmonyAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                HarmonyStore.INSTANCE.refresh();
            }
        } else {
            ToastHelper.showText(this, response.response_status.message);
        }
    }

    private void showItemMenu(SongFriendsCircleItem item) {
        SongMenuHelper helper = new SongMenuHelper();
        helper.show(item, data -> onSongItemChanged(item, data));
    }

    /**
     * Mode 3 opens KMusicActivity and sets the profile source first. New UGC opens in single-only
     * mode when the remote sing entry is off. Mode 0 opens SongActivity with from=1, mode 1 passes
     * the chorus id, and every other mode passes the whole item.
     */
    private void openSongByMode(SongFriendsCircleItem item) {
        if (item.mMode == 3) {
            ProfileSource.current = ProfileSource.FromSource.FROM_60004;
            Intent intent = new Intent(this, KMusicActivity.class);
            intent.putExtra("key_accompany_id", item.mAccompanyId);
            if (item.mSong.isNewUgc && !Analytics.getInstance().remoteConfig.getSingEntry()) {
                intent.putExtra("extra_only_mode", LyricMarkActivity2.Mode.SINGLE.ordinal());
            } else {
                intent.putExtra("extra_mode", 3);
                intent.putExtra("extra_type", item.mType);
            }
            ActivityLauncher.launch(intent);
        } else if (item.mMode == 0) {
            Intent intent1 = new Intent(this, SongActivity.class);
            intent1.putExtra("accompany_id", item.mAccompanyId);
            intent1.putExtra("from", 1);
            ActivityLauncher.startActivity(this, intent1);
        } else if (item.mMode == 1) {
            Intent intent1 = new Intent(this, PersonWithChorusActivity.class);
            intent1.putExtra("extra_song_id", item.mChoursId);
            intent1.putExtra("extra_from_type", item.mMode);
            ActivityLauncher.startActivity(this, intent1);
        } else {
            Intent intent1 = new Intent(this, PersonWithChorusActivity.class);
            intent1.putExtra("chorus_list_sign", item);
            intent1.putExtra("extra_from_type", item.mMode);
            ActivityLauncher.startActivity(this, intent1);
        }
    }
}
