package com.quavovo.hsing.ui.songfriends;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import vm.AvatarController;
import vm.FriendsSongViewModel;
import app.dialog.GuidePopupWindow;

import com.google.android.material.appbar.AppBarLayout;
import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.cp.models.CheckCPInfo;
import com.quavovo.hsing.function.business_lead.model.ChorusLead;
import com.quavovo.hsing.function.business_lead.model.WorksLead;
import com.quavovo.hsing.model.FriendsHarmonyCommentBean;
import com.quavovo.hsing.model.FriendsSongCommentItem;
import com.quavovo.hsing.model.FriendsSongCommentTipItem;
import com.quavovo.hsing.model.FriendsSongGiftItem;
import com.quavovo.hsing.model.ShareItem;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.mvvm.viewmodels.H5DialogViewModel;
import com.quavovo.hsing.service.MediaService;
import com.quavovo.hsing.ui.gift.GiftPopWindow;
import com.quavovo.hsing.ui.harmony.dialog.HarmonyGuideDialog;
import com.quavovo.hsing.views.BaseDialog2;
import com.quavovo.hsing.views.ClickableTextSpan;
import com.quavovo.hsing.views.CustomMenuView;
import com.quavovo.hsing.views.EntryLayout;
import com.quavovo.hsing.views.FriendSongBottomTabView;
import com.quavovo.hsing.views.InterceptRelativeLayout;
import com.quavovo.hsing.views.LoadingTextView;
import com.quavovo.hsing.views.ToastHelper;
import com.quavovo.hsing.views.chatinput.ChatInputLayout;
import com.quavovo.hsing.views.ConfirmDialog;
import com.quavovo.hsing.views.guide.GuidePopView;
import com.quavovo.hsing.views.LoadingHelper;
import com.quavovo.hsing.views.MenuDialogs;

import listener.ChatInputListener;
import listener.LoadMoreListener;
import listener.TabSelectListener;

import app.event.BoolPairCallback;
import app.event.EventBus;
import app.databinding.TabLayoutBinding;
import app.databinding.MainLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import callbacks.GuideListenerDefaults;
import guide.GuidePopHelper;
import guide.GuideSwitch;
import interaction.GrapsingCallbacks;
import interaction.GrapsingListener;
import loading.LoadingDialog;
import fq.NetworkUtils;
import org.json.JSONObject;
import panel.BottomPanel;
import popup.DropDownMenu;
import app.util.PreferenceStore;
import app.util.Analytics;
import util.CommentManager;
import app.util.GuideManager;
import app.util.TipPopupManager;
import app.util.ReplyEventListener;
import util.LinkTouchMovementMethod;
import app.util.CommentEventListener;
import app.util.ResourceProvider;
import app.util.ApiConfig;
import app.util.StringFormatter;
import app.util.EventTracker;
import app.util.DimenUtils;
import app.util.PreferenceHelper;

import app.adapter.BaseListAdapter;

public class FriendsSongActivity extends Hilt_FriendsSongActivity implements View.OnClickListener, Handler.Callback,
		FriendsSongMusicLayout.OnMusicActionListener, BoolPairCallback, ChatInputListener,
		InterceptRelativeLayout.OnInterceptListener, MediaService.OnPlayStateListener, EventBus.EventListener,
		GrapsingListener, CommentEventListener.Callback, MediaService.OnSongInfoListener,
		ReplyEventListener.Callback, TabSelectListener, Animation.AnimationListener, LoadMoreListener,
		BaseListAdapter.OnItemClickListener, BaseListAdapter.OnItemLongClickListener,
		AppBarLayout.d_2, CustomMenuView.OnMenuClickListener {

	private boolean pageVisible;

	private int mCommentSongIndex;

	private int chorusEndIndex;

	private long mCommentTimestamp;

	private FriendSongViewModel viewModel;

	private int songId;

	private int replyEmojiId;

	private ArrayList<FriendsSongCommentItem> commentItems;

	private String mSongName;

	private ArrayList<UserInfo> likeUsers;

	private String mSongTitle;

	private ArrayList<FriendsSongGiftItem> giftItems;

	private boolean answerToReply;

	private FriendsSongCommentAdapter commentAdapter;

	private boolean isPartnerSelf;

	private boolean shareDialogPending;

	private FriendsGoodAdapter adapter;

	private DropDownMenu dropDownMenu;

	private BottomPanel bottomPanel;

	private ArrayList<View> tabViews;

	private FriendsSongMusicLayout musicLayout;

	private LoadingTextView loadingView;

	private Handler handler;

	private GuidePopupWindow leadPopup;

	private ChatInputLayout chatInputLayout;

	private Parcelable businessLead;

	private BaseDialog2 baseDialog;

	private EditText commentEdit;

	private GuidePopView guideView;

	private LoadingDialog loadingDialog;

	private FriendsSongCommentItem replyTarget;

	private GuidePopHelper guideHelper;

	private MediaService mediaService;

	/**
	 * Unsent reply text per comment id; see onItemClick.
	 */
	private HashMap<Long, CharSequence> commentDrafts;

	private SongFriendsCircleItem songItem;

	private GiftPopWindow giftDialog;

	private RelativeLayout.LayoutParams chorusTextParams;

	private RelativeLayout.LayoutParams chorusBadgeParams;

	private BaseDialog2 commentMenu;

	private int bottomTabCount;

	private EntryLayout entryLayout;

	private boolean hasNewComment;

	private MainLayoutBinding binding;

	private TabLayoutBinding footerBinding;

	private FriendsSongViewModel harmonyViewModel;

	private AvatarController avatarController;

	private ConfirmDialog deleteCommentDialog = null;
	private ConfirmDialog deleteHarmonyDialog = null;

	/**
	 * 0 is the comment tab and 2 the likes tab, as the empty-view checks use them.
	 */
	private int tabIndex = 0;

	private boolean destroyed = false;

	private boolean collected = false;

	private boolean isFirstLoad = true;

	/**
	 * Every comment path shown sets this to 2 before prepareReply.
	 */
	private int mCommentMode = 2;

	private int chorusState = 0;

	private void showLeadPopup() {
		if (businessLead != null) {
			// Waits for a layout pass in which tab 1 has a width. Until then the listener stays
			// registered, because both popups are placed using the tab's measured position.
			binding.bottomTabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					FriendSongBottomTabView view = binding.bottomTabLayout.getTabView(1);
					// A zero width means the tabs are not laid out yet. Returning without removing
					// the listener retries on the next layout pass.
					if (view.getWidth() == 0) {
						return;
					}
					if (businessLead instanceof ChorusLead) {
						ChorusLead lead = (ChorusLead) businessLead;
						String bmpUrl = lead.getHeadImg();
						String content = HSingApplication.getResString(R.string.lead_chorus);
						GuidePopupWindow popup = TipPopupManager.getInstance().createTipPopup(FriendsSongActivity.this, 0, 7, content, true);
						popup.getTipView().setTriangleMarginEnd(20);
						popup.getTipView().setTextMaxWidth(DimenUtils.dp2px(173));
						popup.getTipView().setAvatar(bmpUrl);
						popup.showAtLocation(binding.rootLayout, Gravity.END | Gravity.BOTTOM, DimenUtils.dp2px(10), DimenUtils.dp2px(46));
						leadPopup = popup;
					} else if (businessLead instanceof WorksLead) {
						WorksLead lead = (WorksLead) businessLead;
						String bmpUrl = lead.getHeadImg();
						String content = HSingApplication.getResString(R.string.lead_friend_song);
						GuidePopupWindow popup = TipPopupManager.getInstance().createTipPopup(FriendsSongActivity.this, 0, 7, content, true);
						popup.getTipView().setTriangleMarginStart(55);
						popup.getTipView().setTextMaxWidth(DimenUtils.dp2px(173));
						popup.getTipView().setAvatar(bmpUrl);
						// Shifts the popup left by the same 55 used as the triangle's start
						// margin, so the arrow lands over the tab icon. For example, with left 100
						// px, icon left 30 px and dp2px(55) = 55 at density 1, this gives 75.
						int marginStart = view.getLeft() + view.getIconLeft() - DimenUtils.dp2px(55);
						popup.showAtLocation(binding.rootLayout, Gravity.START | Gravity.BOTTOM, marginStart, DimenUtils.dp2px(46));
						leadPopup = popup;
					}
					// Runs once a width exists, even if the lead is neither type, so the popup is
					// never shown twice.
					binding.bottomTabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			});
		}
	}

	private void updateCpStatus(CheckCPInfo checkCPInfo) {
		if (isFinishing()) {
			return;
		}
		if (checkCPInfo != null && giftDialog != null) {
			giftDialog.setPanelType(checkCPInfo.getStatus());
		}
	}

	private static void resetConsumptionTaskCounts() {
		PreferenceStore.getInstance().putInt("key_new_consumption_task_show_counts", 3);
	}

	/**
	 * Saves the reply target into the m* fields. sendQuickComment later passes them to
	 * sendComment, so they must be set before the input is shown.
	 */
	private void prepareReply(int senderUid, long commentId, int emojiId, String content, String senderNick,
							  String receiverNick, boolean isReply) {
		songItem = mediaService.getCurrentSong();
		// These views stay hidden until onInputHide makes them visible again.
		binding.bottomBar.setVisibility(View.INVISIBLE);
		if (senderNick != null) {
			commentEdit.setHint(ResourceProvider.getInstance().getString(R.string.friends_song_comment_layout_answer) + HSingApplication.getResString(R.string.colon) + senderNick);
		} else {
			commentEdit.setHint(ResourceProvider.getInstance().getString(R.string.comment_hint));
		}
		binding.bottomTabLayout.setVisibility(View.GONE);
		entryLayout.setVisibility(View.GONE);
		chatInputLayout.showInput(true, true);
		mCommentSongIndex = senderUid;
		mCommentTimestamp = commentId;
		mSongName = content;
		mSongTitle = receiverNick;
		replyEmojiId = emojiId;
		answerToReply = isReply;
	}

	/**
	 * Only a 200 response is acted on. Any JSON problem falls into the empty catch, and nothing is
	 * shown.
	 */
	private void handleDeleteResponse(int position, int code, String body, int uid, Object obj) {
		if (code == 200) {
			try {
				JSONObject json = new JSONObject(body);
				boolean ok = json.optBoolean("response_data");
				// Only a true response_data opens the gift dialog for this position. Otherwise the
				// server's error text is toasted, if there is any.
				if (ok) {
					showChorusGiftDialog(position);
				} else {
					JSONObject status = json.optJSONObject("response_status");
					String error = status.optString("error");
					if (!TextUtils.isEmpty(error)) {
						ToastHelper.show(this, error);
					}
				}
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * The y offset lifts the menu above the bar by 30dp plus the bar's height. In RTL the x offset
	 * moves it to the left instead of the right.
	 */
	private void showDropdownMenu() {
		if (ApiConfig.isRtl()) {
			dropDownMenu.showAsDropDown(binding.bottomBar, -DimenUtils.dp2px(300),
					-DimenUtils.dp2px(30) - binding.bottomBar.getMeasuredHeight());
		} else {
			dropDownMenu.showAsDropDown(binding.bottomBar, DimenUtils.dp2px(120),
					-DimenUtils.dp2px(30) - binding.bottomBar.getMeasuredHeight());
		}
	}

	/**
	 * The dialog is built once and reused. The positive button is rebound on every call so that it
	 * acts on the current item, not the first one.
	 */
	private void confirmDeleteComment(FriendsSongCommentItem item) {
		if (deleteCommentDialog == null) {
			deleteCommentDialog = new ConfirmDialog(this);
			deleteCommentDialog.setContentGravity(Gravity.CENTER);
			deleteCommentDialog.setTitle(ResourceProvider.getInstance().getString(R.string.tip));
			deleteCommentDialog.setMessage(ResourceProvider.getInstance().getString(R.string.confirm_delete));
			deleteCommentDialog.setNegativeButton(ResourceProvider.getInstance().getString(R.string.no),
					(handle, which) -> dismissDialog(handle, which));
		}
		deleteCommentDialog.setPositiveButton(ResourceProvider.getInstance().getString(R.string.yes),
				(handle, which) -> onDeleteCommentConfirmed(item, handle, which));
		deleteCommentDialog.show();
	}

	private void sendQuickComment(CharSequence text) {
		// Empty text sends nothing and only resets the input.
		if (TextUtils.isEmpty(text)) {
			resetCommentInput(true);
		} else {
			sendComment(text.toString(), mCommentSongIndex, mCommentTimestamp, mSongName, mSongTitle, 0);
			GuideManager.getInstance().record(2);
			clearCommentInput();
			HashMap<String, String> map = new HashMap<>();
			map.put("click_content", "点击快速评论");
			Analytics.trackClick(map);
		}
	}

	private void onShareSuccess(ShareItem item) {
		if (ShareItem.isOutSideShare(item.mType)) {
			Analytics.trackEvent("click_songPage_shareButton_shareSuccess", null);
		}
		shareDialogPending = true;
	}

	/**
	 * Built once, like the comment dialog. The positive button is rebound each time to capture the
	 * current bean.
	 */
	private void confirmDeleteHarmony(FriendsHarmonyCommentBean bean) {
		if (deleteHarmonyDialog == null) {
			deleteHarmonyDialog = new ConfirmDialog(this);
			deleteHarmonyDialog.setContentGravity(Gravity.CENTER);
			deleteHarmonyDialog.setTitle(ResourceProvider.getInstance().getString(R.string.tip));
			deleteHarmonyDialog.setMessage(ResourceProvider.getInstance().getString(R.string.confirm_delete));
			deleteHarmonyDialog.setNegativeButton(ResourceProvider.getInstance().getString(R.string.no),
					(handle, which) -> dismissDialog2(handle, which));
		}
		deleteHarmonyDialog.setPositiveButton(ResourceProvider.getInstance().getString(R.string.yes),
				(handle, which) -> onReplyConfirmed(bean, handle, which));
		deleteHarmonyDialog.show();
	}

	private void onDialogDismiss(DialogInterface dialog) {
		resetCommentInput(true);
	}

	private void setShareIcon(Object obj) {
		binding.bottomTabLayout.setTabIcon(3, R.drawable.song_share);
	}

	private void hideAddSongBar() {
		if (!isFinishing()) {
			binding.addSongGuideText.setVisibility(View.GONE);
		}
	}

	private void onAddSongClicked(Object obj) {
		binding.addSongGuideText.setVisibility(View.GONE);
		addSongToBill(mediaService.getCurrentSong());
	}

	/**
	 * Replaces the list contents rather than appending. The empty view is refreshed only while the
	 * comment tab (0) is selected.
	 */
	private void updateComments(List comments) {
		if (comments != null && commentItems != null) {
			commentItems.clear();
			commentItems.addAll(comments);
			commentAdapter.notifyDataSetChanged();
			if (tabIndex == 0) {
				updateEmptyView();
			}
			// Tip items are appended only after the last page has loaded.
			if (!commentAdapter.hasMore()) {
				viewModel.setCommentTips(CommentManager.getInstance().buildTipItems(commentItems));
			}
		}
	}

	@SensorsDataInstrumented
	private void onAddSongBarClick(View v) {
		binding.addSongGuideText.setVisibility(View.GONE);
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	private void showH5Dialog() {
		H5DialogViewModel.Companion.show(this, this, "song_enter",
				H5DialogViewModel.RoomType.FRIEND_SONG_ACTIVITY, null,
				(config, value) -> nullConfigResult(config, value));
	}

	/**
	 * Replaces the liked-user list. The empty view is refreshed only on the likes tab (2).
	 */
	private void updateLikeUsers(List users) {
		if (users != null && likeUsers != null) {
			likeUsers.clear();
			likeUsers.addAll(users);
			adapter.notifyDataSetChanged();
			if (tabIndex == 2) {
				updateEmptyView();
			}
			int likes = (Integer) viewModel.getLikeCount().getValue();
			// Keeps paging automatically while more pages exist and the like count is at most 20.
			// Each load ends back here with the grown list.
			if (adapter.hasMore() && likes <= 20) {
				int lastId = adapter.getLastId();
				viewModel.loadLikes(lastId);
			}
		}
	}

	private void showAddToBillGuide(Object obj) {
		if ((Boolean) obj) {
			String addSongToBill = HSingApplication.getResString(R.string.add_it_to_song_bill);
			String content = StringFormatter.format(
					HSingApplication.getResString(R.string.do_you_like_it_you_can),
					addSongToBill);
			// The span covers exactly the inserted phrase, found by its position in the formatted
			// text.
			int start = content.indexOf(addSongToBill);
			SpannableString span = new SpannableString(content);
			span.setSpan(new ClickableTextSpan(value -> onAddSongClicked(value)),
					start, start + addSongToBill.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			binding.addSongGuideText.setMovementMethod(LinkTouchMovementMethod.getInstance());
			binding.addSongGuideText.setText(span);
			updateTitleBackground(content);
			binding.addSongGuideText.setVisibility(View.VISIBLE);
			// Stores when the guide was last shown, in epoch milliseconds.
			PreferenceHelper.getInstance().putLong("key_last_show_add_song_to_bill_guide_mil",
					System.currentTimeMillis());
			scheduleRefresh();
			binding.addSongGuideText.setOnClickListener(v -> onAddSongBarClick(v));
		}
	}

	private void showHarmonyGuide() {
		// Shown at most once; the flag is cleared right after showing.
		if (PreferenceHelper.getInstance().isShowHarmonyGuide()) {
			new HarmonyGuideDialog().show(getSupportFragmentManager(),
					"HarmonGuideDialog");
			PreferenceHelper.getInstance().setShowHarmonyGuide(false);
		}
	}

	private void updateCount(Integer count) {
		binding.bottomTabLayout.setTabIcon(3, count);
	}

	/**
	 * Called per animation frame. The badge's end margin tracks the width minus value, e.g. width
	 * 120 and value 100 give a margin of 20.
	 */
	private void animateWidth(int value, ValueAnimator animation) {
		int width = (Integer) animation.getAnimatedValue();
		// When the animated width drops below chorusState, the state becomes 1 and side padding is
		// added.
		if (width < chorusState) {
			chorusState = 1;
			binding.chorusView.setPadding(DimenUtils.dp2px(6), 0, DimenUtils.dp2px(6), 0);
		}
		chorusTextParams.width = width;
		binding.chorusView.setLayoutParams(chorusTextParams);
		chorusBadgeParams.setMarginEnd(width - value);
		binding.bottomTabLayout.setLayoutParams(chorusBadgeParams);
	}

	/**
	 * Created only while guideView is null, so repeat calls do nothing. The popup is passed 5000
	 * ms.
	 */
	private synchronized void showGuidePop() {
		if (guideView == null && GuideSwitch.getInstance().isEnabled()) {
			guideView = new GuidePopView(this);
			guideHelper = new GuidePopHelper();
			guideHelper.show(getWindow(), footerBinding.getAnchorView(), guideView,
					5000L);
		}
	}

	@Override
	public void onPlayClick() {
		if (mediaService != null) {
			mediaService.play();
		}
	}

	@Override
	public void onItemClick(BaseListAdapter listAdapter, int position) {
		// The position is checked against the list size, since it can be out of range for the
		// current data.
		if (listAdapter instanceof FriendsSongCommentAdapter) {
			if (commentItems != null && commentItems.size() > position) {
				FriendsSongCommentItem item = commentItems.get(position);
				// Tip items are not comments; they go to CommentManager and open no reply input.
				if (item instanceof FriendsSongCommentTipItem) {
					CommentManager.getInstance().onTipItemClick(this.songId, (FriendsSongCommentTipItem) item);
					return;
				}

				if (item.mReceiver != null
						&& !TextUtils.isEmpty(item.mReceiver.nick)) {
					this.mCommentMode = 2;
					this.prepareReply(item.mSender.uid, item.mId,
							item.getEmojiId(), item.mContent, item.mSender.nick,
							item.mReceiver.nick, item.mIsReply);
				} else {
					this.mCommentMode = 2;
					this.prepareReply(item.mSender.uid, item.mId,
							item.getEmojiId(), item.mContent, item.mSender.nick,
							null, item.mIsReply);
				}

				this.replyTarget = item;
				// Drafts are keyed by comment id, so an unsent reply comes back when the same
				// comment is tapped again. Otherwise the input is cleared.
				CharSequence draft = this.commentDrafts.get(item.mId);
				if (commentDrafts.containsKey(this.replyTarget.mId)
						&& !TextUtils.isEmpty(draft)) {
					this.commentEdit.setText(draft);
				} else {
					this.commentEdit.setText("");
				}
			}
		} else if (listAdapter instanceof FriendsGoodAdapter) {
			if (likeUsers != null && likeUsers.size() > position) {
				UserInfo user = likeUsers.get(position);
				openUserPage(user.uid);
			}

			HashMap<String, String> map = new HashMap<>();
			map.put("click_content", "作品页-点赞列表点进个人页");
			Analytics.trackClick(map);
		}

	}

	@Override
	public void onSongReset() {
		if (musicLayout != null) {
			musicLayout.reset();
			avatarController.bindSong(null);
		}
	}

	@Override
	public boolean onItemLongClick(BaseListAdapter listAdapter, int position) {
		// Returning false leaves the long click unconsumed: no menu for out-of-range positions or
		// tip items.
		if (commentItems == null || position >= commentItems.size()) {
			return false;
		}
		final FriendsSongCommentItem item = commentItems.get(position);
		if (item instanceof FriendsSongCommentTipItem) {
			return false;
		}
		ArrayList<MenuDialogs.MenuItem> menuData = new ArrayList<>();
		// The last value is the menu action id: 2 report, 1 delete, 0 answer.
		menuData.add(new MenuDialogs.MenuItem(
				ResourceProvider.getInstance().getString(R.string.report_complain_comment), false, 0, 2));
		if (canDeleteComment(item)) {
			menuData.add(new MenuDialogs.MenuItem(ResourceProvider.getInstance().getString(R.string.delete), false, 0,
					1));
		}

		commentMenu = MenuDialogs.create(this, menuData,
				(view, anchor, i1, l) -> onCommentItemClick(item, view, anchor, i1, l));
		if (item.mSender.uid == HSingApplication.getInstance().getUid()) {
			if (menuData.size() > 2) {
				menuData.remove(0);
				MenuDialogs.update(menuData, this.commentMenu);
			}
		} else if (mediaService.getCurrentSong().mUid == HSingApplication.getInstance()
				.getUid() && menuData.size() < 3) {
			menuData.add(0,
					new MenuDialogs.MenuItem(ResourceProvider.getInstance()
							.getString(R.string.friends_song_comment_layout_answer), false, 0, 0));
			MenuDialogs.update(menuData, commentMenu);
		}

		this.commentMenu.show();
		return true;
	}

	@Override
	public void onGuideShown() {
		GuideListenerDefaults.onGuideShown(this);
	}

	@Override
	public void onGuideClosed() {
		GuideListenerDefaults.onGuideClosed(this);
	}

	@Override
	public void onDownloadFinished(long id, boolean success, long size) {
		// Results can arrive after the activity is destroyed. Then no views are touched.
		if (!this.destroyed) {
			if (this.loadingView != null) {
				this.loadingView.stopLoading();
			}

			if (success) {
				if (this.musicLayout != null) {
					this.musicLayout.onDownloadSuccess();
				}
			} else {
				ToastHelper.show(this, ResourceProvider.getInstance().getString(R.string.download_failed));
				if (this.loadingDialog != null) {
					this.loadingDialog.cancel();
				}
			}
		}

	}

	@Override
	public void onSongDetailResult(boolean success, int code, int resultSongId, SongFriendsCircleItem item, Object extra) {
		// Ignores results for a song other than the one now shown, and any result once finishing.
		if (!this.isFinishing() && this.songId == resultSongId) {
			ArrayList<Integer> playList = this.mediaService.getPlayList();
			if (success) {
				// With a non-empty play list the detail view is bound; otherwise only the song
				// item is bound.
				if (playList != null && playList.size() != 0) {
					this.bindSongDetail(item);
					if (item.mRankingLabelBeans != null
							&& !item.mRankingLabelBeans.isEmpty()) {
						EventTracker.trackRankingLabel(true,
								item.mRankingLabelBeans.get(0).getJumpType());
					} else {
						EventTracker.trackRankingLabel(false, 0);
					}
				} else {
					this.bindSongItem(item);
				}
			} else {
				if (code == 10010) {
					this.handleErrorCode(10010);
				}

				// A failure closes the page when there is nothing left to play.
				if (playList == null || playList.size() == 0 || this.mediaService.isPlayListEnd()) {
					this.finish();
				}
			}
		}

	}

	public void setPlayerState(boolean isLive, int songId) {
		harmonyViewModel.setPlayerState(songId, isLive);
	}

	@Override
	public void onChildClick(int viewId, int position) {
		if (viewId == R.id.friends_song_comment_head) {
			if (this.commentItems.size() > position) {
				FriendsSongCommentItem item = this.commentItems.get(position);
				this.openUserPage(item.mSender.uid);
			}

			HashMap<String, String> map = new HashMap<>();
			map.put("click_content", "作品页-评论列表点进个人页");
			Analytics.trackClick(map);
		}
	}

	@Override
	public void onGrabStateChanged(boolean state) {
		GrapsingCallbacks.onGrabStateChanged(this, state);
	}

	@Override
	public void onPauseClick() {
		if (this.mediaService != null) {
			this.mediaService.pause();
		}

	}

	@Override
	public void onGrabCountChanged(int count) {
		GrapsingCallbacks.onGrabCountChanged(this, count);
	}

	@Override
	public boolean onInputHide() {
		this.chatInputLayout.hideInput();
		this.binding.bottomBar.setVisibility(View.VISIBLE);
		this.binding.bottomTabLayout.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.abc_fade_in));
		this.binding.bottomTabLayout.setVisibility(View.VISIBLE);
		this.entryLayout.setShow(true);
		if (this.hasNewComment) {
			this.entryLayout.setVisibility(View.VISIBLE);
		}

		return true;
	}

	@Override
	public void onFloatViewVisible(boolean visible) {
		if (visible) {
			this.scheduleHideTimer();
		}

		this.getFloatView().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onPlayStateRefresh() {
		if (this.musicLayout != null) {
			this.musicLayout.refreshPlayState();
		}

	}

	@Override
	public void onGuideLayout(int left, int top, int right, int bottom) {
		GuideListenerDefaults.onGuideLayout(this, left, top, right, bottom);
	}

	@Override
	public void onCollectChanged(boolean collected) {
		// Stored before the H5 dialog is asked to show for the "song_collect" event.
		this.collected = collected;
		if (this.musicLayout != null) {
			this.musicLayout.setCollected(collected);
		}

		H5DialogViewModel.Companion.show(this, this, "song_collect",
				H5DialogViewModel.RoomType.FRIEND_SONG_ACTIVITY, null, null);
	}

	@Override
	public void onSeek(int position) {
		if (this.mediaService != null) {
			this.mediaService.seekTo(position);
		}

	}

	public void likeComment(FriendsSongCommentItem item) {
		// Needs a known, connected network state. Otherwise only a toast is shown and no loading
		// indicator appears.
		if (NetworkUtils.getNetworkState() != null && NetworkUtils.getNetworkState().connected) {
			LoadingHelper.show(this);
			CommentManager.getInstance()
					.like(item, this.songId);
		} else {
			Toast.makeText(this, ResourceProvider.getInstance().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onGrabEnabled(boolean enabled) {
		GrapsingCallbacks.onGrabEnabled(this, enabled);
	}
}
