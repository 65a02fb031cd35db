/*
 * Opens gift panels for the current karaoke room, the live room or any activity, and routes
 * dynamic-config banners whose target URL contains a given fragment to an app link, a local
 * feature, a floating window, a web page or a game-match mode picker. The three panel fields are
 * each built on first show and reused afterwards. The mic panel and the generic dialog reset their
 * selection on later shows. openMatchingBanner hands ordinary room configs to openConfigItem.
 * showGiftPanel picks the gift target from seat mode, radio mode, PK status or chorus state, and
 * onCleared releases whichever panels were created.
 */
package app.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.MicUserPopup;
import app.util.ActivityLauncher;
import app.util.ApiConfig;
import app.util.NavUIHelper;
import app.util.ResourceProvider;

import web.BundleBuilder;

import kotlin.jvm.internal.Intrinsics;

import hl.BaseViewModel;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.ActivityWebActivity;
import com.quavovo.hsing.cp.activity.CoupleActivity;
import com.quavovo.hsing.model.Banner;
import com.quavovo.hsing.model.KMicItem;
import com.quavovo.hsing.model.KRoom;
import com.quavovo.hsing.model.KRoomInfo;
import com.quavovo.hsing.model.KRoomUserInfo;
import com.quavovo.hsing.model.LRoomUserInfo;
import com.quavovo.hsing.room.kroom.bean.KRoomDynamicConfig;
import com.quavovo.hsing.room.kroom.bean.KRoomPlayInfo;
import com.quavovo.hsing.room.kroom.bean.KRoomRadioSeatInfo;
import com.quavovo.hsing.room.live.bean.LiveActivityBean;
import com.quavovo.hsing.room.live.dialog.LiveSendGiftDialog;
import com.quavovo.hsing.room.shared.gamematch.GameMatchModeDialog;
import com.quavovo.hsing.ui.gift.GiftPopWindow;
import com.quavovo.hsing.utils.KRoomHandler;
import com.quavovo.hsing.views.popwindow.GameWebDialog;
import com.quavovo.hsing.views.popwindow.WebDialog;

import xn.GiftCallback;

import io.KtvGiftDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import JNI.pack.KRoomDataHelper;
import JNI.pack.KMicJNI;

import kroom.FloatWindowManager;
import gm.RoomManager;

import kotlin.text.StringsKt;

import listener.GiftSendListener;
import listener.OnUserSelectedListener;

import live.entry.LiveRoomEntry;
import live.entry.LiveRoomService;

import live.viewmodel.LiveDynamicConfigViewModel;

import app.coroutines.ViewModelStoreHolder;

import org.json.JSONObject;

public final class GiftViewModel extends BaseViewModel {

	/**
	 * Generic gift window, built on the first showGiftDialog call and released in onCleared.
	 */
	private GiftPopWindow<?> giftDialog;
	/**
	 * Room gift panel, built with the room id and radio flag of the room current at the first
	 * showGiftPanel call; later calls reuse it without rebuilding.
	 */
	private KtvGiftDialog micPanel;
	/**
	 * Live-room gift dialog, created once, retargeted on each show and destroyed in onCleared.
	 */
	private LiveSendGiftDialog liveGiftDialog;

	/**
	 * The first branch runs when Intrinsics.areEqual(url, game_match_url) holds. Otherwise a ratio of exactly 0
	 * opens a web page with full-web taken from isKara(), and any other ratio opens a
	 * GameWebDialog built from the item.
	 */
	private final void openConfigItem(
			AppCompatActivity activity,
			KRoomDynamicConfig.ListBean dataItem,
			String url
	) {
		// This branch ignores the item's ratio and always passes true as the extra argument.
		if (Intrinsics.areEqual(url, dataItem.game_match_url)) {
			NavUIHelper.openWebDialogInManager(
					url,
					new BundleBuilder().setFrom(0).build(),
					true
			);
		} else {
			// Exact float comparison: only a stored 0.0 takes the web branch, so a ratio of 0.0001
			// still opens a GameWebDialog.
			boolean useWebDialog = dataItem.getRatio() == 0.0F;
			if (useWebDialog) {
				Bundle webExtras = new BundleBuilder().setFullWeb(dataItem.isKara()).setFrom(0)
						.build();
				NavUIHelper.openWebDialogInManager(
						url,
						webExtras
				);
			} else {
				// Built from the whole item; the url argument is not passed on here.
				GameWebDialog
						.companion
						.newInstance(dataItem)
						.show(activity.getSupportFragmentManager(), "WebDialog");
			}
		}
	}

	public final KtvGiftDialog getMicPanel() {
		return micPanel;
	}

	/**
	 * Appends "&key=value" for each key in the order json.keys() yields them, so the result starts
	 * with '&' and nothing is URL-encoded; e.g. {a:1, b:"x"} gives "&a=1&b=x", and an empty object
	 * gives "".
	 */
	public final String buildQueryString(JSONObject json) {
		try {
			StringBuilder params = new StringBuilder();
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				params.append("&");
				params.append(key);
				params.append("=");
				Object value = json.get(key);
				params.append(value);
			}

			String query = params.toString();
			return query;
		} catch (Throwable thrown) {
			// Checked exceptions from json.get are rethrown unchanged rather than wrapped.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Returns 0 when a config passing the StringsKt.J check on its target URL was found and handled.
	 * Returns 3 when in a room but nothing matched, and 1 when there is neither a current KRoom
	 * nor a live room. Only the first match is used.
	 */
	public final int openMatchingBanner(
			AppCompatActivity activity,
			String targetUrlIncludes
	) {
		// The karaoke room takes precedence: while one is current, live-room configs are never
		// checked.
		if (KRoomHandler.getInstance().hasCurrentRoom()) {
			for (KRoomDynamicConfig.ListBean config : RoomManager.getDynamicConfigManager().getConfig().list) {
				String targetUrl = config.target_url;
				// Case-sensitive substring test, since ignoreCase is false.
				if (StringsKt.contains(targetUrl, targetUrlIncludes, false)) {
					// jump_type 1 hands the URL to the app link router and skips the local, float
					// and game-match settings entirely.
					if (config.jump_type == 1) {
						Banner.goToAppUrl(config.target_url, false);
					} else if (config.isLocal()) {
						// Type 1 opens the turntable page at ratio 1.4253, type 2 the draw page at
						// 1.32 and type 3 starts CoupleActivity; any other value opens nothing but
						// still returns 0.
						int localType = config.localType;
						switch (localType) {
							case 1:
								WebDialog.Companion.newInstance(
										ApiConfig.WEB_TURNTABLE,
										1.4253F,
										config.closeWhenTouchOutside()
								)
										.show(
												activity.getSupportFragmentManager(),
												"WebDialog"
										);
								break;
							case 2:
								// refresh runs before play info is read; with info whose id is 42
								// the query becomes "&from_pos=0&draw_id=42", and without info it
								// is just "&from_pos=0".
								RoomManager
										.getPlayManager()
										.refresh();
								KRoomPlayInfo playInfo =
										RoomManager
												.getPlayManager()
												.getPlayInfo();
								String params = playInfo != null
										? "&from_pos=0&draw_id=" + playInfo.id
										: "&from_pos=0";
								WebDialog.Companion.newInstance(
										ApiConfig.WEB_DRAW + params,
										1.32F,
										config.closeWhenTouchOutside()
								)
										.show(
												activity.getSupportFragmentManager(),
												"WebDialog"
										);
								break;
							case 3:
								HSingApplication application =
										HSingApplication.getInstance();
								// Started from the application context through ActivityLauncher,
								// not from the passed activity.
								Intent intent = new Intent(
										application,
										CoupleActivity.class
								);
								ActivityLauncher.startActivity(
										HSingApplication
												.getInstance(),
										intent
								);
						}
					} else if (config.isWindowFloat()) {
						FloatWindowManager floatWindowManager = RoomManager.getFloatWindowManager();
						floatWindowManager.show(config);
					} else {
						CharSequence game_match_url = config.game_match_url;
						// A non-empty game_match_url makes the user pick a mode first; the method
						// still returns 0 at once, before any choice is made.
						boolean condition = game_match_url != null
								&& game_match_url.length() != 0;
						if (condition) {
							final GameMatchModeDialog dialog = new GameMatchModeDialog();
							dialog.setOnModeSelectListener(
									new GameMatchModeDialog.OnModeSelectListener() {
										@Override
										public void onModeSelected(boolean isNeedFloatWindow) {
											// true opens target_url; false opens game_match_url,
											// which openConfigItem sends to its manager branch
											// because the two URLs match.
											if (isNeedFloatWindow) {
												openConfigItem(activity, config, config.target_url);
											} else {
												openConfigItem(activity, config, config.game_match_url);
											}
										}
									}
							);
							dialog.show(
									activity.getSupportFragmentManager(),
									"GameMatchDialog"
							);
						} else {
							openConfigItem(activity, config, config.target_url);
						}
					}

					return 0;
				}
			}

			return 3;
		} else if (LiveRoomEntry
				.Companion
				.getInstance()
				.isInLiveRoom()) {
			// ViewModelProvider returns the LiveDynamicConfigViewModel held by the live service's
			// store owner, creating one there if none exists, so the list read is the one the live
			// room fills.
			ViewModelStoreHolder owner = LiveRoomService.Companion.getInstance().getViewModelStoreOwner();
			LiveDynamicConfigViewModel viewModel =
					new ViewModelProvider(owner)
							.get(
									LiveDynamicConfigViewModel.class
							);
			List<LiveActivityBean> configs = (List<LiveActivityBean>)
					viewModel.getListData().getValue();
			// A list that is not yet loaded (null value) falls through to 3, the same as no match.
			if (configs != null) {
				for (LiveActivityBean dyConfig: configs) {
					if (dyConfig.getTarget_url() != null) {
						String targetUrl1 = dyConfig.getTarget_url();
						if (StringsKt.contains(targetUrl1, targetUrlIncludes, false)) {
							// A web page opens only when the app link router returns false; a
							// match returns 0 either way.
							if (!Banner.goToAppUrl(dyConfig.getTarget_url(), false)) {
								// A ratio of exactly 0 starts ActivityWebActivity with the URL and
								// adds extra_full_web only for kara items; any other ratio sizes a
								// WebDialog, always passing true where the room branch passes
								// closeWhenTouchOutside().
								boolean useWebDialog = dyConfig.getRatio() == 0.0F;
								if (useWebDialog) {
									HSingApplication application1 =
											HSingApplication.getInstance();
									Intent intent = new Intent(
											application1,
											ActivityWebActivity.class
									);
									intent.putExtra(
											"base_webview_url",
											dyConfig.getTarget_url()
									);
									if (dyConfig.isKara()) {
										intent.putExtra("extra_full_web", true);
									}

									ActivityLauncher.startActivity(
											HSingApplication.getInstance(),
											intent
									);
								} else {
									WebDialog.Companion webDialog =
											WebDialog.Companion;
									String targetUrl2 = dyConfig.getTarget_url();
									webDialog.newInstance(
													targetUrl2,
													dyConfig.getRatio(),
													true
											)
											.show(
													activity.getSupportFragmentManager(),
													"WebDialog"
											);
								}
							}

							return 0;
						}
					}
				}
			}

			return 3;
		} else {
			return 1;
		}
	}

	/**
	 * Without both room info and a current room it reports onPageResult(1, -1) and shows nothing.
	 * In PK mode without an auto-selected gift, it shows a user picker at the bottom of view
	 * instead (80 is Gravity.BOTTOM), and the panel appears only after a user other than oneself
	 * is picked.
	 */
	public final void showGiftPanel(
			final View view,
			final Activity activity,
			String key,
			GiftSendListener listener
	) {
		KRoomInfo info = KRoomDataHelper.getRoomInfo();
		KRoom room = KRoomHandler.getInstance().getCurrentRoom();
		if (room == null || info == null) {
			listener.onPageResult(1, -1);
			return;
		}

		KMicItem myMic = KMicJNI.getCurrentMic();
		if (micPanel == null) {
			micPanel = new KtvGiftDialog(activity, info.getRoomId(), room.isRadio());
		} else {
			micPanel.resetSelection();
		}

		micPanel.setPkMode(info.getMode());
		if (myMic != null) {
			// A chorus flag of 0 makes the mic's uid the pending one; any other value sets -1.
			micPanel.setPendingUid(myMic.getPropers().getChorus_v1() == 0 ? myMic.getUid() : -1);
		}

		// Checks run in the order seat mode, radio mode, PK, chorus, then the fallback, and the
		// first true one sets the target; the seat lists are copied into new ArrayLists before
		// being handed over.
		if (RoomManager.getModeHelper().isSeatMode()) {
			micPanel.updateTarget(0, null);
			micPanel.setSeatList(3, new ArrayList(RoomManager.getSeatManager().getSeatList()));
		} else if (RoomManager.getModeHelper().isRadioMode()) {
			ArrayList<KRoomRadioSeatInfo> seats = new ArrayList(RoomManager.getRadioManager().getRadioSeatList());
			micPanel.updateTarget(0, null);
			micPanel.setSeatList(3, seats);
		} else if (KMicJNI.getPKStatus() == 1) {
			// A positive auto-selected gift together with a current mic targets the mic's user
			// directly and skips the picker.
			if (micPanel.getAutoSelectGift2() > 0 && myMic != null) {
				micPanel.updateTarget(2, KRoomDataHelper.getUserInfo(myMic.getUid()));
			} else {
				MicUserPopup dlg = new MicUserPopup(activity);
				dlg.setOnUserSelectedListener(new OnUserSelectedListener() {
					@Override
					public void onUserSelected(int pos, KRoomUserInfo info) {
						// Picking oneself shows a short toast (0 is Toast.LENGTH_SHORT) and leaves
						// the panel hidden.
						if (info.getUid() == HSingApplication.getInstance().getMyUid()) {
							Toast
									.makeText(
											HSingApplication.getInstance(),
											ResourceProvider.getInstance().getString(
													R.string.cannot_post_gift_to_self
											),
											0
									)
									.show();
							return;
						}
						getMicPanel().updateTarget(2, info);
						getMicPanel().show();
					}
				});
				dlg.showAtLocation(view, 80, 0, 0);
				// The key and listener are set now even though the panel is hidden; show() runs
				// later from the picker callback.
				micPanel.setGiftInputState(key, listener);
				return;
			}
		} else if (RoomManager.getModeHelper().isChorus(myMic)) {
			KRoomUserInfo myInfo = KRoomDataHelper.getUserInfo(myMic.getUid());
			KRoomUserInfo partnerInfo = KRoomDataHelper.getUserInfo(myMic.getPropers().getPartner_v1());
			if (myMic.isMyMic()) {
				if (partnerInfo != null) {
					micPanel.updateTarget(1, partnerInfo);
				}
			} else if (myMic.getPropers().getPartner_v1() == HSingApplication.getInstance().getMyUid()) {
				if (myInfo != null) {
					micPanel.updateTarget(1, myInfo);
				}
			} else {
				ArrayList<KRoomRadioSeatInfo> seatList = new ArrayList<>();
				if (myInfo != null && myInfo.getUid() != HSingApplication.getInstance().getMyUid()) {
					seatList.add(KRoomRadioSeatInfo.transformKUserInfo(myInfo));
					seatList.get(seatList.size() - 1).position = 0;
				}

				if (partnerInfo != null && partnerInfo.getUid() != HSingApplication.getInstance().getMyUid()) {
					seatList.add(KRoomRadioSeatInfo.transformKUserInfo(partnerInfo));
					seatList.get(seatList.size() - 1).position = 1;
				}

				micPanel.updateTarget(0, null);
				micPanel.setSeatList(3, seatList);
			}
		} else {
			// In any other state the target is cleared to type 0 with no user.
			micPanel.updateTarget(0, null);
		}

		// Shown first, then given the key and listener, which is the reverse of the order on the
		// picker path.
		micPanel.show();
		micPanel.setGiftInputState(key, listener);
	}

	/**
	 * Reuses a single LiveSendGiftDialog, pointing it at userInfo with the given key and listener
	 * before each show.
	 */
	public final void showLiveGiftDialog(
			AppCompatActivity activity,
			LRoomUserInfo userInfo,
			String key,
			GiftSendListener listener
	) {
		if (liveGiftDialog == null) {
			liveGiftDialog = new LiveSendGiftDialog();
		}

		LiveSendGiftDialog dialog = liveGiftDialog;
		dialog.updateUser(userInfo, false, 1, 0);
		dialog.setListener(key, listener);
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		dialog.show(fragmentManager, "LiveSendGiftDialog");
	}

	/**
	 * The GiftCallback is bound to the activity of the first call only; later calls with another
	 * activity reuse that first window.
	 */
	public final void showGiftDialog(Activity activity, String key, GiftSendListener listener) {

		if (giftDialog == null) {
			giftDialog = new GiftPopWindow(activity, new GiftCallback(activity));
		} else {
			giftDialog.resetSelection();
		}

		giftDialog.show();
		giftDialog.setGiftInputState(key, listener);
	}

	/**
	 * Releases only the panels that were ever created; the fields keep their references
	 * afterwards.
	 */
	@Override
	protected void onCleared() {
		super.onCleared();
		if (giftDialog != null) {
			giftDialog.release();
		}

		if (micPanel != null) {
			micPanel.release();
		}

		if (liveGiftDialog != null) {
			liveGiftDialog.onDestroy();
		}

	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to the type parameter is erased, so the throwable passes through unchanged; the
		// RuntimeException return type lets callers write "throw sneakyThrow(...)".
		throw (T) thrown;
	}
}
