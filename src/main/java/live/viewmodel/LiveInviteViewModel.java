/*
 * Tracks the current user's room-invite quota and the wait before the next invite is allowed, and
 * decides whether an invite may go ahead. The quota has three parts: the total, the remaining
 * count and the countdown seconds. It is loaded from the user's properties in
 * onAudienceUpdatedLive and from successful invite responses in onLiveInfoReceived. Each load
 * restarts a one-second RxJava timer that lowers countdownSeconds toward zero. canInvite and
 * tryInviteJoin read that shared state, and only canInvite explains a refusal with a tip. All
 * other LiveRoomListener callbacks pass their arguments, with this instance, straight to
 * LiveRoomEventDispatcher or LiveRoomNotifier, and onCleared stops the timer.
 */
package live.viewmodel;

import JNI.pack.LiveRoomJNI;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.coroutines.LiveDialogHelperProvider;
import app.coroutines.LiveRoomEventDispatcher;
import app.coroutines.LiveRoomListener;
import app.coroutines.RxSchedulers;
import app.coroutines.ViewModelStoreHolder;
import app.event.LiveRoomNotifier;
import app.util.Logger;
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

import live.entry.LiveRoomService;

import org.json.JSONObject;

import hh.ViewUtils;

/**
 * Holds mutable invite state that is written by the timer subscriber and by listener callbacks,
 * and read by the gating methods.
 */
public final class LiveInviteViewModel extends ViewModel implements LiveRoomListener {
    /**
     * Total invite allowance. It is used only to fill in the limit tip text and never decides
     * whether an invite is allowed.
     */
    private int inviteTotal;
    /**
     * Invites still available. Both canInvite and tryInviteJoin refuse when it is zero or below.
     */
    private int inviteCount;
    /**
     * Seconds left before the next invite is allowed. The timer writes it once per tick, and
     * startCountdown sets it directly to 0 for a non-positive wait.
     */
    private long countdownSeconds;
    /**
     * Subscription of the running countdown. startCountdown disposes the old one before storing a
     * new one, so at most one timer writes countdownSeconds.
     */
    private io.reactivex.rxjava3.disposables.Disposable timerDisposable;
    /**
     * Taken from the shared ViewModelStore, so other code using the same store owner gets this
     * same TaskViewModel instance. It stays null when no owner is available.
     */
    private TaskViewModel inviteModel;

    public LiveInviteViewModel() {
        // When the service has no store owner, the constructor still succeeds but inviteModel is
        // left null.
        ViewModelStoreHolder runningContext = LiveRoomService.Companion.getInstance().getViewModelStoreOwner();
        if (runningContext != null) {
            inviteModel = new ViewModelProvider(runningContext).get(TaskViewModel.class);
        }
    }

    /**
     * Restarts the cooldown from the given number of seconds. It runs on every quota reload, even
     * when the new value equals the old one.
     */
    private final void startCountdown(long seconds) {
        io.reactivex.rxjava3.disposables.Disposable disposable = timerDisposable;
        // Cancels the previous timer first; otherwise an older timer would keep overwriting
        // countdownSeconds with its own stale values.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        // A zero or negative wait starts no timer. countdownSeconds is set to 0 here in that
        // case.
        if (seconds <= 0L) {
            countdownSeconds = 0L;
            return;
        }

        // intervalRange emits 1 through seconds, the first at once and then one per second. The
        // emission is asynchronous, so countdownSeconds keeps its old value until the first tick
        // arrives.
        io.reactivex.rxjava3.core.Observable<Long> observable = io.reactivex.rxjava3.core.Observable.intervalRange(1L, seconds, 0L, 1L, TimeUnit.SECONDS)
                .compose(RxSchedulers.transformers.schedulerTransformer());

        // Each tick stores the seconds left until the next invite is allowed.
        timerDisposable = observable
                .map(tick -> seconds - tick)
                .subscribe(remaining -> countdownSeconds = remaining);
    }

    /**
     * Shows the invite tip only when the checks pass. On refusal, canInvite has already shown its
     * own limit or wait tip, so nothing more is shown here.
     */
    public final void sendInviteMessage(String message) {
        if (canInvite()) {
            LiveDialogHelperProvider.getLiveDialogHelper().showInviteTip(message);
        }
    }

    /**
     * Runs the same two checks as canInvite but shows no tip, and returns false without calling
     * native code when either check fails. It does not change the counters; they change only when
     * the quota is reloaded.
     */
    public final boolean tryInviteJoin(String msg) {
        // Both conditions must hold: at least one invite remaining and a cooldown of zero or less.
        boolean canJoin = inviteCount > 0 && countdownSeconds <= 0;
        if (!canJoin) return false;

        // The boolean comes straight from the native call with 0 as the first argument, and is
        // returned unchanged.
        boolean result = LiveRoomJNI.inviteJoin(0, msg);
        return result;
    }

    /**
     * Checks the remaining count before the cooldown. With no invites left, the limit tip wins
     * even when a cooldown is also running.
     */
    public final boolean canInvite() {
        if (inviteCount <= 0) {
            LiveDialogHelper liveDialogHelper = LiveDialogHelperProvider.getLiveDialogHelper();
            String messageFormat = StringFormatter.format(
                    HSingApplication.getResString(R.string.live_invite_limit_tip), inviteTotal);
            liveDialogHelper.showTip(messageFormat);
            return false;
        }
        // Converts seconds to whole minutes, rounding up, so that any partial minute blocks the
        // invite. For example, 61 s gives 1.0167, which rounds to 2; 1 s gives 1; 0 s gives 0 and
        // passes.
        double remainingMinutes = countdownSeconds / 60.0;
        int remainingMinutesInt = (int) Math.ceil(remainingMinutes);
        // The timer never writes a negative value and startCountdown turns non-positive input into
        // 0, so this refuses exactly while countdownSeconds is positive.
        if (remainingMinutesInt > 0) {
            LiveDialogHelper liveDialogHelper = LiveDialogHelperProvider.getLiveDialogHelper();
            String messageFormat = StringFormatter.format(
                    HSingApplication.getResString(R.string.live_invite_next_timestamp_tip), remainingMinutesInt);
            liveDialogHelper.showTip(messageFormat);
            return false;
        }

        // Shows no tip on success; the caller decides what to show next.
        return true;
    }

    @Override
    public void onTacitGiftsSent(int i, int i2, List list, int type, JSONObject jsonObject) {
        // Like most callbacks below, this one only forwards its arguments together with this
        // instance.
        LiveRoomEventDispatcher.onRoomBatch(this, i, i2, list, type, jsonObject);
    }

    @Override
    public void onUsersSeated(int i, int i2, List list) {
        LiveRoomEventDispatcher.onRoomSnapshot(this, i, i2, list);
    }

    @Override
    public void onCountSet(int i, int type, JSONObject data) {
        LiveRoomEventDispatcher.onRoomLevel(this, i, type, data);
    }

    @Override
    public void onUserBanned(LRoomUserInfo user, JSONObject data) {
        LiveRoomEventDispatcher.onUserSignal(this, user, data);
    }

    @Override
    public void onUserWarned(
            LRoomUserInfo operator,
            int role,
            int flag,
            String note,
            JSONObject data
    ) {
        LiveRoomEventDispatcher.onUserMessage(this, operator, role, flag, note, data);
    }

    @Override
    public void onUserUnbanned(LRoomUserInfo user, JSONObject data) {
        // Routed to the same onUserJoin entry as onUserJoined, so the dispatcher receives both
        // events the same way.
        LiveRoomEventDispatcher.onUserJoin(this, user, data);
    }

    @Override
    public void onUserAssignedSeat(int i, LRoomUserInfo user, JSONObject data) {
        LiveRoomEventDispatcher.onUserTag(this, i, user, data);
    }

    @Override
    public void onRedPacketOpened(LiveRoomRedPacket packet, JSONObject data) {
        LiveRoomEventDispatcher.onRedPacketClaimed(this, packet, data);
    }

    /**
     * Ignores all three parameters. It reloads the quota from the current user's properties each
     * time the audience changes.
     */
    @Override
    public void onAudienceUpdatedLive(
            int i,
            JSONObject jsonObject,
            List<LRoomUserInfo> list
    ) {
        // Reads the invite quota from the current user's properties.
        LRoomUserInfo lRoomUserInfo = LiveRoomJNI.getUserInfo(HSingApplication.getInstance().getUserId());
        // A missing user record leaves the counters and the running timer as they were.
        if (lRoomUserInfo != null) {
            int inviteTotalCount = 0;
            int inviteCount = 0;
            String proper = lRoomUserInfo.getPropers().invite_total;
            // A property that is absent counts as 0. A non-numeric value makes parseInt throw
            // before any field is set, so the three values are either all updated or none are.
            if (proper != null) inviteTotalCount = Integer.parseInt(proper);
            proper = lRoomUserInfo.getPropers().invite_cnt;
            if (proper != null) inviteCount = Integer.parseInt(proper);
            // The local variables shadow the fields of the same names. The this-qualified
            // assignments below are what actually store the values.
            long countdownSeconds = 0;
            proper = lRoomUserInfo.getPropers().invite_countdown;
            if (proper != null) countdownSeconds = Long.parseLong(proper);
            this.inviteTotal = inviteTotalCount;
            this.inviteCount = inviteCount;
            // An absent countdown passes 0 here, which stops any running timer and clears the
            // cooldown at once.
            startCountdown(countdownSeconds);
            Logger.log(
                    "LiveInviteViewModel",
                    "onJoinSuccess " +
                            inviteTotalCount + " " +
                            inviteCount + " " +
                            countdownSeconds
            );
        }
    }

    @Override
    public void onRedPacketSent(int type, String label, LiveRoomRedPacket packet, JSONObject data) {
        LiveRoomEventDispatcher.onRedPacketInfo(this, type, label, packet, data);
    }

    @Override
    public void onRoomStateRefreshed(JSONObject jsonObject) {
        LiveRoomEventDispatcher.onRoomAlert(this, jsonObject);
    }

    @Override
    public void onMicsUpdated(List list, int i, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onListUpdate(this, list, i, jsonObject);
    }

    @Override
    public void onUserJoined(LRoomUserInfo user, JSONObject data) {
        LiveRoomEventDispatcher.onUserJoin(this, user, data);
    }

    @Override
    public void onLiveStatusChanged(int type, int status, JSONObject data) {
        LiveRoomEventDispatcher.onRoomState(this, type, status, data);
    }

    @Override
    public void onCoinsUpdated(int i, JSONObject data) {
        // One of two callbacks sent to LiveRoomNotifier instead of LiveRoomEventDispatcher; the
        // other is onLiveStateSet.
        LiveRoomNotifier.notifyIntData(this, i, data);
    }

    @Override
    public void onUserMoved(LRoomUserInfo user, LRoomUserInfo other, JSONObject data) {
        LiveRoomEventDispatcher.onUserInteraction(this, user, other, data);
    }

    @Override
    public void onLiveSettingChanged(int i, JSONObject data) {
        LiveRoomEventDispatcher.onRoomStatus(this, i, data);
    }

    /**
     * Handles the server's invite result. Only code 0 changes the stored quota; codes 1 and 2 show
     * tips built from the values already stored.
     */
    @Override
    public void onLiveInfoReceived(JSONObject json) {
        // A null payload returns before anything is logged.
        if (json == null) {
            return;
        }
        // optInt and optLong return 0 for missing keys. A reply without "code" therefore follows
        // the success branch and sets the counters to 0.
        int code = json.optInt("code");
        int totalCount = json.optInt("invite_total");
        int countCount = json.optInt("invite_cnt");
        long countdown = json.optLong("invite_countdown");
        switch (code) {
            case 0: {
                // Adopts all three returned values before the success tip, so a check made right
                // after the tip already sees the new count.
                this.inviteTotal = totalCount;
                this.inviteCount = countCount;
                // Restarts the cooldown from the server's value. The old timer is disposed inside
                // startCountdown.
                startCountdown(countdown);
                LiveDialogHelperProvider.getLiveDialogHelper().showTip(
                        ViewUtils.getString(R.string.invite_success)
                );
                break;
            }
            case 1: {
                LiveDialogHelper liveDialogHelper = LiveDialogHelperProvider.getLiveDialogHelper();
                // Fills the limit tip from the stored inviteTotal, not from totalCount in this
                // reply.
                String messageFormat = StringFormatter.format(
                        HSingApplication.getResString(R.string.live_invite_limit_tip), inviteTotal);
                liveDialogHelper.showTip(messageFormat);
                break;
            }
            case 2: {
                // Uses the stored countdownSeconds, not the reply's countdown, rounded up to
                // minutes as in canInvite. For example, 30 s shows 1 minute.
                int remainingMinutesInt = (int) Math.ceil(countdownSeconds / 60.0);
                LiveDialogHelper liveDialogHelper = LiveDialogHelperProvider.getLiveDialogHelper();
                String messageFormat = StringFormatter.format(
                        HSingApplication.getResString(R.string.live_invite_next_timestamp_tip), remainingMinutesInt);
                liveDialogHelper.showTip(messageFormat);
                break;
            }
            // Any other code changes nothing and shows no tip; it is only logged.
            default:
                break;
        }
        // Logs the raw reply values even when they were not adopted, so the log can differ from
        // the stored state.
        Logger.log(
                "LiveInviteViewModel",
                "onInviteJoin " +
                        code + " -> " + totalCount + " " + countCount + " " +
                        countdown
        );
    }

    @Override
    public void onMicOccupied(LRoomUserInfo occupant, LMicItem mic) {
        LiveRoomEventDispatcher.onMicUserChange(this, occupant, mic);
    }

    @Override
    public void onUserConnected(LRoomUserInfo user, LRoomUserInfo other, JSONObject data) {
        LiveRoomEventDispatcher.onUserTransfer(this, user, other, data);
    }

    @Override
    public void onLiveStateSet(int i, int code, JSONObject data) {
        // Goes to LiveRoomNotifier, like onCoinsUpdated, rather than to the event dispatcher.
        LiveRoomNotifier.notifyIntIntNotice(this, i, code, data);
    }

    @Override
    public void onLiveEventTriggered(int code, int type, int option, String extra, JSONObject data) {
        LiveRoomEventDispatcher.onRoomBroadcast(this, code, type, option, extra, data);
    }

    @Override
    public void onUserFollowed(LRoomUserInfo user, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onUserNotice(this, user, jsonObject);
    }

    @Override
    public void onLiveGiftSent(
            LGiftInfo gift,
            LRoomUserInfo sender,
            LRoomUserInfo receiver,
            int amount,
            List extras,
            JSONObject json
    ) {
        LiveRoomEventDispatcher.onGiftSent(this, gift, sender, receiver, amount, extras, json);
    }

    @Override
    public void onUserBlocked(LRoomUserInfo user, JSONObject data) {
        // Shares the onUserNotice entry with onUserFollowed; the dispatcher gets no extra argument
        // telling the two apart.
        LiveRoomEventDispatcher.onUserNotice(this, user, data);
    }

    @Override
    public void onUserEvicted(LRoomUserInfo user, JSONObject data) {
        LiveRoomEventDispatcher.onUserEntered(this, user, data);
    }

    @Override
    public void onLiveTextUpdated(int type, String value, String extra) {
        LiveRoomEventDispatcher.onRoomTextPair(this, type, value, extra);
    }

    @Override
    public void onLiveTitleChanged(int type, String title) {
        LiveRoomEventDispatcher.onRoomMessage(this, type, title);
    }

    @Override
    public void onRedPacketsUpdated(ArrayList list, JSONObject data) {
        // onRedPacketListUpdated uses the same onRedPacketUpdate entry with the same argument
        // shape.
        LiveRoomEventDispatcher.onRedPacketUpdate(this, list, data);
    }

    @Override
    public void onPkUpdated(LivePkUpdateInfo pk, JSONObject data) {
        LiveRoomEventDispatcher.onPkUpdate(this, pk, data);
    }

    @Override
    public void onLiveDataReceived(JSONObject jsonObject) {
        // Uses the same onRoomAlert entry as onRoomStateRefreshed.
        LiveRoomEventDispatcher.onRoomAlert(this, jsonObject);
    }

    @Override
    public void onUserPairAction(
            int type,
            LRoomUserInfo user1,
            LRoomUserInfo user2,
            JSONObject data
    ) {
        LiveRoomEventDispatcher.onUserPairAction(this, type, user1, user2, data);
    }

    @Override
    public void onLiveNoticeReceived(JSONObject jsonObject) {
        LiveRoomEventDispatcher.onRoomRefresh(this, jsonObject);
    }

    @Override
    public void onUserAdmitted(LRoomUserInfo user) {
        LiveRoomEventDispatcher.onUserRemoved(this, user);
    }

    @Override
    public void onUserPairMessage(
            LRoomUserInfo user1,
            LRoomUserInfo user2,
            int state,
            String message,
            JSONObject jsonObject
    ) {
        LiveRoomEventDispatcher.onUserMessagePair(this, user1, user2, state, message, jsonObject);
    }

    @Override
    public void onLiveCounterUpdated(
            int key,
            String value,
            int count,
            JSONObject jsonObject
    ) {
        LiveRoomEventDispatcher.onRoomCount(this, key, value, count, jsonObject);
    }

    @Override
    public void onLiveSignal(int type, int code, String extra, JSONObject data) {
        LiveRoomEventDispatcher.onRoomAction(this, type, code, extra, data);
    }

    @Override
    public void onUserStateChanged(LRoomUserInfo user, JSONObject data) {
        LiveRoomEventDispatcher.onUserChanged(this, user, data);
    }

    @Override
    public void onLiveUsersUpdated(List list, JSONObject data) {
        LiveRoomEventDispatcher.onUserListRefresh(this, list, data);
    }

    @Override
    public void onGiftListUpdated(int total, int i, List list) {
        LiveRoomEventDispatcher.onUserListPage(this, total, i, list);
    }

    @Override
    public void onLiveStarted() {
        // Both onLiveStarted and onLiveEnded forward to onRoomClosed, so the dispatcher receives
        // the same call for either event.
        LiveRoomEventDispatcher.onRoomClosed(this);
    }

    @Override
    public void onRedPacketUpdated(int type, String status, LiveRoomRedPacket packet, JSONObject data) {
        LiveRoomEventDispatcher.onRedPacketDetail(this, type, status, packet, data);
    }

    @Override
    public void onLiveTwoDataEvent(int type, String event, JSONObject d1, JSONObject d2) {
        LiveRoomEventDispatcher.onRoomExtra(this, type, event, d1, d2);
    }

    @Override
    public void onRedPacketCountdown(LiveRoomRedPacket packet, int totalSeconds, int remaining) {
        LiveRoomEventDispatcher.onRedPacketCount(this, packet, totalSeconds, remaining);
    }

    @Override
    public void onUserLiveEvent(
            LRoomUserInfo user,
            int liveType,
            int event,
            JSONObject jsonObject
    ) {
        LiveRoomEventDispatcher.onUserStatus(this, user, liveType, event, jsonObject);
    }

    @Override
    public void onLiveFlagChanged(int type, JSONObject data) {
        // Shares onRoomEvent with onLiveAlerted.
        LiveRoomEventDispatcher.onRoomEvent(this, type, data);
    }

    @Override
    public void onUserPairInvite(
            String str,
            LRoomUserInfo inviter,
            LRoomUserInfo target,
            JSONObject data
    ) {
        LiveRoomEventDispatcher.onNamedUserPair(this, str, inviter, target, data);
    }

    @Override
    public void onRedPacketGrabbed(LiveRoomRedPacket packet, int type, int status) {
        LiveRoomEventDispatcher.onRedPacketReceived(this, packet, type, status);
    }

    @Override
    public void onRedPacketListUpdated(ArrayList list, JSONObject data) {
        LiveRoomEventDispatcher.onRedPacketUpdate(this, list, data);
    }

    @Override
    public void onLiveModeChanged(int i, int i2, JSONObject data) {
        LiveRoomEventDispatcher.onRoomMode(this, i, i2, data);
    }

    @Override
    public void onPkInviteListUpdated(
            LivePkInviteInfo invite,
            List inviteList,
            List pendingList,
            JSONObject jsonObject
    ) {
        LiveRoomEventDispatcher.onPkInviteList(this, invite, inviteList, pendingList, jsonObject);
    }

    @Override
    public void onUserPairListUpdated(
            LRoomUserInfo user1,
            LRoomUserInfo user2,
            JSONObject jsonObject,
            List list
    ) {
        LiveRoomEventDispatcher.onUserGroupUpdate(this, user1, user2, jsonObject, list);
    }

    @Override
    public void onPkInvited(int type, LivePkInviteInfo invite, JSONObject data) {
        LiveRoomEventDispatcher.onPkInvite(this, type, invite, data);
    }

    @Override
    public void onLiveMessageReceived(int state, JSONObject data) {
        // Shares onRoomStatus with onLiveSettingChanged.
        LiveRoomEventDispatcher.onRoomStatus(this, state, data);
    }

    @Override
    public void onMicUserAssigned(
            LRoomUserInfo user,
            int i,
            LMicItem mic
    ) {
        LiveRoomEventDispatcher.onMicAssign(this, user, i, mic);
    }

    @Override
    public void onLiveTextReceived(int i, String text, JSONObject data) {
        LiveRoomEventDispatcher.onRoomText(this, i, text, data);
    }

    @Override
    public void onLiveAlerted(int i, JSONObject data) {
        LiveRoomEventDispatcher.onRoomEvent(this, i, data);
    }

    @Override
    public void onMicsSwapped(LRoomUserInfo user, LMicItem mic, LMicItem otherMic) {
        LiveRoomEventDispatcher.onMicSwap(this, user, mic, otherMic);
    }

    @Override
    public void onUserRewarded(int i, int i2, LRoomUserInfo user, JSONObject data) {
        LiveRoomEventDispatcher.onUserAction(this, i, i2, user, data);
    }

    @Override
    public void onLiveIdsUpdated(int i, int i2, JSONObject data) {
        // onCountSet, onLiveIdsUpdated and onLiveLevelChanged all forward to onRoomLevel with the
        // same argument order.
        LiveRoomEventDispatcher.onRoomLevel(this, i, i2, data);
    }

    @Override
    public void onLiveFullState(int i, int i2, int i3, int i4, int i5, JSONObject data) {
        LiveRoomEventDispatcher.onRoomStats(this, i, i2, i3, i4, i5, data);
    }

    @Override
    public void onPkInvitesUpdated(List list, JSONObject data) {
        LiveRoomEventDispatcher.onListEvent(this, list, data);
    }

    @Override
    public void onLiveNotified(int i, String label, JSONObject data) {
        // Shares the onRoomText entry with onLiveTextReceived.
        LiveRoomEventDispatcher.onRoomText(this, i, label, data);
    }

    @Override
    public void onUserIntEvent(int i, LRoomUserInfo user, int i2, JSONObject data) {
        LiveRoomEventDispatcher.onUserSeat(this, i, user, i2, data);
    }

    @Override
    public void onRedPacketReceived(LiveRoomRedPacket packet, JSONObject data) {
        // Forwards to onRedPacketClaimed, the same entry as onRedPacketOpened.
        LiveRoomEventDispatcher.onRedPacketClaimed(this, packet, data);
    }

    @Override
    public void onUserPairGift(
            int i,
            int i2,
            LRoomUserInfo user1,
            LRoomUserInfo user2,
            JSONObject jsonObject
    ) {
        LiveRoomEventDispatcher.onUserPairUpdate(this, i, i2, user1, user2, jsonObject);
    }

    @Override
    public void onLiveLevelChanged(int i, int i2, JSONObject data) {
        LiveRoomEventDispatcher.onRoomLevel(this, i, i2, data);
    }

    @Override
    public void onUserTacitGifts(
            LRoomUserInfo user1,
            int i,
            List list,
            JSONObject jsonObject
    ) {
        LiveRoomEventDispatcher.onUserGroup(this, user1, i, list, jsonObject);
    }

    @Override
    public void onUserIntStatus(LRoomUserInfo user, int i, int i2, JSONObject data) {
        // Uses the same onUserStatus entry as onUserLiveEvent.
        LiveRoomEventDispatcher.onUserStatus(this, user, i, i2, data);
    }

    @Override
    public void onPkUserUpdated(
            LivePkUserInfo pkUser,
            LivePkUserInfo livePkUser,
            int state,
            JSONObject data
    ) {
        LiveRoomEventDispatcher.onPkUserChange(this, pkUser, livePkUser, state, data);
    }

    @Override
    public void onLiveEnded() {
        LiveRoomEventDispatcher.onRoomClosed(this);
    }

    @Override
    public void onLiveUsersRefreshed(List list, JSONObject data) {
        // Uses the same onUserListRefresh entry as onLiveUsersUpdated.
        LiveRoomEventDispatcher.onUserListRefresh(this, list, data);
    }

    @Override
    public void onUserIntPair(LRoomUserInfo me, int pairId, LRoomUserInfo otherUser) {
        LiveRoomEventDispatcher.onUserSwap(this, me, pairId, otherUser);
    }

    @Override
    public void onLiveCodeReceived(int code, int page, String message) {
        LiveRoomEventDispatcher.onRoomCode(this, code, page, message);
    }

    @Override
    public void onUserPairSync(
            LRoomUserInfo user1,
            LRoomUserInfo user2,
            JSONObject jsonObject
    ) {
        LiveRoomEventDispatcher.onUserPair(this, user1, user2, jsonObject);
    }

    /**
     * Stops the countdown when the ViewModel is discarded. Without this, the interval would keep
     * running and writing countdownSeconds on an instance that is no longer used.
     */
    @Override
    protected void onCleared() {
        io.reactivex.rxjava3.disposables.Disposable disposable = timerDisposable;
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }
}
