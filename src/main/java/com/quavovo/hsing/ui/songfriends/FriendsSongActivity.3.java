package com.quavovo.hsing.ui.songfriends;


import JNI.pack.ProtoInterface;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.BaseListAdapter;

import chat.ChatEvent;
import chatevent.CloseEvent;
import chatevent.RefreshEvent;

import com.google.android.material.appbar.AppBarLayout;
import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.FriendsHarmonyCommentBean;
import com.quavovo.hsing.model.FriendsSongCommentItem;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.mvvm.net.ApiResponse;
import com.quavovo.hsing.mvvm.viewmodels.H5DialogViewModel;
import com.quavovo.hsing.service.MediaService;
import com.quavovo.hsing.ui.harmony.model.Harmony;
import com.quavovo.hsing.ui.harmony.model.HarmonyMsg;
import com.quavovo.hsing.ui.harmony.model.HarmonyOperate;
import com.quavovo.hsing.ui.harmony.model.HarmonyPostComment;
import com.quavovo.hsing.ui.harmony.model.HarmonyWrapper;
import com.quavovo.hsing.ui.harmony.views.HarmonyInfoDialog;
import com.quavovo.hsing.views.BaseDialog2;
import com.quavovo.hsing.views.ConfirmDialog;
import com.quavovo.hsing.views.CustomMenuView;
import com.quavovo.hsing.views.EntryLayout;
import com.quavovo.hsing.views.GuideCommentLayout;
import com.quavovo.hsing.views.InterceptRelativeLayout;
import com.quavovo.hsing.views.LoadingDialog;
import com.quavovo.hsing.views.ToastHelper;
import com.quavovo.hsing.views.guide.GuidePopView;

import app.databinding.MainLayoutBinding;

import app.event.BoolPairCallback;
import app.event.EventBus;

import grasp.GrapsingListener;

import guide.GuideHelper;

import harmonylist.HarmonyCommentAdapter;

import harmonyplayer.AvatarController;
import harmonyplayer.HarmonyManager;
import harmonyplayer.HarmonyViewModel;

import java.util.ArrayList;
import java.util.HashMap;

import listeners.LoadMoreListener;
import listeners.TabSelectListener;
import listeners.ViewListener;

import managers.Analytics;
import app.util.CommentEventListener;
import managers.CommentListHelper;
import app.util.DimenUtils;
import app.util.GuideManager;
import app.util.NavUIHelper;
import app.util.ReplyEventListener;
import app.util.ResourceProvider;
import app.util.RoomManager;
import app.util.StringFormatter;
import managers.UserManager;

import net.HttpClient;
import fq.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.dialog.PopupAnchor;
import popup.SongActionDialog;
import app.dialog.TipConfig;
import app.dialog.TooltipPopup;

import session.SessionHelper;

import state.LoadingState;
import state.RequestResult;

import kotlin.Pair;

import userpopup.UserInfoPopup;

public class FriendsSongActivity extends Hilt_FriendsSongActivity implements View.OnClickListener, Handler.Callback,
        FriendsSongMusicLayout.MusicLayoutListener, BoolPairCallback, TabSelectListener, InterceptRelativeLayout.TouchListener,
        MediaService.PlayListener, EventBus.EventListener, GrapsingListener, CommentEventListener.CommentListener,
        MediaService.PlaybackListener, ReplyEventListener.ReplyListener, ViewListener, Animation.AnimationListener,
        LoadMoreListener, BaseListAdapter.ItemClickCallback, BaseListAdapter.ItemCallback,
        AppBarLayout.OnOffsetChangedListener, CustomMenuView.MenuListener {

    private MainLayoutBinding binding;
    private FriendSongViewModel viewModel;
    private int bottomTabCount;
    private boolean isFirstLoad = true;

    private View footerView;
    private CustomMenuView menuView;
    private EntryLayout entryLayout;


    private SongFriendsCircleItem songItem;

    private ArrayList<FriendsSongCommentItem> commentItems;

    private int songId;

    private boolean destroyed = false;

    private boolean collected = false;
    private boolean collecting = false;
    private Handler handler;
    private UserInfoPopup userPopup;
    private LoadingDialog progressDialog;
    private TooltipPopup tooltipPopup;
    private MediaService mediaService;
    private FriendsSongCommentAdapter commentAdapter;
    private GuideHelper guideHelper;
    private GuidePopView guideView;
    private BaseDialog2 baseDialog;
    private int replyEmojiId;
    private boolean answerToReply;
    private GuideCommentLayout guideCommentLayout;
    private SongActionDialog mDialog;


    private int tabIndex = 0;
    private HarmonyViewModel harmonyViewModel;
    private HarmonyCommentAdapter harmonyAdapter;

    private AvatarController avatarController;


    private HarmonyMsg displayMsg;
    private ConfirmDialog deleteHarmonyDialog = null;
    private FriendsSongCommentItem replyTarget;
    private String smallHeadImg;

    private int followType = 0;

    private HashMap<Long, CharSequence> commentDrafts;
    private boolean mPendingHarmonySeek = false;
    private String keyword;
    private Harmony displayHarmony;
    private long lastDismissTime = 0L;

    /**
     * Success needs both an empty status message and non-null data. A non-empty message is shown
     * as a toast, while an empty message with null data shows nothing.
     */
    private void onPraiseResult(Pair pair) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        int result = (Integer) pair.getFirst();
        ApiResponse response = (ApiResponse) pair.getSecond();
        if (TextUtils.isEmpty(response.response_status.msg) && response.response_data != null) {
            if (((HarmonyOperate) response.response_data).getRet() == 0) {
                // Only the first harmony with the matching id is updated, and the loop stops
                // there.
                for (HarmonyWrapper item : harmonyAdapter.getItems()) {
                    if (item.getHarmony() != null && item.getHarmony().getId() == result) {
                        item.getHarmony().setPraised(1);
                        item.getHarmony().setPraisednum(item.getHarmony().getPraisednum() + 1);
                        avatarController.refreshPraise(item.getHarmony());
                        harmonyAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        } else {
            ToastHelper.showText(this, response.response_status.msg);
        }
    }

    private void handleCommentSent(boolean isSuccess, Bundle bundle, FriendsSongCommentItem commentItem, int code, boolean isReply) {

        SongFriendsCircleItem songFriendsCircleItem = mediaService.getCurrentItem();

        if (isSuccess) {
            int emojiId = bundle.getInt("extra_emoji_id", 0);
            int songId = bundle.getInt("extra_song_id", 0);
            String songName = bundle.getString("extra_song_name");
            int answerUid = bundle.getInt("extra_answer_uid", 0);
            long answerId = bundle.getLong("extra_answer_id", 0);
            String answerNick = bundle.getString("extra_answer_nick");
            String answer = bundle.getString("extra_answer");
            int uid = bundle.getInt("extra_uid", 0);
            String comment = bundle.getString("extra_comment");
            String author = bundle.getString("extra_author");
            String coverUrl = bundle.getString("extra_cover");

            int answerEmojiId = bundle.getInt("extra_answer_emoji_id");
            boolean answerToShowReply = bundle.getBoolean("extra_answer_to_reply", false);
            if (commentItem != null) {
                // The new comment is inserted only if it belongs to the song the media service is
                // currently playing. Otherwise only the notification and toast below apply.
                if (songId == songFriendsCircleItem.mSong.SongId) {

                    if (isReply && answerId != 0) {
                        commentItem.mIsReply = true;
                        int position;
                        if (answerToShowReply) {
                            // A reply shown inside an expanded thread goes right after the
                            // thread's root comment, not after the comment it answers. If the root
                            // sits at index 3, the new reply lands at index 4.
                            int parent = CommentListHelper.getInstance().indexOfComment(commentItems, answerId);
                            FriendsSongCommentItem answerItem = CommentListHelper.getInstance().getRootComment(commentItems, parent);
                            position = CommentListHelper.getInstance().indexOfComment(commentItems, answerItem.mId);
                            position += 1;
                        } else {
                            // A plain reply goes directly below the comment it answers. An
                            // answered comment at index 7 puts the reply at index 8.
                            position = CommentListHelper.getInstance().indexOfComment(commentItems, answerId);
                            position += 1;
                        }
                        commentItems.add(position, commentItem);
                        commentAdapter.notifyItemInserted(position);
                        commentAdapter.notifyItemRangeChanged(position, commentItems.size());
                        if (tabIndex == 0) {
                            updateEmptyView();
                        }
                        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.commentList.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(position, 0);
                        binding.appBar.setExpanded(false);
                    } else {
                        commentItems.add(0, commentItem);
                        commentAdapter.notifyItemInserted(0);
                        commentAdapter.notifyItemRangeChanged(0, commentItems.size());
                        if (tabIndex == 0) {
                            updateEmptyView();
                        }
                        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.commentList.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(0, 0);
                        binding.appBar.setExpanded(false);
                    }
                    FriendSongViewModel viewModel = this.viewModel;
                    // The visible comment count grows only when an item was actually inserted into
                    // this song's list.
                    viewModel.setCommentCount(((Integer) viewModel.getCommentCount().getValue()) + 1);
                }
            }
            // the notification goes to the replied user, or else to the song's owner
            int toUid = answerUid == 0 ? uid : answerUid;
            // Nobody is notified about their own comment.
            if (toUid != HSingApplication.getInstance().getUid()) {
                JSONObject data = new JSONObject();
                try {
                    data.put("song", songName);
                    data.put("song_id", songId);
                    data.put("comment", comment);
                    data.put("comment_id", commentItem.mId);
                    data.put("answer", answer);
                    data.put("answer_uid", answerUid);
                    data.put("answer_id", answerId);
                    data.put("name", UserManager.getInstance().getUser().nick);
                    data.put("body", comment);
                    data.put("author", author);
                    data.put("answer_nick", answerNick);
                    data.put("cover", coverUrl);
                    // Emoji ids go into the payload only when positive. A value of 0 means no
                    // emoji and the key is omitted.
                    if (emojiId > 0) {
                        data.put("emoji_id", emojiId);
                    }
                    if (answerEmojiId > 0) {
                        data.put("answer_emoji_id", answerEmojiId);
                    }
                } catch (JSONException e) {
                }

                // Type 106 is used when the comment carries an emoji id, and 101 otherwise.
                int type = emojiId == 0 ? 101 : 106;
                String title = UserManager.getInstance().getUser().nick + " " + comment;
                String content = data.toString();
                ProtoInterface.getInstance().getCallbackDispatcher().sendNotification(toUid, type, title, content);
            }

            setResult(101);

            // Drafts are keyed by comment id, so the draft for the answered comment is discarded
            // once the reply is sent.
            if (replyTarget != null) {
                commentDrafts.remove(Long.valueOf(replyTarget.mId));
            }
            if (answerUid == 0) {
                ToastHelper.showWithIcon(getApplicationContext(), getResources().getDrawable(R.drawable.ic_), null, ResourceProvider.getInstance().getString(R.string.friends_song_operator_comment_success));
            } else {
                ToastHelper.showWithIcon(getApplicationContext(), getResources().getDrawable(R.drawable.ic_), null, ResourceProvider.getInstance().getString(R.string.friends_song_operator_reply_success));
            }
        } else {

            // Code 20000 gets no failure toast, matching handleCommentError, which also returns
            // early on that code.
            if (code != 20000) {
                ToastHelper.showWithIcon(getApplicationContext(), getResources().getDrawable(R.drawable.ic_fail), null, ResourceProvider.getInstance().getString(R.string.friends_song_operator_comment_fail));
            }

        }
    }

    private void openUserSpace(int uid) {
        // A uid of 0 opens nothing.
        if (uid != 0) {
            NavUIHelper.openUserSpaceFrom(uid, 4);
        }
    }

    private void onUnpraiseResult(Pair pair) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        int result = (Integer) pair.getFirst();
        ApiResponse response = (ApiResponse) pair.getSecond();
        if (TextUtils.isEmpty(response.response_status.msg) && response.response_data != null) {
            if (((HarmonyOperate) response.response_data).getRet() == 0) {
                for (HarmonyWrapper item : harmonyAdapter.getItems()) {
                    if (item.getHarmony() != null && item.getHarmony().getId() == result) {
                        item.getHarmony().setPraised(0);
                        // The count is clamped so it never drops below 0.
                        item.getHarmony().setPraisednum(Math.max(0, item.getHarmony().getPraisednum() - 1));
                        avatarController.refreshPraise(item.getHarmony());
                        harmonyAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        } else {
            ToastHelper.showText(this, response.response_status.msg);
        }
    }

    private void handleRoomEvent(ChatEvent collectEvent) {
        if (collectEvent == null) {
            return;
        }
        if (collectEvent instanceof RefreshEvent) {
            // The gift expiry tip is posted to run after the current frame, while the refresh
            // starts immediately.
            binding.getRoot().post(this::showGiftExpireTip);
            viewModel.refresh();
        } else if (collectEvent instanceof CloseEvent) {
            handleCloseEvent();
        } else {
            // Events other than refresh and close are forwarded to the song controller unchanged.
            SongService.Companion.lazyInstance().getController().handleEvent(collectEvent);
        }
    }


    /**
     * With sendNow, message 5 is sent at once unless one is already queued, so calls never stack.
     * Otherwise any queued message 5 is dropped and replaced by one 20 s later.
     */
    private void scheduleHeartbeat(boolean sendNow) {
        if (sendNow) {
            if (!handler.hasMessages(5)) {
                handler.sendEmptyMessage(5);
            }
        } else {
            handler.removeMessages(5);
            handler.sendEmptyMessageDelayed(5, 20 * 1000);
        }
    }

    private void onDeleteHarmonyResult(Pair pair) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        int result = (Integer) pair.getFirst();
        ApiResponse response = (ApiResponse) pair.getSecond();
        if (TextUtils.isEmpty(response.response_status.msg) && response.response_data != null) {
            if (((HarmonyOperate) response.response_data).getRet() == 0) {
                // The harmony is removed by song id and harmony id before listeners are notified
                // of the change.
                HarmonyManager.INSTANCE.removeHarmony(((HarmonyOperate) response.response_data).getSid(), result);
                ToastHelper.showRes(this, R.string.harmony_del_success);
                HarmonyManager.INSTANCE.notifyHarmonyChanged();
            }
        } else {
            ToastHelper.showText(this, response.response_status.msg);
        }
    }

    private void registerCommentEvent(int songId) {
        CommentEventListener.getInstance().register(songId);
    }

    private void setupGuideCallback() {
        int step = GuideManager.getInstance().getStep();
        // The quick comment guide is set up only at guide step 2.
        if (step == 2) {
            guideCommentLayout.setCallback(value -> {
                sendQuickComment(value);
            });
            guideCommentLayout.showGuide();
        }
    }

    /**
     * A harmony with no local file, for another song, or arriving with no media service is cleared
     * instead of bound.
     */
    private void onHarmonyDownloaded(Harmony harmony) {
        Log.e("FriendSongActivity", "on harmony download success");
        if (harmony != null && !TextUtils.isEmpty(harmony.getLocalPath()) && harmony.getSid() == songId
                && mediaService != null) {
            mediaService.setOriginalMode(false);
            // Playback restarts 2000 before the harmony's start time, clamped at 0. A start of
            // 1500 seeks to 0, and a start of 12000 seeks to 10000.
            mediaService.seekTo((int) Math.max((long) 0, harmony.getStime() - 2 * 1000));

            avatarController.bindDownloaded(harmony);
            HarmonyManager.INSTANCE.setCurrentHarmony(harmony);
            harmonyViewModel.setHarmony(harmony);
        } else {
            harmonyViewModel.setHarmony(null);
        }
        harmonyAdapter.notifyDataSetChanged();
    }

    private void cacheSongItem(SongFriendsCircleItem item) {
        SongController.getInstance().cacheItem(item);
    }

    private void showGuideDialog() {
        int step = GuideManager.getInstance().getStep();

        // The action dialog opens only at guide step 3, and only if a song is loaded.
        if (step == 3) {
            SongFriendsCircleItem item = mediaService.getCurrentItem();
            if (item == null) {
                return;
            }
            mDialog = new SongActionDialog(this, item.mSong.SongId);
            mDialog.show();
            mDialog.setOnDismissListener(dialog -> {
                onDialogDismiss(dialog);
            });
        }

    }

    private void showTipPopup() {
        if (destroyed) {
            return;
        }
        if (displayMsg == null) {
            return;
        }
        if (mediaService == null || mediaService.getCurrentItem() == null) {
            return;
        }
        // No popup is shown while the song's owner is in a room.
        if (RoomManager.getInstance().isInRoom(mediaService.getCurrentItem().mUid)) {
            return;
        }
        // the popup is shown only once per song
        if (!SessionHelper.Companion.get(this).hasShown(displayMsg.getSid())) {
            // The song is marked as shown only when the message refers to the song now playing. A
            // message for another song leaves the flag unset.
            if (displayMsg.getSid() == mediaService.getCurrentItem().mSong.SongId) {
                SessionHelper.Companion.get(this).markShown(displayMsg.getSid());
                userPopup = new UserInfoPopup(this);
                userPopup.setUserInfo(mediaService.getCurrentItem().mUserInfo);
                userPopup.showAsDropDown(binding.getRoot(), 0, DimenUtils.dpToPx(38.0F));
            }

        }
    }

    private void sendComment(String content, int targetUid, long targetCommentId, String targetComment, String targetAuthor, int emojiId) {
        if (songItem == null) {
            return;
        }
        content = StringFormatter.formatComment(content);

        // This only warns. The comment is still handed to CommentListHelper below.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(getApplicationContext(), ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip), Toast.LENGTH_SHORT).show();
        }

        if (progressDialog != null) {
            progressDialog.show();
        }

        // These keys must match the ones handleCommentSent reads back from the same bundle. A
        // renamed key there silently falls back to 0, false or null.
        Bundle bundle = new Bundle();
        bundle.putInt("extra_emoji_id", emojiId);
        bundle.putInt("extra_song_id", songItem.mSong.getSongId());
        bundle.putString("extra_song_name", songItem.mSong.getSongName());
        bundle.putInt("extra_answer_uid", targetUid);
        bundle.putLong("extra_answer_id", targetCommentId);
        bundle.putString("extra_answer", targetComment);
        bundle.putInt("extra_uid", songItem.mUid);
        bundle.putString("extra_comment", content);
        bundle.putString("extra_author", songItem.mUserInfo.nick);
        bundle.putString("extra_answer_nick", targetAuthor);
        bundle.putString("extra_cover", smallHeadImg);
        // replyEmojiId and answerToReply are copied from fields, not parameters, so they must
        // already describe the current reply target before this call.
        bundle.putInt("extra_answer_emoji_id", replyEmojiId);
        bundle.putBoolean("extra_answer_to_reply", answerToReply);

        CommentListHelper.getInstance().sendComment(content, targetUid, targetCommentId, targetComment, targetAuthor, emojiId, songItem, bundle);


    }

    /**
     * The guide timer runs only at step 1. It replaces any pending message 4 with one 10000 ms
     * later and reschedules message 5.
     */
    private void startGuideTimer() {
        int step = GuideManager.getInstance().getStep();
        if (step == 1) {
            if (handler != null) {
                handler.removeMessages(4);
                handler.sendEmptyMessageDelayed(4, 10000);
            }
            GuideManager.getInstance().setGuiding(true);
            scheduleHeartbeat(false);
        }
    }

    private void onHarmonyDetailResult(Pair pair) {
        Harmony harmony = (Harmony) pair.getSecond();
        // An id of 0 is treated as a deleted harmony. The user is told so, and nothing is started.
        if (harmony != null && harmony.getId() == 0) {
            ToastHelper.showText(this, HSingApplication.getResString(R.string.harmony_had_been_delete));
            return;
        }

        // A pending message for the current song takes priority, and its branch returns. The
        // displayHarmony path below runs only when no such message matched.
        if (harmony != null && harmony.getSid() == songId) {
            if (displayMsg != null && displayMsg.getSid() == songId) {
                // Type 3 only records the harmony as current without starting it. Every other type
                // starts the harmony and leaves original mode.
                if (displayMsg.getType() == 3) {

                    harmonyViewModel.setHarmony(harmony);

                    HarmonyManager.INSTANCE.setCurrentHarmony(harmony);
                } else {
                    HarmonyManager.INSTANCE.startHarmony(harmony);
                    avatarController.bindHarmony(harmony);
                    mediaService.setOriginalMode(false);
                }
                // Type 2 shows the tip popup after 3000 ms. Every other type instead marks a seek
                // as pending and attaches the harmony to the message, and only type 0 also opens
                // the info dialog.
                if (displayMsg.getType() == 2) {
                    handler.postDelayed(() -> showTipPopup(), 3000);
                } else {
                    mPendingHarmonySeek = true;


                    displayMsg.setHarmony(harmony);
                    if (displayMsg.getType() == 0) {
                        HarmonyInfoDialog dialog = new HarmonyInfoDialog();
                        dialog.showHarmony(harmony, mediaService.getCurrentItem(), getSupportFragmentManager(), null);
                    }
                }

                return;
            }
        }

        if (harmony != null && harmony.getSid() == songId) {
            if (displayHarmony != null && displayHarmony.getSid() == songId) {
                HarmonyManager.INSTANCE.startHarmony(harmony);
                avatarController.bindHarmony(harmony);
                mediaService.setOriginalMode(false);
                mPendingHarmonySeek = true;
                HarmonyInfoDialog dialog = new HarmonyInfoDialog();
                dialog.showHarmony(harmony, mediaService.getCurrentItem(), getSupportFragmentManager(), null);
            }
        }
    }

    private void unregisterCommentEvent(int song) {
        CommentEventListener.getInstance().unregister(song);
    }

    private void updateNewUgcBadge(SongFriendsCircleItem item) {
        // The footer badge and tooltip appear only for the uploader's own new UGC song. Otherwise
        // both are hidden.
        if (item.mSong.isNewUgc && HSingApplication.getInstance().getUid() == item.mUid) {
            footerView.setVisibility(View.VISIBLE);
            // The tooltip is built once and reused. Later calls only show it if it is not already
            // showing.
            if (tooltipPopup == null) {
                TipConfig config = new TipConfig(PopupAnchor.TOP, 5000L, DimenUtils.dpToPxInt(187), R.drawable.bg_ill_popup_red,
                        true, -DimenUtils.dpToPxInt(11), HSingApplication.getResString(R.string.self_acc_can_not_in_rank), 15.0F,
                        HSingApplication.getResColor(R.color.pure_white), new Rect(DimenUtils.dpToPxInt(11), DimenUtils.dpToPxInt(8), DimenUtils.dpToPxInt(11),
                        DimenUtils.dpToPxInt(8)), false, false);
                tooltipPopup = new TooltipPopup(this, config);
            }
            if (!tooltipPopup.isShowing()) {
                tooltipPopup.showAsDropDown(footerView, DimenUtils.dpToPxInt(5), 0, Gravity.TOP | Gravity.END);
            }
        } else {
            footerView.setVisibility(View.GONE);
            if (tooltipPopup != null && tooltipPopup.isShowing()) {
                tooltipPopup.dismiss();
            }
        }
    }

    private void onLoadingState(LoadingState state) {
        if (state.isLoading()) {
            if (progressDialog != null) {
                progressDialog.show();
            }
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    private void handleCommentError(int code) {
        // Code 20000 is deliberately silent.
        if (code == 20000) {
            return;
        }
        String msg = HttpClient.getErrorMessage(code);
        ToastHelper.showText(getApplicationContext(), msg);
        // Code 10010 sets collecting, and if the song is collected it also stops comment events
        // for the current song.
        if (code == 10010) {
            collecting = true;
            if (collected) {
                if (mediaService.getCurrentItem() != null) {
                    unregisterCommentEvent(mediaService.getCurrentItem().mSong.getSongId());
                }
            }

        } else if (code == 1062) {
            binding.tabLayout.selectTab(0);
            handler.sendEmptyMessageDelayed(7, 2000);
        }
    }

    private void onHarmonyCommentResult(RequestResult result) {
        if (result == null) {
            return;
        }
        if (result.isSuccess()) {

            HarmonyPostComment created = (HarmonyPostComment) result.getData();
            if (created != null && created.getResult()) {
                FriendsHarmonyCommentBean harmonyComment = created.getComment();

                HarmonyWrapper wrapper = new HarmonyWrapper(null, created.getComment(), null);
                ArrayList<HarmonyWrapper> commentItems = harmonyAdapter.getItems();


                Bundle bundle = (Bundle) harmonyViewModel.getCommentExtras().getValue();
                int hid = bundle.getInt("extra_hid", 0);
                int songId = bundle.getInt("extra_song_id", 0);
                int answerUid = bundle.getInt("extra_answer_uid", 0);
                long answerCommentId = bundle.getLong("extra_answer_id", 0);
                boolean answerToShowReply = bundle.getBoolean("extra_answer_to_reply", false);

                // The list is updated only for the song on screen. The success toast below is
                // shown either way.
                if (harmonyComment != null && isCurrentSong(songId)) {
                    try {
                        int position;
                        if (harmonyComment.isReply()) {
                            // A reply with no answered comment id is placed at the top of the
                            // list.
                            if (answerCommentId == 0) {
                                position = 0;
                            } else {
                                if (answerToShowReply) {
                                    int parent = CommentListHelper.getInstance().indexOfHarmonyComment(commentItems, answerCommentId);
                                    HarmonyWrapper answerItem = CommentListHelper.getInstance().getRootHarmonyComment(commentItems, parent);
                                    position = CommentListHelper.getInstance().indexOfHarmonyComment(commentItems, answerItem.getComment().getId());
                                    position += 1;
                                } else {
                                    position = CommentListHelper.getInstance().indexOfHarmonyComment(commentItems, answerCommentId);
                                    position += 1;
                                }
                            }
                        } else {
                            // A top-level harmony comment is placed right after the row of the
                            // harmony it belongs to.
                            position = CommentListHelper.getInstance().indexOfHarmony(commentItems, hid);
                            position += 1;
                        }
                        commentItems.add(position, wrapper);
                        harmonyAdapter.notifyItemInserted(position);
                        harmonyAdapter.notifyItemRangeChanged(position, commentItems.size());
                        if (tabIndex == 1) {
                            updateEmptyView();
                        }
                        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.harmonyList.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(position, 0);
                        binding.appBar.setExpanded(false);


                    } catch (Exception e) {
                    }
                }
                if (answerUid == 0) {
                    ToastHelper.showWithIcon(getApplicationContext(), getResources().getDrawable(R.drawable.ic_), null, ResourceProvider.getInstance().getString(R.string.friends_song_operator_comment_success));
                } else {
                    ToastHelper.showWithIcon(getApplicationContext(), getResources().getDrawable(R.drawable.ic_), null, ResourceProvider.getInstance().getString(R.string.friends_song_operator_reply_success));
                }
            } else {
                ToastHelper.showWithIcon(getApplicationContext(), getResources().getDrawable(R.drawable.ic_fail), null, ResourceProvider.getInstance().getString(R.string.friends_song_operator_comment_fail));
            }
        }

    }

    private void onLikeClicked(SongFriendsCircleItem item) {

        // Step 1 completes only while the message 4 timer from startGuideTimer is still pending. A
        // like after it fires does not complete the step.
        if (GuideManager.getInstance().getStep() == 1 && handler.hasMessages(4)) {
            handler.removeMessages(4);
            GuideManager.getInstance().completeStep(1);
            HashMap<String, String> map = new HashMap<>();
            map.put("click_content", "点击点赞");
            Analytics.reportClick(map);
        }


        SongController.getInstance().likeItem(item);
        setupGuideCallback();
        H5DialogViewModel.Companion.showIfNeeded(this, this, "song_like", H5DialogViewModel.Source.FRIEND_SONG_ACTIVITY, null, null);
    }

    private void dismissGuide() {
        if (guideHelper != null && guideView != null) {
            guideHelper.hideGuide(guideView, 0L);
            // Clearing guideView makes repeated calls do nothing.
            guideView = null;
        }
    }


}
