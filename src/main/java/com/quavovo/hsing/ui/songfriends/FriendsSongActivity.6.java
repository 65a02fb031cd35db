package com.quavovo.hsing.ui.songfriends;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import harmony.NetworkUtils;
import harmony.FriendsSongViewModel;

import comment.HarmonyCommentAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BaseWebViewActivity;
import com.quavovo.hsing.activity.MyPackActivity;
import com.quavovo.hsing.activity.UploadWorksActivity;
import com.quavovo.hsing.cp.models.CheckCPInfo;
import com.quavovo.hsing.model.FriendsHarmonyCommentBean;
import com.quavovo.hsing.model.FriendsSongCommentItem;
import com.quavovo.hsing.model.GPInfo;
import com.quavovo.hsing.model.H5Config;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.service.MediaService;
import com.quavovo.hsing.ui.gift.chorus.AddChorusGiftDialog;
import com.quavovo.hsing.views.BaseDialog2;
import com.quavovo.hsing.views.CustomMenuView;
import com.quavovo.hsing.views.DialogHandle;
import com.quavovo.hsing.views.InterceptRelativeLayout;
import com.quavovo.hsing.views.TagLinkSpan;
import com.quavovo.hsing.views.TopicView;
import com.quavovo.hsing.views.ToastHelper;

import listener.ActionListener;
import listener.TabSelectListener;
import listener.LoadMoreListener;

import app.event.BoolPairCallback;
import app.event.EventBus;

import app.databinding.ChorusLayoutBinding;
import app.databinding.TabLayoutBinding;
import app.databinding.MainLayoutBinding;

import html.HtmlParseOptions;
import html.HtmlParser;

import java.util.ArrayList;
import java.util.Locale;

import interaction.GrapsingListener;

import ns.b0_2;
import org.json.JSONObject;

import util.ColorUtil;
import app.util.DateUtils;
import util.StatusBarHelper;
import app.util.ToolbarHelper;
import app.util.PreferenceStore;
import app.util.ReplyEventListener;
import util.TouchableMovementMethod;
import app.util.UserManager;
import app.util.CommentEventListener;
import app.util.ResourceProvider;
import app.util.ApiConfig;
import app.util.StringFormatter;
import app.util.ViewBackgroundHelper;
import app.util.DimenUtils;

import app.adapter.BaseListAdapter;

public class FriendsSongActivity extends Hilt_FriendsSongActivity implements View.OnClickListener, Handler.Callback,
        FriendsSongMusicLayout.Callback, BoolPairCallback, ActionListener, InterceptRelativeLayout.OnInterceptListener,
        MediaService.OnPlayStateListener, EventBus.EventListener, GrapsingListener,
        CommentEventListener.Callback, MediaService.OnProgressListener, ReplyEventListener.Callback, TabSelectListener,
        Animation.AnimationListener, LoadMoreListener,
        BaseListAdapter.OnItemClickListener, BaseListAdapter.OnItemLongClickListener, AppBarLayout.d_2,
        CustomMenuView.OnMenuClickListener {

    private int chorusStartIndex;
    private int chorusEndIndex;
    private HarmonyCommentAdapter harmonyCommentAdapter;
    private FriendsSongMusicLayout musicLayout;
    private AddChorusGiftDialog chorusGiftDialog;
    private BaseDialog2 moreMenuDialog;
    private MediaService mediaService;
    private RelativeLayout.LayoutParams chorusTextParams;
    private RelativeLayout.LayoutParams chorusBadgeParams;
    private BaseDialog2 commentMenu;
    private Drawable chorusIcon;
    private String keyword;
    private boolean hasNewComment;
    private CustomMenuView menuView;
    private View reportMenuItem;
    private View giftMenuItem;
    private View footerView;
    private MainLayoutBinding binding;
    private ChorusLayoutBinding chorusBinding;
    private TabLayoutBinding footerBinding;
    private FriendsSongViewModel viewModel;
    private int tabIndex = 0;
    private boolean collecting = false;
    private boolean isFirstLoad = true;
    private int mAppBarState = 0;
    private int mLastOffset = 0;
    private int followType = 0;
    private final HtmlParseOptions htmlOptions = new HtmlParseOptions(true);

    private void updateChorusModeViews(SongFriendsCircleItem item) {
        // Mode 1 shows the follow-sing, play and challenge views, and mode 2 shows the chorus
        // count and avatars. Any other mode hides all of these mode-specific views.
        switch (item.mMode) {
            case 1:
                chorusBinding.followSingButton.setVisibility(View.VISIBLE);
                chorusBinding.playButton.setVisibility(View.VISIBLE);
                chorusBinding.challengeTag.setVisibility(View.VISIBLE);
                ViewBackgroundHelper.Companion.of(chorusBinding.challengeTagText).fill(HSingApplication.getResColor(R.color.color_ff4d4d), DimenUtils.dpToPx(1f));
                chorusBinding.chorusCountLayout.setVisibility(View.GONE);
                chorusBinding.cpLayout.setVisibility(View.GONE);
                chorusBinding.chorusAvatarLayout.setVisibility(View.GONE);
                break;
            case 2:
                chorusBinding.followSingButton.setVisibility(View.GONE);
                chorusBinding.playButton.setVisibility(View.GONE);
                chorusBinding.challengeTag.setVisibility(View.GONE);
                chorusBinding.cpLayout.setVisibility(View.GONE);
                chorusBinding.chorusCountLayout.setVisibility(View.VISIBLE);
                chorusBinding.chorusAvatarLayout.setVisibility(View.VISIBLE);
                chorusBinding.chorusCountText.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.chorus_people_joined), item.mChorusCount));
                chorusBinding.chorusStateIcon.setImageResource(R.drawable.ic_friends_song_chorused);
                if (item.isGiftChorusSong()) {
                    // A gift chorus with a gift left shows the remaining gift. Otherwise a tip
                    // appears only when gifts were given before (history count non-zero).
                    if (item.hasChorusGift()) {
                        showChorusGiftRemain(item.mSong.getSongId(), item.gp_info.gp_remain_num, item.gp_info.gp_divide_num);
                    } else {
                        if (item.gp_info.gp_history_num != 0) {
                            chorusBinding.chorusGiftTip.setVisibility(View.VISIBLE);
                            chorusBinding.chorusGiftTip.setText(StringFormatter.format(HSingApplication.getResString(R.string.chorus_gift_no_remains_tip), item.gp_info.gp_history_num));
                        } else {
                            chorusBinding.chorusGiftTip.setVisibility(View.GONE);
                        }
                        // The owner of a public song may add a gift
                        if (item.mUid == HSingApplication.getInstance().getUid() && !item.isPrivacy()) {
                            chorusBinding.addGiftButton.setText(HSingApplication.getResString(R.string.add_gift));
                            chorusBinding.addGiftButton.setVisibility(View.VISIBLE);
                            chorusBinding.chorusGiftLayout.setVisibility(View.GONE);
                            if (item.mChorusCount == 0)
                                chorusBinding.chorusCountText.setText(HSingApplication.getResString(R.string.attract_more_chorus));
                        }
                    }
                } else {
                    if (item.mUid == HSingApplication.getInstance().getUid() && !item.isPrivacy()) {
                        chorusBinding.addGiftButton.setVisibility(View.VISIBLE);
                        chorusBinding.addGiftButton.setText(HSingApplication.getResString(R.string.add_gift));
                        chorusBinding.chorusGiftLayout.setVisibility(View.GONE);
                        chorusBinding.chorusGiftTip.setVisibility(View.GONE);
                        if (item.mChorusCount == 0)
                            chorusBinding.chorusCountText.setText(HSingApplication.getResString(R.string.attract_more_chorus));
                    } else {
                        // This is the same joined-count text set at the start of mode 2; it is
                        // written again so this branch never keeps an earlier hint.
                        chorusBinding.chorusCountText.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.chorus_people_joined), item.mChorusCount));
                        chorusBinding.chorusGiftTip.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                chorusBinding.followSingButton.setVisibility(View.GONE);
                chorusBinding.playButton.setVisibility(View.GONE);
                chorusBinding.challengeTag.setVisibility(View.GONE);
                chorusBinding.chorusCountLayout.setVisibility(View.GONE);
                chorusBinding.cpLayout.setVisibility(View.GONE);
                chorusBinding.chorusAvatarLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The cast throws if the result is not a JSONObject. A missing "gift" or "people" key is read
     * as 0 by optInt.
     */
    private void onChorusGiftResult(int count, Object result) {
        JSONObject object = (JSONObject) result;
        int gift = object.optInt("gift");
        int people = object.optInt("people");
        onAddChorusGift(gift, people, count);
    }

    private void updateGiftIcon(boolean firstLoad) {
        // The flag passed in also marks whether the gift is shown, both in the music layout and in
        // the menu icon.
        this.isFirstLoad = firstLoad;
        musicLayout.setGiftShowed(firstLoad);
        if (giftMenuItem != null) {
            // App bar state 0 uses the light icons and any other state uses the dark ones. The
            // same flag selects the shown or hidden variant in both cases.
            if (mAppBarState == (0)) {
                if (isFirstLoad) {
                    CustomMenuView.setIcon(giftMenuItem, R.drawable.gift_showed);
                } else {
                    CustomMenuView.setIcon(giftMenuItem, R.drawable.gift_hided);
                }
            } else {
                if (isFirstLoad) {
                    CustomMenuView.setIcon(giftMenuItem, R.drawable.gift_showed_dark);
                } else {
                    CustomMenuView.setIcon(giftMenuItem, R.drawable.gift_hided_dark);
                }
            }
        }
    }

    private void initTitleBar() {
        ToolbarHelper.setup(getToolbar(), this, "", getResources().getDrawable( R.drawable.selector_back_btn_white), backClickListener, R.style.WhiteTitleStyle);
        // The title may take at most 60% of the screen width, so a 1080px-wide screen allows
        // 648px.
        ToolbarHelper.setTitleMaxWidth(getToolbar(), (int) (DimenUtils.getScreenWidth() * 0.6f));
        updateStatusBarColor();
        getToolbar().setBackgroundColor(ColorUtil.blend(0.f, 100.f, 0xFFFFFF, 0xFFFFFFFF));
        hideToolBarLine();
        StatusBarHelper.apply(this);
    }

    private static void dismissDialog(DialogHandle dialog, int which) {
        dialog.cancel();
    }

    private void resetTabStyle(boolean refresh) {
        // A refresh keeps the second tab selected. Every other call resets the selection to the
        // first tab and makes only that tab bold.
        if (refresh && tabIndex == 1)
            return;
        tabIndex = 0;
        footerBinding.secondTab.setTypeface(Typeface.DEFAULT);
        footerBinding.thirdTab.setTypeface(Typeface.DEFAULT);
        footerBinding.firstTab.setTypeface(Typeface.DEFAULT_BOLD);
    }


    private void observeViewModel2() {
        // All observers are bound to this activity's lifecycle, so results are delivered only
        // while it is active.
        NetworkUtils.INSTANCE.observeHarmonyAdded(this, harmony -> onHarmonyAdded(harmony));
        NetworkUtils.INSTANCE.observeHarmonyChanged(this, harmony -> onHarmonyChanged(harmony));
        NetworkUtils.INSTANCE.observeHarmonyList(this, list -> updateHarmonyList(list));
        NetworkUtils.INSTANCE.observeHarmonyDeleted(this, pair ->  onHarmonyDeleted(pair));
        viewModel.getHarmonyListResult().observe(this, pair -> onHarmonyListLoaded(pair));
        viewModel.getPickResult().observe(this, pair -> onHarmonyPicked(pair));
        viewModel.getUnpickResult().observe(this, pair -> onHarmonyUnpicked(pair));
        viewModel.getCommentsResult().observe(this, pair -> onCommentsResult(pair));
        viewModel.getRepliesResult().observe(this, pair -> onRepliesResult(pair));
        viewModel.getDetailResult().observe(this, pair -> onDetailResult(pair));
        viewModel.getHarmonyResult().observe(this, harmony -> onHarmonyResult(harmony));
        viewModel.getCommentSentResult().observe(this, pair -> onCommentSentResult(pair));
        viewModel.getCommentState().observe(this, state -> onCommentState(state));
        viewModel.getCommentResult().observe(this, result -> onCommentResult(result));
        viewModel.getDeleteCommentResult().observe(this, result -> onDeleteCommentResult(result));
        viewModel.getLoadRepliesResult().observe(this, result -> onLoadRepliesResult(result));
    }

    /**
     * The dialog is cancelled first, then the item is passed to likeComment.
     */
    private void onDeleteCommentConfirmed(FriendsSongCommentItem item, DialogHandle dialog, int which) {
        dialog.cancel();
        likeComment(item);
    }


    private void resetGiftIcon() {
        // Layout params that were never captured are skipped. The button text is always cleared.
        if (chorusTextParams != null) {
            chorusTextParams.width = DimenUtils.dpToPxInt(35);
            chorusTextParams.height = DimenUtils.dpToPxInt(35);
            binding.chorusGiftButton.setLayoutParams(chorusTextParams);
        }
        if (chorusBadgeParams != null) {
            chorusBadgeParams.setMarginEnd(0);
            binding.chorusButtonContainer.setLayoutParams(chorusBadgeParams);
        }
        binding.chorusGiftButton.setText("");
    }

    private boolean canDeleteHarmonyComment(FriendsHarmonyCommentBean item) {
        SongFriendsCircleItem circelItem = mediaService.getCurrentItem();
        // Without a current item nobody may delete. Otherwise the song owner or the comment's
        // sender may.
        if (circelItem == null)
            return false;
        return mediaService.getCurrentItem().mUid == (HSingApplication.getInstance().getUid())
                || item.getMSender().uid == (HSingApplication.getInstance().getUid());
    }

    private static void dismissDialog2(DialogHandle dialog, int which) {
        dialog.cancel();
    }

    private void updateHotLabel(int hotValue, String hotCount) {
        chorusBinding.hotLabel.setVisibility(View.VISIBLE);
        chorusBinding.hotLabel.setTextColor(HSingApplication.getResColor(R.color.white));
        // Only the 3000 boundary changes the result. Values of 3000 and above get the first fill,
        // and anything lower, including negatives, gets the second; the other thresholds select
        // identical fills.
        if (hotValue >= 9000) {
            ViewBackgroundHelper.Companion.of(chorusBinding.hotLabel).fill(Color.parseColor("#FFBA13"), DimenUtils.dpToPx(2f));
        } else if (hotValue >= 8000) {
            ViewBackgroundHelper.Companion.of(chorusBinding.hotLabel).fill(Color.parseColor("#FFBA13"), DimenUtils.dpToPx(2f));
        } else if (hotValue >= 7000) {
            ViewBackgroundHelper.Companion.of(chorusBinding.hotLabel).fill(Color.parseColor("#FFBA13"), DimenUtils.dpToPx(2f));
        } else if (hotValue >= 3000) {
            ViewBackgroundHelper.Companion.of(chorusBinding.hotLabel).fill(Color.parseColor("#FFBA13"), DimenUtils.dpToPx(2f));
        } else if (hotValue >= 2000) {
            ViewBackgroundHelper.Companion.of(chorusBinding.hotLabel).fill(Color.parseColor("#CCCCCC"), DimenUtils.dpToPx(2f));
        } else if (hotValue >= 1000) {
            ViewBackgroundHelper.Companion.of(chorusBinding.hotLabel).fill(Color.parseColor("#CCCCCC"), DimenUtils.dpToPx(2f));
        } else if (hotValue >= 500) {
            ViewBackgroundHelper.Companion.of(chorusBinding.hotLabel).fill(Color.parseColor("#CCCCCC"), DimenUtils.dpToPx(2f));
        } else {
            ViewBackgroundHelper.Companion.of(chorusBinding.hotLabel).fill(Color.parseColor("#CCCCCC"), DimenUtils.dpToPx(2f));
        }
        chorusBinding.hotLabel.setText(hotCount);
    }

    private boolean canDeleteComment(FriendsSongCommentItem item) {
        SongFriendsCircleItem circleItem = mediaService.getCurrentItem();
        // The same rule as for harmony comments: with no current item this returns false, and
        // otherwise the song owner or the comment's sender may delete.
        if (circleItem == null)
            return false;
        return mediaService.getCurrentItem().mUid == (HSingApplication.getInstance().getUid())
                || item.mSender.uid == (HSingApplication.getInstance().getUid());
    }

    /**
     * The song id is read from the adapter and sent with the delete request so the result can be
     * matched to its song.
     */
    private void onReplyConfirmed(FriendsHarmonyCommentBean item, DialogHandle dialog, int which) {
        dialog.cancel();
        Bundle extra = new Bundle();
        extra.putInt("extra_song_id", harmonyCommentAdapter.getSongId());
        viewModel.deleteHarmonyComment(item.getHid(), item.getId(), extra);
    }

    private void bindDescription(SongFriendsCircleItem item) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(item.mSong.tagName) && !TextUtils.isEmpty(item.mSong.tagUrl)) {
            builder.append(item.mSong.tagName);
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text appended after the tag name
            // does not extend the link span.
            builder.setSpan(new TagLinkSpan(item.mSong.tagUrl, this), 0, item.mSong.tagName.length(), 33);
        }

        /**话题*/
        if (!TextUtils.isEmpty(item.mTagName)) {
            // When a tag name exists but isShowTag() is false, the topic view's visibility is left
            // as it was. keyword is updated only when the tag is shown and its url is non-empty.
            if (item.isShowTag()) {
                chorusBinding.topicTag.setVisibility(View.VISIBLE);
                chorusBinding.topicTag.setText(item.mTagName);
                ViewBackgroundHelper.Companion.of(chorusBinding.topicTag).fill(HSingApplication.getResColor(R.color.color_1afc3a3a), DimenUtils.dpToPx(14f));
                if (!TextUtils.isEmpty(item.mTagUrl))
                    keyword = item.mTagUrl;
            }
        } else {
            chorusBinding.topicTag.setVisibility(View.GONE);
        }

        /**歌曲描述*/
        if (!TextUtils.isEmpty(item.mDesc)) {
            chorusBinding.descText.setVisibility(View.VISIBLE);
            // The first pattern matches "\r" followed by three or more "\n". The second collapses
            // any run of three or more "\n" into two, so "a\n\n\n\nb" becomes "a\n\nb".
            String noEmptyLine = item.mDesc.replaceAll("\r\n{3,}", "\r\n\r\n").replaceAll("\n{3,}", "\n\n");
            String temp = noEmptyLine.trim();
            builder.append(HtmlParser.INSTANCE.fromHtml("<html>" + temp + "</html>", htmlOptions));
            chorusBinding.descText.setMovementMethod(TouchableMovementMethod.getInstance());
            // The builder holds the tag link followed by the parsed description, and it is only
            // shown here. With an empty description the tag link is dropped and a mode hint is
            // shown instead.
            chorusBinding.descText.setText(builder);
        } else {
            switch (item.mMode) {
                case 1:
                    chorusBinding.descText.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.public_chorus_hint_start),
                            item.mPartnerUserInfo.nick,
                            item.mSong.songName));
                    break;
                case 2:
                    chorusBinding.descText.setText(ResourceProvider.getInstance().getString(R.string.public_chorus_accompany_hint));
                    break;
                default:
                    chorusBinding.descText.setText(String.format(Locale.US, HSingApplication.getResString(R.string.public_solo_hint), item.mSong.songName));
                    break;
            }
        }
        /**排行榜榜单*/
        if (item.mRankingLabelBeans == null || item.mRankingLabelBeans.isEmpty()) {
            chorusBinding.rankingLabel.setVisibility(View.GONE);
        } else {
            chorusBinding.rankingLabel.setVisibility(View.VISIBLE);
            // Only the first ranking label is shown.
            chorusBinding.rankingLabel.setText(item.mRankingLabelBeans.get(0).getRankDesc());
            View.OnClickListener onClickListener = view -> {
                onRankingLabelClick(item, view);
            };
            chorusBinding.rankingLabel.setOnClickListener(onClickListener);
        }
        /**调整描述边距*/
        if (item.mMode == 1 || item.mMode == 2) {
            // Modes 1 and 2 indent the description by 71.04dp, and other modes by 14.4dp.
            ViewGroup.MarginLayoutParams margins = (ConstraintLayout.LayoutParams) chorusBinding.descText.getLayoutParams();
            margins.setMarginStart(DimenUtils.dpToPx(71.04f));
            chorusBinding.descText.setLayoutParams(margins);
        } else {
            ViewGroup.MarginLayoutParams margins = (ConstraintLayout.LayoutParams) chorusBinding.descText.getLayoutParams();
            margins.setMarginStart(DimenUtils.dpToPx(14.4f));
            chorusBinding.descText.setLayoutParams(margins);
        }
        chorusBinding.descText.setMovementMethod(TouchableMovementMethod.getInstance());
    }

    private boolean shouldShowQipaoDate() {
        String key = PreferenceStore.getInstance().getString("key_show_qipao_date", "");
        String date = DateUtils.formatDate(System.currentTimeMillis());
        // Returns true at most once per formatted date. The new date is stored before returning,
        // so later calls on the same day return false and the first call on a new day returns
        // true.
        if (!key.equals(date)) {
            PreferenceStore.getInstance().putString("key_show_qipao_date", date);
            return true;
        }
        return false;
    }

    @SensorsDataInstrumented
    private void openMyPack(View v) {
        Intent intent = new Intent(HSingApplication.getInstance(), MyPackActivity.class);
        intent.putExtra("\u79bb\u5f00\u672c\u9875\u9762\u7684\u65f6\u5019\u5237\u65b0\u80cc\u5305", 0);
        startActivity(intent);
        // The click is tracked after the activity is started.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private void bindTopics(SongFriendsCircleItem item) {
        ArrayList<String> topics = item.mSongTopics;
        if (topics != null && topics.size() > 0) {
            chorusBinding.topicContainer.setVisibility(View.VISIBLE);
            // Old topic views are removed first so that binding again does not duplicate them.
            chorusBinding.topicContainer.removeAllViews();
            for (String topic : topics) {
                TopicView topicView = new TopicView(this);
                topicView.setTopic(topic);
                topicView.render();
                chorusBinding.topicContainer.addView(topicView);
            }
        } else {
            chorusBinding.topicContainer.setVisibility(View.GONE);
        }
    }

    private void onGiftUpdated(int remains, int people, int sid, Object result) {
        SongFriendsCircleItem circleItem = mediaService.getCurrentItem();
        GPInfo gpInfo = new GPInfo();
        gpInfo.gp_remain_num = remains;
        gpInfo.gp_divide_num = people;
        // The current item's gift info is replaced for every result. The button is restyled only
        // when the result's song id matches the current song.
        circleItem.gp_info = gpInfo;
        if (sid == circleItem.mSong.getSongId()) {
            showChorusGiftRemain(sid, remains, people);
            resetGiftIcon();
            // 6dp padding around a 22dp icon gives a 34dp button, and the 21dp corner radius makes
            // it round.
            binding.chorusGiftButton.setPadding(DimenUtils.dpToPxInt(6), DimenUtils.dpToPxInt(6), DimenUtils.dpToPxInt(6), DimenUtils.dpToPxInt(6));
            ViewBackgroundHelper.Companion.of(binding.chorusGiftButton).setCornerRadius(DimenUtils.dpToPxInt(21));
            chorusIcon = getResources().getDrawable(R.drawable.ic_gift_chorus);
            chorusIcon.setBounds(0, 0, DimenUtils.dpToPxInt(22), DimenUtils.dpToPxInt(22));
            setCompoundIcon(binding.chorusGiftButton, chorusIcon);
        }
    }

    private static b0_2 nullConfigResult(H5Config config, Boolean shown) {
        return null;
    }

    private void showChorusGiftDialog(int chorusMode) {
        if (chorusGiftDialog == null) {
            chorusGiftDialog = new AddChorusGiftDialog();
            // The listener is attached only when the dialog is first created, so every later
            // result is reported with the chorusMode of that first call, not of the current call.
            chorusGiftDialog.setOnResultListener(result -> onChorusGiftResult(chorusMode, result));
        }
        // When the dialog is already added, or a fragment with this tag already exists, a
        // transaction runs on the existing instance before show is called again.
        if (chorusGiftDialog.isAdded() || getSupportFragmentManager().findFragmentByTag("AddChorusGiftDialog") != null) {
            getSupportFragmentManager().beginTransaction().s(chorusGiftDialog).j();
        }
        chorusGiftDialog.show(getSupportFragmentManager(), "AddChorusGiftDialog");
    }

    private void bindCpInfo(CheckCPInfo cpModel) {
        // Results that arrive after the activity starts finishing are ignored.
        if (isFinishing())
            return;
        if (cpModel != null) {
            // Status 1 shows the cp info and hides the challenge and count views that mode 1 or 2
            // may have shown. Any other status goes to the cp entry, and a null model hides the cp
            // layout.
            if (cpModel.getStatus() == 1) {
                chorusBinding.becomeCpButton.setVisibility(View.GONE);
                chorusBinding.cpInfoLayout.setVisibility(View.VISIBLE);
                chorusBinding.cpLayout.setVisibility(View.VISIBLE);
                chorusBinding.challengeTag.setVisibility(View.GONE);
                chorusBinding.chorusCountLayout.setVisibility(View.GONE);
            } else {
                showCpEntry(cpModel);
            }
        } else {
             chorusBinding.cpLayout.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void onMoreItemClick(AdapterView<?> parent, View view, int position, long id) {
        moreMenuDialog.dismiss();
        // The item id selects the action: 0 share, 1 copy link, 2 report, 3 collect, 4 manage.
        // Every early return records the click first, so each path tracks it exactly once.
        switch ((int) id) {
            case 0://Share
                // While collecting, share is replaced by action 10010.
                if (collecting) {
                    handleAction(10010);
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                SongFriendsCircleItem item = mediaService.getCurrentItem();
                // Non-owners cannot share a private song. The owner reaches share() both through
                // the mode 2 branch and through the fall-through below.
                if (item.isPrivacy()) {
                    if (item.mUid != UserManager.getInstance().getCurrentUser().uid) {
                        ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.privacy_not_allow_share));
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    } else if (item.mMode == 2) {
                        share();
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                }
                share();
                break;
            case 1:
                if (musicLayout != null)
                    musicLayout.copyLink();
                break;
            case 2://Report
                SongFriendsCircleItem item11 = mediaService.getCurrentItem();
                // With no current item, report does nothing beyond tracking.
                if (item11 == null) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                Intent report = new Intent(this, BaseWebViewActivity.class);
                report.putExtra("actionbar_title", ResourceProvider.getInstance().getString(R.string.report_complain));
                report.putExtra("base_webview_url", ApiConfig.REPORT_URL);
                report.putExtra("extra_sid", item11.mSong.getSongId());
                report.putExtra("extra_uid", item11.mUserInfo.uid);
                report.putExtra("report_from_page", 3);
                startActivity(report);
                break;
            case 3: //Collect
                SongFriendsCircleItem item1 = mediaService.getCurrentItem();
                // Private songs cannot be collected.
                if (item1.isPrivacy()) {
                    ToastHelper.show(getApplicationContext(), ResourceProvider.getInstance().getString(R.string.privacy_not_allow_collect));
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                Intent intent = new Intent(this, UploadWorksActivity.class);
                SongFriendsCircleItem item2 = mediaService.getCurrentItem();
                intent.putExtra("partner_nick", item2.mUserInfo.nick);
                intent.putExtra("song", item2.mSong);
                intent.putExtra("work_author", item2.mUserInfo);
                intent.setAction("action_store_chorus");
                startActivity(intent);
                break;
            case 4:
                manageSong(mediaService.getCurrentItem());
                break;
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

}
