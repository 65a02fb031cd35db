package com.quavovo.hsing.ui.songfriends;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import androidx.lifecycle.ViewModelProvider;

import chorus.AvatarController;
import chorus.FriendsSongViewModel;
import chorus.NetworkUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.FriendsSongCommentItem;
import com.quavovo.hsing.model.FriendsSongCommentTipItem;
import com.quavovo.hsing.model.FriendsSongGiftItem;
import com.quavovo.hsing.model.FriendsSongMenuGiftItem;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.room.live.bean.LiveUserStatus;
import com.quavovo.hsing.service.HSingService;
import com.quavovo.hsing.service.MediaService;
import com.quavovo.hsing.ui.gift.GiftPopWindow;
import com.quavovo.hsing.views.BaseDialog2;
import com.quavovo.hsing.views.ConfirmDialog;
import com.quavovo.hsing.views.CustomMenuView;
import com.quavovo.hsing.views.EntryLayout;
import com.quavovo.hsing.views.InterceptRelativeLayout;
import com.quavovo.hsing.views.LoadingDialog;
import com.quavovo.hsing.views.LoadingHelper;
import com.quavovo.hsing.views.ToastHelper;
import com.quavovo.hsing.views.chatinput.ChatInputLayout;

import listener.ActionCallback;
import listener.LoadMoreListener;
import listener.TabSelectListener;

import app.event.EventBus;
import event.EventHandler;

import app.databinding.ChorusLayoutBinding;
import app.databinding.HeaderLayoutBinding;
import app.databinding.MainLayoutBinding;
import app.databinding.TabLayoutBinding;

import app.couple.CoupleViewModel;

import java.util.ArrayList;
import java.util.Locale;

import callback.GrapsingListener;
import app.util.CommentEventListener;
import util.CommentHelper;
import app.util.DimenUtils;
import app.util.GiftPanelHolder;
import app.util.GuideManager;
import util.PageNavigator;
import util.ResourceCleaner;
import app.util.ResourceProvider;
import app.util.SideDialogHelper;
import util.SongFriendsCache;
import app.util.ToolbarHelper;
import util.TrackHelper;
import app.util.UserManager;
import app.util.ViewBackgroundHelper;

import action.SongActionHelper;
import click.CallbackGroup;
import dialog.ChorusDialog;
import format.CountFormatter;
import handler.HandlerManager;

/**
 * This activity plays one song work and shows its comments, likes, gifts and harmony list. It
 * reacts to many event sources, all registered and removed here.
 */
public class FriendsSongActivity extends Hilt_FriendsSongActivity
		implements View.OnClickListener, Handler.Callback, FriendsSongMusicLayout.MusicLayoutListener, EventHandler,
		ActionCallback, InterceptRelativeLayout.TouchListener, MediaService.OnPlayListener, EventBus.EventListener,
		GrapsingListener, CommentEventListener.Callback, MediaService.OnItemChangeListener, SongFriendsCache.Listener,
		TabSelectListener, Animation.AnimationListener, LoadMoreListener, SongActionHelper.Callback,
		SongActionHelper.ResultListener, AppBarLayout.OnOffsetChangedListener, CustomMenuView.ActionListener {
	private MediaService mediaService;
	private FriendsCommentAdapter commentAdapter;
	private CustomMenuView menuView;
	private boolean isRefreshing;
	private Handler handler;
	private int playIndex = 0;
	/**
	 * The value 0 selects the comment tab and 1 the harmony list, as used by paging and the empty
	 * view.
	 */
	private int tabIndex = 0;
	private int songId;
	private int listenCount;
	private String extraInfo;
	private ArrayList<FriendsSongCommentItem> commentItems;
	private ArrayList<UserInfo> likeUsers;
	private ArrayList<FriendsSongGiftItem> giftItems;
	private int flowersCount;
	private int coinsCount;

	private ArrayList<View> extraViews;
	private ArrayList<View> tabViews;
	private ChatInputLayout chatInputLayout;
	private FriendsSongMusicLayout musicLayout;
	private EntryLayout entryLayout;

	private LiveUserStatus liveUserStatus;
	private LoadingDialog loadingDialog;
	private boolean hasNewComment;
	private BaseDialog2 tipDialog;
	private FriendSongViewModel viewModel;

	private CoupleViewModel userViewModel;
	private AvatarController avatarController;

	private FriendsSongViewModel harmonyViewModel;

	private boolean destroyed = false;
	private boolean isMasterAvatarShown = false;
	private boolean isPartnerAvatarShown = false;
	private boolean isFirstLoad = true;

	private int mAppBarState = 0;
	private int mLastOffset = 0;

	private ConfirmDialog actionMenu = null;

	private BaseDialog2 baseDialog;
	private GiftPopWindow giftDialog;
	private MainLayoutBinding commonLayoutBinding;
	private HeaderLayoutBinding topLayoutBinding;
	private TabLayoutBinding tabLayoutBinding;
	private ChorusLayoutBinding chorusLayoutBinding;

	private FriendsSongMenuGiftItem pendingGiftItem;
	private ChorusDialog chorusMateDialog;
	private final CallbackGroup callbackGroup = new CallbackGroup(true);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A uid passed through the callback group opens that user's profile.
		callbackGroup.setCallback((uid) -> {
			openProfileById(uid);
		});

		commonLayoutBinding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.friends_song);
		harmonyViewModel = new ViewModelProvider(this).get(FriendsSongViewModel.class);
		viewModel = new ViewModelProvider(this).get(FriendSongViewModel.class);
		userViewModel = new ViewModelProvider(this).get(CoupleViewModel.class);

		commonLayoutBinding.titleView.setTextColor(
				getResources().getColorStateList(R.drawable.selector_main_font_black_80_tv));

		topLayoutBinding = commonLayoutBinding.header;
		chorusLayoutBinding = topLayoutBinding.chorusLayout;
		tabLayoutBinding = commonLayoutBinding.tabLayout;

		isRefreshing = false;

		// Without the media service the activity finishes at once. No view setup, listener
		// registration or data load below runs, so those fields stay unset.
		if (!bindMediaServices()) {
			finish();
			return;
		}

		initTitleBar();

		requestPhonePermission();

		initView();
		handleIntent();
		registerListeners();
		observeViewModel();
		observeViewModel2();
		loadInitialData();

		showSeeWorkTips();
		SongService.Companion.getInstance().init();
		SongService.Companion.getInstance().createController();
		SongService.Companion.getInstance().getController().attach(this);
		// Harmony clicks from the view model are routed back to this activity.
		viewModel.setHarmonyCallback(e -> onHarmonyClick(e));

		// The page view is reported 800 ms after creation on the shared main handler, not on this
		// activity's own handler.
		HandlerManager.getInstance().getMainHandler().postDelayed(() -> {
			reportPageView();

		}, 800);
		// The lead popup is shown in every state except 1.
		if (GuideManager.getInstance().getLeadState() != 1) {
			showLeadPopup();
		}
	}

	private View headerView;
	private View giftMenuItem;
	private View footerView;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu view is built once. Later calls reuse it but look up its child views again.
		if (menuView == null) {
			getMenuInflater().inflate(R.menu.menu_more_write, menu);
			menuView = ToolbarHelper.createMenuView(getToolbar(), menu, this);
		}
		headerView = menuView.findViewById(R.id.menu_more);
		giftMenuItem = menuView.findViewById(R.id.menu_gift);
		footerView = menuView.findViewById(R.id.menu_rule);
		// The current item is re-applied each time the menu is built, because the menu views may
		// be created after the item is already known.
		SongFriendsCircleItem circleItem = mediaService.getCurrentItem();
		if (circleItem != null) {
			applyCircleItem(circleItem);
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		// The flag is set before anything is released, so it is already true during teardown.
		destroyed = true;
		commonLayoutBinding.titleView.release();
		NetworkUtils networkUtils = NetworkUtils.INSTANCE;
		networkUtils.setListener(null);
		avatarController.setListener(null);
		if (mediaService != null) {
			mediaService.removePlayListener(this);
			mediaService.removeItemListener(this);
			mediaService.removeStateListener(this);
		}
		HSingService controller = HSingApplication.getInstance().getHSingService();
		if (controller != null) {
			controller.removeListener(this);
		}
		EventBus.getInstance().unregister(this);
		CommentEventListener.getInstance().unregister(this);
		if (handler != null) {
			// A null token removes every pending callback and message from this handler.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		if (musicLayout != null) {
			musicLayout.release();
			musicLayout = null;
		}
		if (commentItems != null) {
			commentItems.clear();
			commentItems = null;
		}
		if (likeUsers != null) {
			Log.i("TEST", "FriendsSongActivity mFriendsSongGoodItems set null");
			likeUsers.clear();
			likeUsers = null;
		}
		if (giftItems != null) {
			giftItems.clear();
			giftItems = null;
		}
		if (tabViews != null) {
			tabViews.clear();
			tabViews = null;
		}
		if (extraViews != null) {
			extraViews.clear();
			extraViews = null;
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		if (giftDialog != null) {
			giftDialog.dismiss();
			giftDialog.destroy();
		}
		if (tipDialog != null) {
			tipDialog.dismiss();
			tipDialog = null;
		}
		if (actionMenu != null) {
			actionMenu.dismiss();
			actionMenu = null;
		}
		if (chorusMateDialog != null) {
			chorusMateDialog.cancel();
			chorusMateDialog = null;
		}
		if (chatInputLayout != null) {
			chatInputLayout.release();
		}
		ResourceCleaner.clear();
		networkUtils.unregisterChorus(this);
		networkUtils.unregisterFollow(this);
		networkUtils.unregisterComment(this);
		networkUtils.unregisterLive(this);
		releaseComponents();
		TrackHelper.Companion.getInstance().release();
		// The superclass call comes last, after all listeners and dialogs are released.
		super.onDestroy();
	}

	@Override
	public void onEvent(EventBus.EventMessage msg) {
		// The loading dialog is hidden for every event, before any filtering.
		if (loadingDialog != null) {
			loadingDialog.hide();
		}
		// Events are ignored while finishing, without a media service, or with no current item.
		// Every case below relies on the current item.
		if (isFinishing() || mediaService == null) {
			return;
		}
		SongFriendsCircleItem circleItem = mediaService.getCurrentItem();
		if (circleItem == null) {
			return;
		}
		switch (msg.what) {
			case -114: {
				Song song = (Song) msg.arg1;
				Runnable callback = (Runnable) msg.arg2;
				if (song.getSongId() == circleItem.mSong.getSongId()) {
					chorusMateDialog.bindItem(circleItem, callback, false);
				}
				break;
			}
			case -113:
				if (((Song) msg.arg1).getSongId() == circleItem.mSong.getSongId()) {
					chorusMateDialog.bindItem(circleItem, null, true);
				}
				break;
			case 102: {
				ArrayList users = (ArrayList) msg.obj;
				// The user list applies only to the owner of the current item.
				if ((int) msg.arg1 != circleItem.mUid) {
					return;
				}
				if (musicLayout != null) {
					musicLayout.setUsers(true, users);
				}
				break;
			}
			case 201:
			case 211:
				// The loading indicator is dismissed even when the event belongs to another song.
				LoadingHelper.dismiss();
				if ((int) msg.arg1 != circleItem.mSong.getSongId()) {
					return;
				}
				// On success for the current song, playback stops, the home page opens and this
				// screen closes.
				if (msg.success) {
					mediaService.stopPlay();
					PageNavigator.open(PageNavigator.HOME);
					finish();
				}
				break;
			case 220:
				// Expired results are dropped. arg1 then selects which request this result
				// answers.
				if (msg.isExpired()) {
					return;
				}
				if ((Integer) msg.arg1 == 1) {
					if (msg.success) {
						updateWorkState(circleItem);
						refreshWorkInfo(circleItem);
					} else {
						ToastHelper.show(this, ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip));
					}
				}
				break;
			case 222:
				if (msg.isExpired()) {
					return;
				}
				if ((Integer) msg.arg1 == 2) {
					if (msg.success) {
						if (!circleItem.isPrivacy()) {
							chorusLayoutBinding.privacyTag.setVisibility(View.GONE);
						}
						ToastHelper.show(this, ResourceProvider.getInstance().getString(R.string.work_set_public_success));
					} else {
						ToastHelper.show(this, ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip));
					}
				}
				break;
			case 413:
				if (msg.success) {
					liveUserStatus = (LiveUserStatus) msg.obj;
					if (liveUserStatus != null && liveUserStatus.getStatus() == 1) {
						topLayoutBinding.liveEntry.setVisibility(View.VISIBLE);
						ViewBackgroundHelper.Companion.of(topLayoutBinding.liveEntry)
								.setGradient(new int[]{Color.parseColor("#863DFF"), Color.parseColor("#CB4FFF")}, GradientDrawable.Orientation.LEFT_RIGHT,
										0, DimenUtils.dp2px(8F), 0, 0);
						topLayoutBinding.liveSvga.play("k_live_ing2.svga");
						if (liveUserStatus.getAnchor_info() != null) {
							topLayoutBinding.liveTitle.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.live_room_living),
									liveUserStatus.getAnchor_info().getLive_title()));
						}
					}
				}
				break;
			case 3003:
				if (mediaService != null) {
					mediaService.pause(true);
				}
				break;
			case 3103:
			case 3105:
				if (msg.success) {
					// obj2 is compared against both the owner and the partner, so one event can
					// update either follow icon.
					if (circleItem.mUid == (int) msg.obj2) {
						isMasterAvatarShown = bindFollowIcon(circleItem.mUid, chorusLayoutBinding.followIcon);
						SideDialogHelper.show(1, circleItem.mUserInfo.nick, circleItem.mUserInfo.uid);
					}
					if (circleItem.mPartnerUid == (int) msg.obj2) {
						isPartnerAvatarShown = bindFollowIcon(circleItem.mPartnerUid, chorusLayoutBinding.partnerFollowIcon);
						SideDialogHelper.show(1, circleItem.mPartnerUserInfo.nick, circleItem.mUserInfo.uid);
					}
				}
				break;
			case 3203:
				if (msg.success) {
					if (circleItem.mUid == (int) msg.obj2) {
						isMasterAvatarShown = bindFollowIcon(circleItem.mUid, chorusLayoutBinding.followIcon);
						int fans = (int) msg.obj;
						chorusLayoutBinding.fansCount.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.fans_count_d), fans));
					}
					if (circleItem.mPartnerUid == (int) msg.obj2) {
						isPartnerAvatarShown = bindFollowIcon(circleItem.mPartnerUid, chorusLayoutBinding.partnerFollowIcon);
					}
				} else {
					ToastHelper.show(this, (String) msg.obj);
				}
				break;
			case 6201: {
				// The display shows listenCount + 1, but the field itself is not incremented. With
				// listenCount 41, every such event shows 42, while the item's own count keeps
				// rising.
				chorusLayoutBinding.listenCountText.setText(CountFormatter.format(listenCount + 1));
				circleItem.mListenCount++;
				// If the cache already holds this song, its copy is incremented. Otherwise the
				// already incremented current item is stored.
				SongFriendsCircleItem cachedItem = SongFriendsCache.getInstance().get(circleItem.mSong.getSongId());
				if (cachedItem != null) {
					cachedItem.mListenCount++;
					SongFriendsCache.getInstance().update(cachedItem);
				} else {
					SongFriendsCache.getInstance().update(circleItem);
				}
				break;
			}
			case 6205:
				if (msg.success) {
					onPraiseSuccess();
					circleItem.mPraiseCount++;
				}
				break;
			case 6206:
				if (msg.success) {
					cancelPraise();
					circleItem.mPraiseCount--;
				}
				break;
			case 6207:
				if (msg.success) {
					viewModel.getLinkState().setValue((Boolean) msg.obj);
				}
				break;
			case 6502: {
				if (pendingGiftItem != null) {
					TrackHelper.Companion.getInstance().onGiftSent(pendingGiftItem);
					pendingGiftItem = null;
				}
				// These running totals start from whatever the fields held. The header shows only
				// the coin total.
				flowersCount += (int) msg.arg1;
				coinsCount += (int) msg.arg2;
				SongFriendsCircleItem cacheItem = mediaService.getCurrentItem();
				// The stored gift count goes up by exactly one per event, whatever amount arg1 and
				// arg2 carry.
				CommentHelper.getInstance().updateGiftCount(cacheItem.mSong.getSongId(), cacheItem.mGiftCount + 1);
				topLayoutBinding.giftCount.setText(CountFormatter.format(coinsCount));
				SideDialogHelper.show(12, "", 0);
				break;
			}
			case 6506:
				if ((int) msg.arg1 == 0) {
					Object obj = msg.obj;
					// A null payload counts as not favored.
					boolean isFavor = obj != null && (boolean) obj;
					updateLikeState(isFavor);
				}
				break;
			case 10001:
				LoadingHelper.dismiss();
				if (msg.success) {
					ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.delete_success));
					FriendsSongCommentItem commentItem = (FriendsSongCommentItem) msg.obj;
					int itemPos = CommentHelper.getInstance().indexOf(commentItems, commentItem.mId);
					// A reply, or the comment in the last row, is removed alone. Otherwise the
					// loop below also removes the replies that follow the deleted top-level
					// comment. For [A, r1, r2, B], deleting A at 0 stops at B and clears rows 0 to
					// 2, three rows in all.
					if (commentItem.mIsReply || itemPos == commentItems.size() - 1) {
						commentItems.remove(commentItem);
						commentAdapter.notifyItemRemoved(itemPos);
						commentAdapter.notifyItemRangeChanged(itemPos, 1);
					} else {
						for (int i = itemPos + 1; i < commentItems.size(); i++) {
							if (commentItems.get(i).mIsReply) {
								// The replies run to the end of the list, so everything from the
								// deleted comment to the end goes. If a reply is not the last row,
								// the loop keeps scanning.
								if (i == commentItems.size() - 1) {
									commentItems.subList(itemPos, i + 1).clear();
									commentAdapter.notifyItemRangeRemoved(itemPos, i + 1 - itemPos);
									commentAdapter.notifyItemRangeChanged(itemPos, commentItems.size());
								}
							} else {
								// 非回复评论
								commentItems.subList(itemPos, i).clear();
								commentAdapter.notifyItemRangeRemoved(itemPos, i - itemPos);
								commentAdapter.notifyItemRangeChanged(itemPos, commentItems.size());
								break;
							}
						}
					}
					// The count is recomputed from the remaining list rather than decremented,
					// since one deletion can remove several rows.
					viewModel.setCommentCount(CommentHelper.getInstance().countComments(commentItems));
					// The empty view belongs to the comment tab (0) only.
					if (tabIndex == 0) {
						updateEmptyView();
					}
				} else if (msg.noNetwork) {
					ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.no_net));
				} else {
					ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.deal_error));
				}
				break;
			case 10002:
				if (msg.success) {
					if (commentItems == null) {
						return;
					}
					ArrayList<FriendsSongCommentItem> r = (ArrayList<FriendsSongCommentItem>) msg.obj;
					FriendsSongCommentItem targetComment = (FriendsSongCommentItem) msg.obj2;
					FriendsSongCommentItem lastComment = CommentHelper.getInstance().findComment(commentItems, commentItems.size() - 1);
					// A page is applied only if it is the first page (no target) or if it
					// continues from the comment now in the last row. Any other page answers an
					// older request and is dropped.
					if (targetComment == null || lastComment == null || lastComment.mId == targetComment.mId) {
						if (targetComment == null) {
							// The first page replaces the list, and later pages are appended.
							viewModel.setComments(r);
						} else {
							viewModel.addComments(r);
						}

						boolean hasMore = (boolean) msg.obj3;
						commentAdapter.setHasMore(hasMore);
						commentAdapter.setNoMoreText(HSingApplication.getResString(R.string.no_more_comments));
						commentAdapter.notifyDataSetChanged();
					}
				} else if (msg.noNetwork) {
					ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.no_net));
				} else {
					ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.deal_error));
				}
				break;
			case 10003:
				if (msg.success) {
					if (giftItems == null) {
						return;
					}
					giftItems.clear();
					giftItems.addAll((ArrayList<FriendsSongGiftItem>) msg.obj);
					refreshGiftList();
				} else if (msg.noNetwork) {
					ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.no_net));
				} else {
					ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.deal_error));
				}
				break;
			case 10005:
				if (msg.success) {
					Bundle bundle = (Bundle) msg.obj;
					SideDialogHelper.show(15, "", 0);
					onCommentSent(true, bundle, (FriendsSongCommentItem) msg.obj2, 0, (boolean) msg.arg1);
				} else if (msg.noNetwork) {
					ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.no_net));
				} else if (!TextUtils.isEmpty(msg.message)) {
					ToastHelper.show(HSingApplication.getInstance(), msg.message);
				} else {
					onCommentSent(false, null, null, 0, true);
				}
				break;
			case 10006:
				if (msg.success) {
					if (commentItems == null) {
						return;
					}
					ArrayList<FriendsSongCommentItem> replies = (ArrayList<FriendsSongCommentItem>) msg.obj;
					if (replies == null || replies.isEmpty()) {
						return;
					}
					FriendsSongCommentTipItem tipItem = (FriendsSongCommentTipItem) msg.obj2;
					if (tipItem == null) {
						return;
					}
					// The tip row whose reply-to id matches is replaced in place by the loaded
					// replies. The tip's comment id then moves to the last loaded reply for the
					// next request.
					for (int i = 0; i < commentItems.size(); i++) {
						FriendsSongCommentItem commentItem = commentItems.get(i);
						if (commentItem instanceof FriendsSongCommentTipItem) {
							if (((FriendsSongCommentTipItem) commentItem).getReplyToId() == tipItem.getReplyToId()) {
								commentItems.remove(i);
								commentItems.addAll(i, replies);
								FriendsSongCommentItem lastItem = replies.get(replies.size() - 1);
								tipItem.setCommentId(lastItem.mId);
								// The remaining count drops by the number loaded. For example, 5
								// left and 3 loaded leaves 2, and the tip goes back after the
								// replies. At 0 or below the tip is not re-added.
								tipItem.setRemainNum(tipItem.getRemainNum() - replies.size());
								tipItem.setRemainTip(HSingApplication.getResString(R.string.show_more_replies_more));
								if (tipItem.getRemainNum() > 0) {
									commentItems.add(i + replies.size(), tipItem);
								}
								// This covers the replies plus the row where the tip sits.
								commentAdapter.notifyItemRangeChanged(i, replies.size() + 1);
								break;
							}
						}
					}
				}
				break;
			case 10115:
				if (msg.success) {
					giftDialog.refresh();
					GuideManager.getInstance().markShown(3);
				}
				break;
			case 10643: {
				GiftPanelHolder.Companion holder = GiftPanelHolder.Companion;
				if (holder.isTarget(msg)) {
					// When isValid holds, the quick gift view is hidden and handling stops.
					// Otherwise it is shown with the started flag.
					if (holder.isValid(msg)) {
						SongService.Companion.getInstance().getController().hide(topLayoutBinding.quickGiftView);
						return;
					}
					boolean pkStarted = holder.isStarted(msg);
					SongService.Companion.getInstance().getController().show(topLayoutBinding.quickGiftView, pkStarted);
				}
				break;
			}
			case 10644:
				if (GiftPanelHolder.Companion.isTarget(msg)) {
					showH5Dialog();
				}
				break;
			case 10645:
				if (GiftPanelHolder.Companion.isTarget(msg)) {
					try {
						if (topLayoutBinding.quickGiftLayout.isShown()) {
							refreshBottomLayout();
						}
					} catch (Exception e) {
					}
				}
				break;
			case 10646:
				if (GiftPanelHolder.Companion.isTarget(msg)) {
					try {
						boolean ifValid = GiftPanelHolder.Companion.isValid(msg);
						QuickGiveGiftConfigResp respone = GiftPanelHolder.Companion.getQuickGiftConfig(msg);
						handleQuickGiveConfig(ifValid, respone);
					} catch (Exception e) {
					}
				}
				break;
			case 10647:
				if (GiftPanelHolder.Companion.isTarget(msg)) {
					try {
						FriendsSongMenuGiftItem giftItem = GiftPanelHolder.Companion.getGiftItem(msg);
						// A gift item from source "2" is remembered so the next successful send
						// (6502) can be tracked once and then cleared. This is assigned before the
						// null check, so a null item clears any earlier pending one.
						if ("2".equals(GiftPanelHolder.Companion.getFrom(msg))) {
							pendingGiftItem = giftItem;
						}
						if (giftItem == null) {
							return;
						}
						giftDialog.setSelectedGift(giftItem, 1);
						giftDialog.setSource(GiftPanelHolder.Companion.getFrom(msg));
						giftDialog.showGiftPanel();
					} catch (Exception e) {
					}
				}
				break;
			case 10750:
				UserManager.getInstance().refreshCoin(null);
				break;
			default:
				break;
		}
	}

	@Override
	public void onLoadMore() {
		if (isFinishing()) {
			return;
		}
		if (mediaService == null) {
			return;
		}
		SongFriendsCircleItem currentItem = mediaService.getCurrentItem();
		if (currentItem == null || currentItem.mSong == null) {
			return;
		}
		// Tab 1 pages the harmony list and tab 0 pages comments. With no comments loaded, nothing
		// is requested here.
		if (tabIndex == 1) {
			harmonyViewModel.loadList(songId, false);
		} else if (tabIndex == 0) {
			if (commentItems != null && commentItems.size() > 0) {
				// The last real comment, found from the end of the list, serves as the paging
				// cursor.
				FriendsSongCommentItem lastItem = CommentHelper.getInstance().findComment(commentItems, commentItems.size() - 1);
				if (lastItem != null) {
					replyToComment(currentItem.mSong.getSongId(), lastItem);
				}
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A reused activity takes its new extras here instead of being recreated.
		readIntentExtras(intent);
	}

	/**
	 * This watcher keeps a draft of the comment text for each reply target.
	 */
	private class CommentTextWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable arg0) {
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (replyTarget == null) {
				return;
			}
			// Drafts are keyed by the target's id, so switching targets keeps each target's draft.
			// With no target, nothing is stored.
			commentDrafts.put(replyTarget.mId, s);
		}
	}

}
