/*
 * Tracks the current user's online-award box for a live room and exposes it as LiveData: a (count,
 * remaining seconds) pair plus a separate enabled flag. Box values arrive through two room
 * callbacks, one reading the user's properties after an audience update and one handling a
 * full-state result. Both store the values with postBoxState and then call startCountdown, which
 * replaces any running RxJava ticker with a new one that counts seconds down on the main thread.
 * The fields boxCount and boxCountdown are shared by those callbacks, the ticker and
 * getCurrentBoxState. onCleared disposes the ticker and resets the state to zero.
 */
package live.viewmodel;

import JNI.pack.LiveRoomJNI;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.coroutines.LiveDialogHelperProvider;
import app.coroutines.LiveRoomEventDispatcher;
import app.coroutines.LiveRoomListener;
import app.event.LiveRoomListenerDefaults;
import hh.ViewUtils;
import app.util.DateUtils;
import app.util.StringFormatter;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.LGiftInfo;
import com.quavovo.hsing.model.LMicItem;
import com.quavovo.hsing.model.LRoomUserInfo;
import com.quavovo.hsing.room.live.base.LiveDialogHelper;
import com.quavovo.hsing.room.live.bean.LivePkInviteInfo;
import com.quavovo.hsing.room.live.bean.LivePkUpdateInfo;
import com.quavovo.hsing.room.live.bean.LivePkUserInfo;
import com.quavovo.hsing.room.live.bean.LiveRoomRedPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import org.json.JSONObject;

/**
 * This holds the online-award box state for the current user: count, countdown and days, plus an
 * enabled flag. Only onJoinSuccess and onLiveFullState have their own handling.
 * onLiveMessageReceived and onLiveLevelChanged go to LiveRoomListenerDefaults, and every other
 * callback is forwarded to LiveRoomEventDispatcher with this listener as the first argument.
 */
public final class LiveOnlineAward extends ViewModel implements LiveRoomListener {
    /**
     * Written only through postValue in postBoxState, so observers get values on the main thread,
     * and several quick posts can collapse into the last one.
     */
    private final MutableLiveData<Pair<Integer, Long>> boxStateData = new MutableLiveData<>();
    /**
     * Holds no value until setAwardEnabled is first called; isAwardEnabled treats that empty state
     * as false.
     */
    private final MutableLiveData<Boolean> awardEnabledData = new MutableLiveData<>();
    /**
     * boxCount and boxCountdown are set synchronously in postBoxState, so they can run ahead of
     * what boxStateData observers have received.
     */
    private int boxCount = 0;
    /**
     * Also the start value for the next ticker: startCountdown reads it once, when it builds the
     * interval.
     */
    private long boxCountdown = 0;
    /**
     * Filled from the user's properties or from the box_days key of a full-state extra. It is not
     * part of the LiveData pair, so readers must poll getBoxDays.
     */
    private int boxDays = 0;
    /**
     * Null before the first start. Each start and cancelCountdown dispose it before replacing it
     * or resetting state.
     */
    private io.reactivex.rxjava3.disposables.Disposable countdownDisposable;

    /**
     * Built from the fields, not from boxStateData, so it already includes values that were posted
     * but not yet delivered.
     */
    public final Pair<Integer, Long> getCurrentBoxState() {
        return new Pair<>(boxCount, boxCountdown);
    }

    public final int getBoxDays() {
        return boxDays;
    }

    public final MutableLiveData<Pair<Integer, Long>> getBoxState() {
        return boxStateData;
    }

    public final MutableLiveData<Boolean> getAwardEnabled() {
        return awardEnabledData;
    }

    public final boolean isAwardEnabled() {
        // getValue stays null until a value is delivered. Because setAwardEnabled posts, a call
        // made right after it may still return the old value.
        Boolean value = awardEnabledData.getValue();
        return value != null && value;
    }

    public final void setAwardEnabled(boolean enabled) {
        // postValue can be called from any thread, but the new value is applied later on the main
        // thread.
        awardEnabledData.postValue(enabled);
    }

    @Override
    protected void onCleared() {
        // Stops the ticker so its main-thread callbacks end with the ViewModel, and posts (0, 0)
        // as the final state.
        cancelCountdown();
    }

    // Ticks once per second and posts the remaining seconds of the current box.
    private void startCountdown() {
        // With no boxes left there is nothing to count down: any running ticker is stopped and the
        // stored state is posted again unchanged.
        if (boxCount <= 0) {
            if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                countdownDisposable.dispose();
            }
            postBoxState(boxCount, boxCountdown);
        } else {
            if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                countdownDisposable.dispose();
            }
            // Captured once, so every tick subtracts from the same start value even though
            // postBoxState overwrites boxCountdown on each tick.
            long initial = boxCountdown;
            // intervalRange emits 1 through initial, the first value at once and then one per
            // second, and completes after the last. For initial = 3 the ticker posts countdowns 2,
            // 1, 0. A countdown of 0 emits nothing, and a negative one makes intervalRange throw
            // IllegalArgumentException.
            io.reactivex.rxjava3.core.Observable<Long> ticker = io.reactivex.rxjava3.core.Observable.intervalRange(1L, initial, 0L, 1L, TimeUnit.SECONDS)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
            // boxCount is read from the field on each tick rather than captured, while the
            // countdown comes from the captured start value.
            countdownDisposable = ticker.subscribe(tick -> postBoxState(boxCount, initial - tick));
        }
    }

    /**
     * Single writer for box state. The fields are updated first, so getCurrentBoxState and the
     * next startCountdown see the new values immediately; the pair is then posted for observers.
     */
    private void postBoxState(int count, long countdown) {
        boxCount = count;
        boxCountdown = countdown;
        boxStateData.postValue(new Pair<>(count, countdown));
    }

    private void cancelCountdown() {
        // Guarded because the ticker may never have been started or may already have completed.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        postBoxState(0, 0);
    }

    @Override
    public void onAudienceUpdatedLive(int type, JSONObject extra, List<LRoomUserInfo> audience) {
        // Uses the LRoomUserInfo that LiveRoomJNI.c returns for the app's current uid. The
        // callback's type, extra and audience arguments are not read.
        LRoomUserInfo audiInfo = LiveRoomJNI.c(HSingApplication.getInstance().getUid());
        // A null result leaves the box state and any running ticker as they were.
        if (audiInfo == null) {
            return;
        }
        Log.d("LiveOnlineAward", "onJoinSuccess: " + audiInfo.getPropers().getBoxcnt() + " " + audiInfo.getPropers().getBox_countdown());
        // Must be stored before startCountdown, because the ticker starts from boxCountdown. A
        // property count of 0 or less posts the state without starting a ticker.
        postBoxState(audiInfo.getPropers().getBoxcnt(), audiInfo.getPropers().getBox_countdown());
        startCountdown();
        // Set after the ticker restarts; it does not change the posted pair.
        boxDays = audiInfo.getPropers().getBox_days();
    }

    @Override
    public void onLiveFullState(int subcode, int boxcnt, int boxidx, int timeout, int countdown, JSONObject extra) {
        // Non-zero subcodes only show a tip and leave the state and ticker alone: 1 shows the over
        // message, 2 shows the wait message, and any other value is ignored.
        if (subcode != 0) {
            if (subcode == 1) {
                LiveDialogHelperProvider.getLiveDialogHelper().showTip(ViewUtils.str(R.string.get_treasure_over));
                return;
            } else {
                if (subcode != 2) {
                    return;
                }
                // The tip text joins the first two entries of DateUtils.toTimeParts for the
                // countdown argument with a colon.
                String[] timeParts = DateUtils.toTimeParts(countdown);
                LiveDialogHelper liveDialogHelper = LiveDialogHelperProvider.getLiveDialogHelper();
                liveDialogHelper.showTip(StringFormatter.format(ViewUtils.str(R.string.get_treasure_after_time), timeParts[0] + ":" + timeParts[1]));
                return;
            }
        }
        // optInt returns 0 when box_days is missing or not numeric, and a null extra also gives 0.
        boxDays = extra != null ? extra.optInt("box_days") : 0;
        // The timeout is handed to the dialog helper and is not kept in this ViewModel's state.
        LiveDialogHelperProvider.getLiveDialogHelper().setBoxTimeout(timeout);
        // Example: boxcnt 2 and countdown 60 post (2, 60); the new ticker then posts 59 down to 0,
        // one value per second.
        postBoxState(boxcnt, countdown);
        startCountdown();
    }

    @Override
    public void onLiveCounterUpdated(int type, String msg, int value, JSONObject obj) {
        // This forwarder and those below it pass this listener first so the dispatcher can act on
        // it. None of them change box state or the countdown.
        LiveRoomEventDispatcher.onRoomCount(this, type, msg, value, obj);
    }

    @Override
    public void onLiveUsersUpdated(List list, JSONObject jSONObject) {
        // onLiveUsersRefreshed ends in the same onUserListRefresh call with the same arguments.
        LiveRoomEventDispatcher.onUserListRefresh(this, list, jSONObject);
    }

    @Override
    public void onLiveUsersRefreshed(List list, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onUserListRefresh(this, list, jSONObject);
    }

    @Override
    public void onLiveTextUpdated(int i, String str, String str2) {
        LiveRoomEventDispatcher.onRoomTextPair(this, i, str, str2);
    }

    @Override
    public void onRedPacketsUpdated(ArrayList arrayList, JSONObject jSONObject) {
        // onRedPacketListUpdated uses the same onRedPacketUpdate handler.
        LiveRoomEventDispatcher.onRedPacketUpdate(this, arrayList, jSONObject);
    }

    @Override
    public void onRedPacketSent(int i, String str, LiveRoomRedPacket liveRoomRedPacket, JSONObject jSONObject) {
        // onRedPacketUpdated uses the same onRedPacketDetail handler.
        LiveRoomEventDispatcher.onRedPacketDetail(this, i, str, liveRoomRedPacket, jSONObject);
    }

    @Override
    public void onCountSet(int i, int i2, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRoomCounter(this, i, i2, jSONObject);
    }

    @Override
    public void onLiveStatusChanged(int i, int i2, JSONObject jSONObject) {
        // onLiveIdsUpdated routes to this same onRoomState handler.
        LiveRoomEventDispatcher.onRoomState(this, i, i2, jSONObject);
    }

    @Override
    public void onLiveDataReceived(JSONObject jSONObject) {
        // onRoomStateRefreshed uses the same onRoomAlert handler.
        LiveRoomEventDispatcher.onRoomAlert(this, jSONObject);
    }

    @Override
    public void onLiveMessageReceived(int i, JSONObject jSONObject) {
        LiveRoomListenerDefaults.onLiveMessageReceived(this, i, jSONObject);
    }

    @Override
    public void onLiveSettingChanged(int i, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRoomSwitch(this, i, jSONObject);
    }

    @Override
    public void onLiveNoticeReceived(JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRoomRefresh(this, jSONObject);
    }

    @Override
    public void onLiveLevelChanged(int i, int i2, JSONObject jSONObject) {
        LiveRoomListenerDefaults.onLiveLevelChanged(this, i, i2, jSONObject);
    }

    @Override
    public void onLiveEventTriggered(int i, int i2, int i3, String str, JSONObject jSONObject) {
        // The three int codes, the text and the extra are passed through in their original order.
        LiveRoomEventDispatcher.onRoomBroadcast(this, i, i2, i3, str, jSONObject);
    }

    @Override
    public void onLiveSignal(int i, int i2, String str, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRoomAction(this, i, i2, str, jSONObject);
    }

    @Override
    public void onLiveCodeReceived(int i, int i2, String str) {
        LiveRoomEventDispatcher.onRoomCode(this, i, i2, str);
    }

    @Override
    public void onLiveIdsUpdated(int i, int i2, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRoomState(this, i, i2, jSONObject);
    }

    @Override
    public void onMicsUpdated(List list, int i, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onListUpdate(this, list, i, jSONObject);
    }

    @Override
    public void onUserBlocked(LRoomUserInfo liveRoomUserInfo, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onUserNotice(this, liveRoomUserInfo, jSONObject);
    }

    @Override
    public void onUserBanned(LRoomUserInfo liveRoomUserInfo, JSONObject jSONObject) {
        // onUserBanned, onUserUnbanned and onUserStateChanged all end in onUserChanged, so the
        // dispatcher cannot tell them apart by the method it receives.
        LiveRoomEventDispatcher.onUserChanged(this, liveRoomUserInfo, jSONObject);
    }

    @Override
    public void onUserUnbanned(LRoomUserInfo liveRoomUserInfo, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onUserChanged(this, liveRoomUserInfo, jSONObject);
    }

    @Override
    public void onUserWarned(LRoomUserInfo liveRoomUserInfo, int i, int i2, String str, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onUserMessage(this, liveRoomUserInfo, i, i2, str, jSONObject);
    }

    @Override
    public void onUserEvicted(LRoomUserInfo liveRoomUserInfo, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onUserEntered(this, liveRoomUserInfo, jSONObject);
    }

    @Override
    public void onUserMoved(LRoomUserInfo fromMic, LRoomUserInfo toMic, JSONObject extra) {
        // onUserPairSync uses the same onUserPair handler.
        LiveRoomEventDispatcher.onUserPair(this, fromMic, toMic, extra);
    }

    @Override
    public void onUserPairMessage(LRoomUserInfo fromUser, LRoomUserInfo toUser, int i, String str, JSONObject extra) {
        LiveRoomEventDispatcher.onUserMessagePair(this, fromUser, toUser, i, str, extra);
    }

    @Override
    public void onUserLiveEvent(LRoomUserInfo user, int i, int i2, JSONObject extra) {
        // onUserIntStatus also maps to onUserStatus, with the user first.
        LiveRoomEventDispatcher.onUserStatus(this, user, i, i2, extra);
    }

    @Override
    public void onUserIntEvent(int i, LRoomUserInfo user, int i2, JSONObject extra) {
        // The leading int stays ahead of the user, unlike the onUserStatus argument order.
        LiveRoomEventDispatcher.onUserSeat(this, i, user, i2, extra);
    }

    @Override
    public void onUserRewarded(int i, int i2, LRoomUserInfo user, JSONObject extra) {
        LiveRoomEventDispatcher.onUserAction(this, i, i2, user, extra);
    }

    @Override
    public void onUserIntStatus(LRoomUserInfo user, int i, int i2, JSONObject extra) {
        LiveRoomEventDispatcher.onUserStatus(this, user, i, i2, extra);
    }

    @Override
    public void onUserPairListUpdated(LRoomUserInfo liveRoomUserInfo, LRoomUserInfo liveRoomUserInfo2, JSONObject jSONObject, List list) {
        // Both users, the extra and the list are passed through in that order.
        LiveRoomEventDispatcher.onUserGroupUpdate(this, liveRoomUserInfo, liveRoomUserInfo2, jSONObject, list);
    }

    @Override
    public void onUserAssignedSeat(int i, LRoomUserInfo liveRoomUserInfo, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onUserTag(this, i, liveRoomUserInfo, jSONObject);
    }

    @Override
    public void onUserStateChanged(LRoomUserInfo liveRoomUserInfo, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onUserChanged(this, liveRoomUserInfo, jSONObject);
    }

    @Override
    public void onUserAdmitted(LRoomUserInfo liveRoomUserInfo) {
        LiveRoomEventDispatcher.onUserRemoved(this, liveRoomUserInfo);
    }

    @Override
    public void onUserIntPair(LRoomUserInfo userA, int relation, LRoomUserInfo userB) {
        LiveRoomEventDispatcher.onUserSwap(this, userA, relation, userB);
    }

    @Override
    public void onUserTacitGifts(LRoomUserInfo liveRoomUserInfo, int i, List list, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onUserGroup(this, liveRoomUserInfo, i, list, jSONObject);
    }

    @Override
    public void onGiftListUpdated(int type, int giftType, List list) {
        // onUsersSeated calls the same onUserListPage with identical arguments.
        LiveRoomEventDispatcher.onUserListPage(this, type, giftType, list);
    }

    @Override
    public void onUsersSeated(int type, int giftType, List list) {
        LiveRoomEventDispatcher.onUserListPage(this, type, giftType, list);
    }

    @Override
    public void onLiveNotified(int i, String str, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRoomTag(this, i, str, jSONObject);
    }

    @Override
    public void onLiveFlagChanged(int i, JSONObject jSONObject) {
        // onLiveAlerted uses the same onRoomEvent handler.
        LiveRoomEventDispatcher.onRoomEvent(this, i, jSONObject);
    }

    @Override
    public void onPkUserUpdated(LivePkUserInfo livePkUserInfo, LivePkUserInfo livePkUserInfo2, int i, JSONObject jSONObject) {
        // Both PK user infos and the int are forwarded unchanged.
        LiveRoomEventDispatcher.onPkUserChange(this, livePkUserInfo, livePkUserInfo2, i, jSONObject);
    }

    @Override
    public void onPkUpdated(LivePkUpdateInfo livePkUpdateInfo, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onPkUpdate(this, livePkUpdateInfo, jSONObject);
    }

    @Override
    public void onMicOccupied(LRoomUserInfo liveRoomUserInfo, LMicItem lMicItem) {
        // The user and the mic item go through as they are.
        LiveRoomEventDispatcher.onMicUserChange(this, liveRoomUserInfo, lMicItem);
    }

    @Override
    public void onMicsSwapped(LRoomUserInfo liveRoomUserInfo, LMicItem lMicItem, LMicItem lMicItem2) {
        // The user and both mic items are forwarded in their original order.
        LiveRoomEventDispatcher.onMicSwap(this, liveRoomUserInfo, lMicItem, lMicItem2);
    }

    @Override
    public void onLiveEnded() {
        LiveRoomEventDispatcher.onRoomClosed(this);
    }

    @Override
    public void onLiveStarted() {
        LiveRoomEventDispatcher.onRoomClosed(this);
    }

    @Override
    public void onCoinsUpdated(int i, JSONObject jSONObject) {
        // Coin updates reach onRoomStatus with their int and extra.
        LiveRoomEventDispatcher.onRoomStatus(this, i, jSONObject);
    }

    @Override
    public void onLiveAlerted(int i, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRoomEvent(this, i, jSONObject);
    }

    @Override
    public void onLiveStateSet(int i, int i2, JSONObject jSONObject) {
        // Both ints and the extra are forwarded in order.
        LiveRoomEventDispatcher.onRoomLevel(this, i, i2, jSONObject);
    }

    @Override
    public void onLiveModeChanged(int i, int i2, JSONObject jSONObject) {
        // Both ints and the extra are forwarded in order.
        LiveRoomEventDispatcher.onRoomMode(this, i, i2, jSONObject);
    }

    @Override
    public void onLiveInfoReceived(JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRoomJson(this, jSONObject);
    }

    @Override
    public void onRoomStateRefreshed(JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRoomAlert(this, jSONObject);
    }

    @Override
    public void onLiveTwoDataEvent(int i, String str, JSONObject jSONObject, JSONObject jSONObject2) {
        // Both JSON objects are forwarded in their original order.
        LiveRoomEventDispatcher.onRoomExtra(this, i, str, jSONObject, jSONObject2);
    }

    @Override
    public void onMicUserAssigned(LRoomUserInfo liveRoomUserInfo, int i, LMicItem lMicItem) {
        // The int stays between the user and the mic item.
        LiveRoomEventDispatcher.onMicAssign(this, liveRoomUserInfo, i, lMicItem);
    }

    @Override
    public void onPkInviteListUpdated(LivePkInviteInfo livePkInviteInfo, List list, List list2, JSONObject jSONObject) {
        // The invite info and both lists are forwarded together with the extra.
        LiveRoomEventDispatcher.onPkInviteList(this, livePkInviteInfo, list, list2, jSONObject);
    }

    @Override
    public void onPkInvited(int type, LivePkInviteInfo invite, JSONObject extra) {
        // The type int comes first, then the invite and the extra.
        LiveRoomEventDispatcher.onPkInvite(this, type, invite, extra);
    }

    @Override
    public void onPkInvitesUpdated(List list, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onListEvent(this, list, jSONObject);
    }

    @Override
    public void onLiveTextReceived(int i, String str, JSONObject jSONObject) {
        // The int, the text and the extra are passed through in that order.
        LiveRoomEventDispatcher.onRoomText(this, i, str, jSONObject);
    }

    @Override
    public void onLiveTitleChanged(int i, String str) {
        LiveRoomEventDispatcher.onRoomMessage(this, i, str);
    }

    @Override
    public void onRedPacketCountdown(LiveRoomRedPacket liveRoomRedPacket, int i, int i2) {
        // Both ints from the countdown callback are passed along with the packet.
        LiveRoomEventDispatcher.onRedPacketCount(this, liveRoomRedPacket, i, i2);
    }

    @Override
    public void onRedPacketGrabbed(LiveRoomRedPacket liveRoomRedPacket, int i, int i2) {
        // The packet and both ints are forwarded in order.
        LiveRoomEventDispatcher.onRedPacketReceived(this, liveRoomRedPacket, i, i2);
    }

    @Override
    public void onRedPacketListUpdated(ArrayList arrayList, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRedPacketUpdate(this, arrayList, jSONObject);
    }

    @Override
    public void onRedPacketOpened(LiveRoomRedPacket liveRoomRedPacket, JSONObject jSONObject) {
        // The packet and its extra are forwarded unchanged.
        LiveRoomEventDispatcher.onRedPacketOpened(this, liveRoomRedPacket, jSONObject);
    }

    @Override
    public void onRedPacketReceived(LiveRoomRedPacket liveRoomRedPacket, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRedPacketClaimed(this, liveRoomRedPacket, jSONObject);
    }

    @Override
    public void onRedPacketUpdated(int i, String str, LiveRoomRedPacket liveRoomRedPacket, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRedPacketDetail(this, i, str, liveRoomRedPacket, jSONObject);
    }

    @Override
    public void onLiveGiftSent(LGiftInfo liveGiftInfo, LRoomUserInfo liveRoomUserInfo, LRoomUserInfo liveRoomUserInfo2, int i, List list, JSONObject jSONObject) {
        // The gift, both users, the int, the list and the extra are forwarded in order.
        LiveRoomEventDispatcher.onGiftSent(this, liveGiftInfo, liveRoomUserInfo, liveRoomUserInfo2, i, list, jSONObject);
    }

    @Override
    public void onTacitGiftsSent(int i, int i2, List list, int i3, JSONObject jSONObject) {
        // Both ints, the list, the third int and the extra keep their order.
        LiveRoomEventDispatcher.onRoomBatch(this, i, i2, list, i3, jSONObject);
    }

    @Override
    public void onUserConnected(LRoomUserInfo userA, LRoomUserInfo userB, JSONObject extra) {
        LiveRoomEventDispatcher.onUserInteraction(this, userA, userB, extra);
    }

    @Override
    public void onUserJoined(LRoomUserInfo user, JSONObject extra) {
        LiveRoomEventDispatcher.onUserJoin(this, user, extra);
    }

    @Override
    public void onUserFollowed(LRoomUserInfo user, JSONObject extra) {
        LiveRoomEventDispatcher.onUserInfo(this, user, extra);
    }

    @Override
    public void onUserPairAction(int i, LRoomUserInfo userA, LRoomUserInfo userB, JSONObject extra) {
        // The int stays ahead of the two users.
        LiveRoomEventDispatcher.onUserPairAction(this, i, userA, userB, extra);
    }

    @Override
    public void onUserPairGift(int i, int i2, LRoomUserInfo userA, LRoomUserInfo userB, JSONObject jSONObject) {
        // Both ints come before the two users.
        LiveRoomEventDispatcher.onUserPairUpdate(this, i, i2, userA, userB, jSONObject);
    }

    @Override
    public void onUserPairInvite(String str, LRoomUserInfo inviter, LRoomUserInfo invitee, JSONObject jSONObject) {
        // The string goes first, then the inviter and the invitee.
        LiveRoomEventDispatcher.onNamedUserPair(this, str, inviter, invitee, jSONObject);
    }

    @Override
    public void onUserPairSync(LRoomUserInfo userA, LRoomUserInfo userB, JSONObject extra) {
        // Same handler as onUserMoved.
        LiveRoomEventDispatcher.onUserPair(this, userA, userB, extra);
    }
}
