package settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.fragment.app.FragmentManager;

import JNI.pack.KRoomDataHelper;
import JNI.pack.KRoomJNI;

import com.google.gson.Gson;
import com.hou.ev.R;
import com.quavovo.hsing.activity.StarVoiceMatchSettingsActivity;
import com.quavovo.hsing.model.FriendsSongMenuGiftItem;
import com.quavovo.hsing.model.QuickSpeechResp;
import com.quavovo.hsing.room.live.bean.GiftRepeatData;
import com.quavovo.hsing.utils.GiftManager;
import com.quavovo.hsing.utils.KRoomHandler;
import com.quavovo.hsing.views.QuickSpeechLoader;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.KMicItem;
import com.quavovo.hsing.model.KRoom;
import com.quavovo.hsing.model.KRoomUserInfo;
import com.quavovo.hsing.ui.gift.GiftPopWindow;
import com.quavovo.hsing.views.ConfirmDialog;
import com.quavovo.hsing.views.ToastHelper;
import com.quavovo.hsing.ui.photopicker.entity.Item;


import JNI.pack.KMicJNI;
import app.util.ActivityLauncher;
import app.util.GuideManager;
import app.util.PreferenceStore;
import share.ShareDialog;
import listener.SingControlListener;
import playback.PlayTimeProvider;
import app.dialog.DialogClickListener;
import app.radio.RadioManager;
import app.util.ApiConfig;
import kotlin.Unit;
import net.HttpClient;
import io.KtvGiftDialog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screens that the K room's settings and dialogs are shown over.
 */
public class SettingsManager {

    private static final String KROOM_PAGE = "com.quavovo.hsing.activity.KRoomWrapperActivity";

    private static final SettingsManager INSTANCE = new SettingsManager();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    private int barrageCount;

    /** How many barrage messages the user may still send in the room. */
    public void setBarrageCount(int count) {
        barrageCount = count;
    }

    /** The voice volume the user set, 0 to 1. */
    public float getVoiceVolume() {
        return PreferenceStore.getInstance().getVoiceVolume();
    }

    /** The volume of the room's background music and effects that the user set, 0 to 1. */
    public float getEffectVolume() {
        return PreferenceStore.getInstance().getFloat("key_effect_volume", 0.5f);
    }

    /** The application's context. */
    public Context getAppContext() {
        return HSingApplication.getAppContext();
    }

    /** The newest live activity, or null. */
    public Activity getCurrentActivity() {
        return ActivityLauncher.getCurrentActivity();
    }

    /** The fragment manager of the current activity, or null when it has none. */
    public FragmentManager getFragmentManager() {
        Activity activity = getCurrentActivity();
        return activity instanceof FragmentActivity ? ((FragmentActivity) activity).getSupportFragmentManager() : null;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GiftPopWindow<?> giftPanel;

    /**
     * Opens the gift panel over the current screen of room once the current click is handled (so
     * after a dialog that asks for it has closed), on the page of pageType, with the gift
     * selectGiftId picked when given. The panel is built once a screen.
     */
    public void openGiftPanel(KRoom room, int pageType, Integer selectGiftId) {
        if (room == null) {
            return;
        }
        mainHandler.post(() -> {
            Activity activity = getCurrentActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (giftPanel == null || giftPanel.getOwnerActivity() != activity) {
                if (giftPanel != null) {
                    giftPanel.release();
                }
                // The room's own panel, as GiftViewModel.showGiftPanel builds it (GiftCallback's panel sends to the playing work, not in the room).
                GiftPopWindow<?> panel = giftPanel = new KtvGiftDialog(activity, room.getRid(), room.isRadio());
                giftPanel.setOwnerActivity(activity);
                // The panel hears every gift sent (a work page's too): it goes with its screen.
                if (activity instanceof LifecycleOwner) {
                    ((LifecycleOwner) activity).getLifecycle().addObserver(new DefaultLifecycleObserver() {
                        @Override
                        public void onDestroy(LifecycleOwner owner) {
                            if (giftPanel == panel) {
                                panel.release();
                                giftPanel = null;
                            }
                        }
                    });
                }
            } else {
                giftPanel.resetSelection();
            }
            if (selectGiftId != null) {
                giftPanel.setAutoSelectGift2(selectGiftId);
            }
            giftPanel.selectGiftIndex(pageType);
            giftPanel.show();
        });
    }

    private SingControlListener singControls;
    private PlayTimeProvider playTimeProvider;
    private boolean scoring;
    private boolean chorusPartner;
    private int soundEffect;
    private boolean vip;

    /** The context the K room's YouTube view is built in: the current screen, else the application. */
    public Context getYoutubeContext() {
        Activity activity = getCurrentActivity();
        return activity != null ? activity : getAppContext();
    }

    /**
     * The signed-in user starts singing the song on the mic: its controls, its play clock and
     * whether it is scored are kept for the turn.
     */
    public void startRecord(SingControlListener controls, PlayTimeProvider clock, boolean scoring) {
        singControls = controls;
        playTimeProvider = clock;
        this.scoring = scoring;
    }

    /** Whether the signed-in user sings the turn as the chorus partner. */
    public void setChorusPartner(boolean partner) {
        chorusPartner = partner;
    }

    /** The singer's turn is over: its controls and clock are let go. */
    public void onMicLeft() {
        singControls = null;
        playTimeProvider = null;
        scoring = false;
        chorusPartner = false;
    }

    /** The sound effect the K room's singer has picked. */
    public void setSoundEffect(int effect) {
        soundEffect = effect;
    }

    /** Whether the signed-in user is a VIP now (VIP sound effects). */
    public void updateVipState(boolean vip) {
        this.vip = vip;
    }

    /** The K room's video stream has been let go; the settings keep nothing of the stream. */
    public void onRtmpDisconnected() {
    }

    /** A user of the K room picked to be seen: opens the user's page. */
    public void showUserCard(KRoomUserInfo user) {
        onUserSelected(user);
    }

    /** Asks, over the current screen, whether to stop the song the signed-in user sings; yes stops it. */
    public void showStopDialog(int messageRes) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        new ConfirmDialog(activity, activity.getString(messageRes)).showConfirm(() -> {
            stopYoutube();
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Stops the YouTube song on the mic when the signed-in user sings it: the user's mic item is removed. */
    public void stopYoutube() {
        KMicItem mic = KMicJNI.getCurrentMic();
        if (mic != null && mic.isMyMic()) {
            KMicJNI.removeItem(mic.getId(), 2);
        }
    }

    /** A user of the K room picked on a panel: opens the user's page. */
    public void onUserSelected(KRoomUserInfo user) {
        if (user != null) {
            app.util.NavUIHelper.openUserSpaceWithSource(user.getUid());
        }
    }

    /** Closes the gift panel if it is shown. */
    public void closeGiftPanel() {
        if (giftPanel != null && giftPanel.isShowing()) {
            giftPanel.dismiss();
        }
    }

    private int targetMode = -1;
    private int applyState;
    private List micList;
    private long repeatRequestId;

    /** The screen the K room shows on (the newest activity), or null. */
    public Activity getHostActivity() {
        return getCurrentActivity();
    }

    /** The fragment manager of the K room's screen, or null. */
    public FragmentManager getHostFragmentManager() {
        return getFragmentManager();
    }

    /** The mode the host asked the room to change to; -1 once the room changed mode. */
    public void setTargetMode(int targetMode) {
        this.targetMode = targetMode;
    }

    /** The room changed mode: the mode asked for is reached. */
    public void onModeChanged() {
        targetMode = -1;
    }

    /** The signed-in user's seat application (0: none). */
    public void setApplyState(int applyState) {
        this.applyState = applyState;
    }

    /** The room's mic list (the song queue) as the room last sent it. */
    public void onMicList(List micList) {
        this.micList = micList;
    }

    /** The room music's volume (0 to 100) the host set: kept and played at. */
    public void setMusicVolume(int volume) {
        PreferenceStore.getInstance().putFloat("key_music_volume", volume / 100f);
        RadioManager.getInstance().setPlaybackVolume(volume);
    }

    /** Asks whether uid is to leave its seat (the user's own) or be taken off it; on confirm it is done. */
    public void confirmLeaveSeat(int uid) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        boolean self = uid == KRoomDataHelper.getMyUid();
        new ConfirmDialog(activity, activity.getString(self ? R.string.leave_seat : R.string.kick)).showConfirm(() -> {
            if (self) {
                KRoomJNI.quitSeat();
            } else {
                KRoomJNI.kickSeat(uid);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Asks the host to confirm a change to mode with message; the confirm button runs listener, asks
     * the room for PK (1) or for leaving its mode (0), then the dialog closes.
     */
    public void showModeConfirm(int mode, String message, DialogClickListener listener) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity, message);
        dialog.setPositiveButton(activity.getString(R.string.confirm), (d, which) -> {
            listener.onClick(d, which);
            if (mode == 0 || mode == 1) {
                KRoomJNI.switchPK(mode);
            }
            d.dismiss();
        });
        dialog.setNegativeButton(activity.getString(R.string.cancel), (d, which) -> d.dismiss());
        dialog.show();
    }

    /** Asks the host to confirm dismissing the room's play; the confirm button runs listener, then the dialog closes. */
    public void showDismissConfirm(DialogClickListener listener) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        showModeConfirm(4, activity.getString(R.string.syvavia_dismiss), listener);
    }

    /** The room's gift challenge was switched off: the operation the room was entered for (extras op 1) is done. */
    public void closeGiftChallenge() {
        Bundle extras = KRoomHandler.getInstance().getExtras();
        if (extras != null) {
            extras.remove("op");
        }
    }

    /** Opens the star voice settings of the room, where the host turns star voice on. */
    public void openStarVoice() {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, StarVoiceMatchSettingsActivity.class));
        }
    }

    /** Sends the combo's gift once more: to the same receivers, in the same combo session. */
    public void sendRepeatGift(GiftRepeatData data) {
        if (data == null || data.getSelectGift() == null) {
            return;
        }
        FriendsSongMenuGiftItem gift = data.getSelectGift();
        KRoomJNI.sendGift(++repeatRequestId, gift.mId, Math.max(1, data.getSendGiftCount()), GiftManager.getInstance().calcTotalPrice(gift, 1),
                data.getReceiveUserId(), data.getUids() == null ? "" : data.getUids(), data.getRepeatSession() == null ? "" : data.getRepeatSession(),
                0, new HashMap<>());
    }

    /** Loads the K room rid's quick messages (RoomText.getQuickMessages); the callback hears them on the main thread. */
    public void loadQuickSpeeches(int rid, QuickSpeechLoader.Callback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("rid", rid);
        params.put("room_type", 1);
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        HttpClient.request(ApiConfig.BASE_URL, "RoomText.getQuickMessages", HttpClient.HttpMethod.GET, params,
                (status, result, requestId, extra) -> {
                    if (status < 200 || status > 299 || result == null) {
                        return;
                    }
                    try {
                        JSONObject data = new JSONObject(result).optJSONObject("response_data");
                        QuickSpeechResp resp = data == null ? null : new Gson().fromJson(data.toString(), QuickSpeechResp.class);
                        if (resp != null && resp.getList() != null) {
                            mainHandler.post(() -> callback.onLoaded(resp.getList()));
                        }
                    } catch (Exception e) {
                        // An answer that isn't a list of quick messages loads none.
                    }
                }, 0, null);
    }

    /** Finishes the K room's page if it is open. */
    public void closeKRoomPage() {
        Activity page = ActivityLauncher.findActivity(KROOM_PAGE);
        if (page != null) {
            page.finish();
        }
    }

    /**
     * The discount gift the server offers in the K room (gift gid at giveCoin coins for user): a
     * one-button message dialog over the current screen.
     */
    public void showDiscountGiftDialog(int gid, int giveCoin, int salt, String sign, KRoomUserInfo user) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity, activity.getString(R.string.discount_gift_offer, user != null ? user.getNick() : "", giveCoin));
        dialog.setPositiveButton(activity.getString(R.string.i_know), (d, which) -> d.dismiss());
        dialog.setSingleButton();
        dialog.show();
    }

    /** The newest activity, or null. */
    public Activity getTopActivity() {
        return ActivityLauncher.getTopActivity();
    }

    /** A tip with one button over the newest screen. */
    public void showTipDialog(String text) {
        Activity activity = getTopActivity();
        if (activity == null) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity, text);
        dialog.setPositiveButton(activity.getString(R.string.i_know), (d, which) -> d.dismiss());
        dialog.setSingleButton();
        dialog.show();
    }

    /** Tells a user who may not take the K room's host seat so. */
    public void showNoHostPermissionTip() {
        ToastHelper.show(getAppContext(), R.string.no_host_permission_tip);
    }

    /** Asks the K room for its host seat (a mic of type 1). */
    public void requestHostSeat() {
        KRoomJNI.createMic(1, "", "");
    }

    /**
     * The menu of the K room's host seat (mid, held by uid; self when it is this user's). The room
     * service takes no leave or removal of the host here, so the menu opens the host's card.
     */
    public void showHostMenu(boolean self, int mid, int uid) {
        showUserCard(KRoomDataHelper.getUserInfo(uid));
    }

    /**
     * Picks a user to hold the radio seat at position (type 2). The room service takes no seating of
     * another user here, so nothing is asked.
     */
    public void showHoldPeople(int type, int position, KRoomUserInfo user) {
    }

    /** Redraws the host's panel; the host's menu is the user card (showHostMenu), so there is none to redraw. */
    public void refreshHostPanel() {
    }

    /** Shares the K room's screenshot, uploaded to url, through the system's share sheet. */
    public void shareScreenshot(Item item, String url) {
        Activity activity = getTopActivity();
        if (activity != null) {
            new ShareDialog(url, activity, null).show();
        }
    }

    /** The order-song button was tapped: the K room's guide step of ordering a song (11) is done. */
    public void onOrderSongClick() {
        GuideManager.getInstance().finishStep(11);
    }
}
