/*
 * Receives every live-room callback declared by LiveRoomListener and forwards each one to a static
 * routine. Most go to LiveRoomEventDispatcher; the coin and live-state callbacks go to
 * LiveRoomNotifier. This handler is always passed as the first argument, and the callback's own
 * arguments follow unchanged and in their received order. Many callbacks share one routine, so
 * they reach identical handling downstream. The only local logic is in onUserJoined: after
 * forwarding, it consults the lazily obtained LiveViewModel and logs the joiner's uid when the
 * broadcasting flag is set. That view model is the only state the class holds.
 */
package live.viewmodel;

import androidx.lifecycle.ViewModelLazy;

import com.quavovo.hsing.model.LGiftInfo;
import com.quavovo.hsing.model.LMicItem;
import com.quavovo.hsing.model.LRoomUserInfo;
import com.quavovo.hsing.model.TacitGiftInfo;
import com.quavovo.hsing.room.live.bean.LivePkInviteInfo;
import com.quavovo.hsing.room.live.bean.LivePkUpdateInfo;
import com.quavovo.hsing.room.live.bean.LivePkUserInfo;
import com.quavovo.hsing.room.live.bean.LiveRoomRedPacket;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Reflection;
import app.event.LiveRoomNotifier;
import app.util.Logger;
import app.coroutines.AppViewModelStoreSupplier;
import app.coroutines.LiveRoomEventDispatcher;
import app.coroutines.LiveRoomListener;
import app.coroutines.SharedViewModelFactorySupplier;
import kotlin.Lazy;

import org.json.JSONObject;

/**
 * Implements the listener purely by delegation. To change how an event is handled, edit the
 * routine it calls, keeping in mind that other callbacks may route to the same one.
 */
public final class LiveRoomEventHandler extends BaseRoomEventHandler implements LiveRoomListener {
    /**
     * The wrapper is built with the handler, but ViewModelLazy only fetches the store from
     * AppViewModelStoreSupplier and the factory from SharedViewModelFactorySupplier on the first
     * getValue call. It then reuses the same instance on later calls.
     * Reflection.getOrCreateKotlinClass supplies the Kotlin class object that ViewModelLazy
     * requires.
     */
    private final Lazy<LiveViewModel> viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(LiveViewModel.class), AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE);

    /**
     * Called only from onUserJoined, so the view model is first resolved when the first join event
     * arrives. Calling this anywhere earlier would move that lookup earlier too.
     */
    private final LiveViewModel getViewModel() {
        return viewModel.getValue();
    }

    @Override
    public void onTacitGiftsSent(int i, int i2, List<TacitGiftInfo> list, int i3, JSONObject jSONObject) {
        // Each forwarding call passes this first, giving the routine the handler instance to act
        // on. The remaining arguments are the callback's own, untouched.
        LiveRoomEventDispatcher.onRoomBatch(this, i, i2, list, i3, jSONObject);
    }

    @Override
    public void onUsersSeated(int i, int i2, List<LRoomUserInfo> list) {
        // onGiftListUpdated also routes to onUserListPage, but with a List<LGiftInfo>. That
        // routine's list parameter must therefore accept both element types, and changing its
        // signature affects both callbacks.
        LiveRoomEventDispatcher.onUserListPage(this, i, i2, list);
    }

    @Override
    public void onCountSet(int i, int i2, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRoomCounter(this, i, i2, jSONObject);
    }

    @Override
    public void onUserBanned(LRoomUserInfo lRoomUserInfo, JSONObject jSONObject) {
        // onUserUnbanned and onUserStateChanged forward the same two arguments to this same
        // onUserChanged routine. The call itself carries no marker of which of the three callbacks
        // fired.
        LiveRoomEventDispatcher.onUserChanged(this, lRoomUserInfo, jSONObject);
    }

    @Override
    public void onUserWarned(LRoomUserInfo lRoomUserInfo, int i, int i2, String str, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onUserMessage(this, lRoomUserInfo, i, i2, str, jSONObject);
    }

    @Override
    public void onUserUnbanned(LRoomUserInfo lRoomUserInfo, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onUserChanged(this, lRoomUserInfo, jSONObject);
    }

    @Override
    public void onUserAssignedSeat(int i, LRoomUserInfo lRoomUserInfo, JSONObject jSONObject) {
        // The seat index, user and payload go to onUserTag in the order received.
        LiveRoomEventDispatcher.onUserTag(this, i, lRoomUserInfo, jSONObject);
    }

    @Override
    public void onRedPacketOpened(LiveRoomRedPacket liveRoomRedPacket, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRedPacketOpened(this, liveRoomRedPacket, jSONObject);
    }

    @Override
    public void onAudienceUpdatedLive(int i, JSONObject jSONObject, List<LRoomUserInfo> list) {
        LiveRoomEventDispatcher.onMicListUpdate(this, i, jSONObject, list);
    }

    @Override
    public void onRedPacketSent(int i, String str, LiveRoomRedPacket liveRoomRedPacket, JSONObject jSONObject) {
        // onRedPacketUpdated forwards the same four arguments to this same onRedPacketDetail
        // routine.
        LiveRoomEventDispatcher.onRedPacketDetail(this, i, str, liveRoomRedPacket, jSONObject);
    }

    @Override
    public void onRoomStateRefreshed(JSONObject jSONObject) {
        // onLiveInfoReceived and onLiveNoticeReceived take this same single-JSON route, so all
        // three share refresh handling.
        LiveRoomEventDispatcher.onRoomRefresh(this, jSONObject);
    }

    @Override
    public void onMicsUpdated(List<LMicItem> list, int i, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onListUpdate(this, list, i, jSONObject);
    }

    @Override
    public void onUserJoined(LRoomUserInfo lRoomUserInfo, JSONObject jSONObject) {
        // Forwarding runs first and unconditionally. Dispatcher handling of the join therefore
        // happens whether or not this client is broadcasting, and always before the log step
        // below.
        LiveRoomEventDispatcher.onUserJoin(this, lRoomUserInfo, jSONObject);
        // This is the point where the view model may be resolved for the first time. The extra
        // step applies only while its broadcasting flag is true; joins seen otherwise go through
        // the dispatcher alone.
        if (getViewModel().getBroadcasting()) {
            // Reads the uid field directly, so lRoomUserInfo must be non-null on this path.
            // String.valueOf renders the uid as text, for example a uid of 1024 becomes "1024".
            String uid = String.valueOf(lRoomUserInfo.uid);
            onAudienceJoined(uid);
        }
    }

    @Override
    public void onLiveStatusChanged(int i, int i2, JSONObject jSONObject) {
        // onLiveIdsUpdated reuses this onRoomState route with the same (int, int, JSONObject)
        // shape.
        LiveRoomEventDispatcher.onRoomState(this, i, i2, jSONObject);
    }

    @Override
    public void onCoinsUpdated(int i, JSONObject jSONObject) {
        // Unlike most callbacks, this one goes to LiveRoomNotifier rather than the dispatcher.
        // onLiveStateSet does the same through notifyIntIntData with two ints.
        LiveRoomNotifier.notifyIntData(this, i, jSONObject);
    }

    @Override
    public void onUserMoved(LRoomUserInfo lRoomUserInfo, LRoomUserInfo lRoomUserInfo2, JSONObject jSONObject) {
        // onUserPairSync also forwards two users and a payload to onUserPair, in identical order.
        LiveRoomEventDispatcher.onUserPair(this, lRoomUserInfo, lRoomUserInfo2, jSONObject);
    }

    @Override
    public void onLiveSettingChanged(int i, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRoomSwitch(this, i, jSONObject);
    }

    @Override
    public void onLiveInfoReceived(JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRoomRefresh(this, jSONObject);
    }

    @Override
    public void onMicOccupied(LRoomUserInfo lRoomUserInfo, LMicItem lMicItem) {
        LiveRoomEventDispatcher.onMicUserChange(this, lRoomUserInfo, lMicItem);
    }

    @Override
    public void onUserConnected(LRoomUserInfo lRoomUserInfo, LRoomUserInfo lRoomUserInfo2, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onUserInteraction(this, lRoomUserInfo, lRoomUserInfo2, jSONObject);
    }

    @Override
    public void onLiveStateSet(int i, int i2, JSONObject jSONObject) {
        LiveRoomNotifier.notifyIntIntData(this, i, i2, jSONObject);
    }

    @Override
    public void onLiveEventTriggered(int i, int i2, int i3, String str, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRoomBroadcast(this, i, i2, i3, str, jSONObject);
    }

    @Override
    public void onUserFollowed(LRoomUserInfo lRoomUserInfo, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onUserInfo(this, lRoomUserInfo, jSONObject);
    }

    @Override
    public void onLiveGiftSent(LGiftInfo lGiftInfo, LRoomUserInfo lRoomUserInfo, LRoomUserInfo lRoomUserInfo2, int i, List<LRoomUserInfo> list, JSONObject jSONObject) {
        // Gift, sender-side and receiver-side users, the int and the user list pass through in
        // order. No filtering or null handling happens here.
        LiveRoomEventDispatcher.onGiftSent(this, lGiftInfo, lRoomUserInfo, lRoomUserInfo2, i, list, jSONObject);
    }

    @Override
    public void onUserBlocked(LRoomUserInfo lRoomUserInfo, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onUserNotice(this, lRoomUserInfo, jSONObject);
    }

    @Override
    public void onUserEvicted(LRoomUserInfo lRoomUserInfo, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onUserEntered(this, lRoomUserInfo, jSONObject);
    }

    @Override
    public void onLiveTextUpdated(int i, String str, String str2) {
        LiveRoomEventDispatcher.onRoomTextPair(this, i, str, str2);
    }

    @Override
    public void onLiveTitleChanged(int i, String str) {
        LiveRoomEventDispatcher.onRoomMessage(this, i, str);
    }

    @Override
    public void onRedPacketsUpdated(ArrayList<LiveRoomRedPacket> arrayList, JSONObject jSONObject) {
        // onRedPacketListUpdated takes this same onRedPacketUpdate route with an ArrayList and a
        // JSON payload.
        LiveRoomEventDispatcher.onRedPacketUpdate(this, arrayList, jSONObject);
    }

    @Override
    public void onPkUpdated(LivePkUpdateInfo livePkUpdateInfo, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onPkUpdate(this, livePkUpdateInfo, jSONObject);
    }

    @Override
    public void onLiveDataReceived(JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRoomAlert(this, jSONObject);
    }

    @Override
    public void onUserPairAction(int i, LRoomUserInfo lRoomUserInfo, LRoomUserInfo lRoomUserInfo2, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onUserPairAction(this, i, lRoomUserInfo, lRoomUserInfo2, jSONObject);
    }

    @Override
    public void onLiveNoticeReceived(JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRoomRefresh(this, jSONObject);
    }

    @Override
    public void onUserAdmitted(LRoomUserInfo lRoomUserInfo) {
        // Hands the user alone, with no JSON payload, to onUserRemoved.
        LiveRoomEventDispatcher.onUserRemoved(this, lRoomUserInfo);
    }

    @Override
    public void onUserPairMessage(LRoomUserInfo lRoomUserInfo, LRoomUserInfo lRoomUserInfo2, int i, String str, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onUserMessagePair(this, lRoomUserInfo, lRoomUserInfo2, i, str, jSONObject);
    }

    @Override
    public void onLiveCounterUpdated(int i, String str, int i2, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRoomCount(this, i, str, i2, jSONObject);
    }

    @Override
    public void onLiveSignal(int i, int i2, String str, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRoomAction(this, i, i2, str, jSONObject);
    }

    @Override
    public void onUserStateChanged(LRoomUserInfo lRoomUserInfo, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onUserChanged(this, lRoomUserInfo, jSONObject);
    }

    @Override
    public void onLiveUsersUpdated(List<LRoomUserInfo> list, JSONObject jSONObject) {
        // onLiveUsersRefreshed shares this onUserListRefresh route with the same list and payload.
        LiveRoomEventDispatcher.onUserListRefresh(this, list, jSONObject);
    }

    @Override
    public void onGiftListUpdated(int i, int i2, List<LGiftInfo> list) {
        LiveRoomEventDispatcher.onUserListPage(this, i, i2, list);
    }

    @Override
    public void onLiveStarted() {
        // onLiveEnded forwards to this same onRoomClosed routine with nothing beyond the handler,
        // so start and end reach identical handling.
        LiveRoomEventDispatcher.onRoomClosed(this);
    }

    @Override
    public void onRedPacketUpdated(int i, String str, LiveRoomRedPacket liveRoomRedPacket, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRedPacketDetail(this, i, str, liveRoomRedPacket, jSONObject);
    }

    @Override
    public void onLiveTwoDataEvent(int i, String str, JSONObject jSONObject, JSONObject jSONObject2) {
        LiveRoomEventDispatcher.onRoomExtra(this, i, str, jSONObject, jSONObject2);
    }

    @Override
    public void onRedPacketCountdown(LiveRoomRedPacket liveRoomRedPacket, int i, int i2) {
        LiveRoomEventDispatcher.onRedPacketCount(this, liveRoomRedPacket, i, i2);
    }

    @Override
    public void onUserLiveEvent(LRoomUserInfo lRoomUserInfo, int i, int i2, JSONObject jSONObject) {
        // onUserIntStatus shares this onUserStatus route with the same (user, int, int, JSON)
        // shape.
        LiveRoomEventDispatcher.onUserStatus(this, lRoomUserInfo, i, i2, jSONObject);
    }

    @Override
    public void onLiveFlagChanged(int i, JSONObject jSONObject) {
        // onLiveAlerted forwards to this same onRoomEvent routine with an int and a payload.
        LiveRoomEventDispatcher.onRoomEvent(this, i, jSONObject);
    }

    @Override
    public void onUserPairInvite(String str, LRoomUserInfo lRoomUserInfo, LRoomUserInfo lRoomUserInfo2, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onNamedUserPair(this, str, lRoomUserInfo, lRoomUserInfo2, jSONObject);
    }

    @Override
    public void onRedPacketGrabbed(LiveRoomRedPacket liveRoomRedPacket, int i, int i2) {
        LiveRoomEventDispatcher.onRedPacketReceived(this, liveRoomRedPacket, i, i2);
    }

    @Override
    public void onRedPacketListUpdated(ArrayList<LiveRoomRedPacket> arrayList, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRedPacketUpdate(this, arrayList, jSONObject);
    }

    @Override
    public void onLiveModeChanged(int i, int i2, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRoomMode(this, i, i2, jSONObject);
    }

    @Override
    public void onPkInviteListUpdated(LivePkInviteInfo livePkInviteInfo, List<LivePkInviteInfo> list, List<LRoomUserInfo> list2, JSONObject jSONObject) {
        // The single invite, both lists and the payload are handed over unchanged. Any empty-list
        // or null handling lies with onPkInviteList.
        LiveRoomEventDispatcher.onPkInviteList(this, livePkInviteInfo, list, list2, jSONObject);
    }

    @Override
    public void onUserPairListUpdated(LRoomUserInfo lRoomUserInfo, LRoomUserInfo lRoomUserInfo2, JSONObject jSONObject, List<LRoomUserInfo> list) {
        LiveRoomEventDispatcher.onUserGroupUpdate(this, lRoomUserInfo, lRoomUserInfo2, jSONObject, list);
    }

    @Override
    public void onPkInvited(int i, LivePkInviteInfo livePkInviteInfo, JSONObject jSONObject) {
        // The int code, the invite and the payload go to onPkInvite in received order.
        LiveRoomEventDispatcher.onPkInvite(this, i, livePkInviteInfo, jSONObject);
    }

    @Override
    public void onLiveMessageReceived(int i, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRoomStatus(this, i, jSONObject);
    }

    @Override
    public void onMicUserAssigned(LRoomUserInfo lRoomUserInfo, int i, LMicItem lMicItem) {
        LiveRoomEventDispatcher.onMicAssign(this, lRoomUserInfo, i, lMicItem);
    }

    @Override
    public void onLiveNotified(int i, String str, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRoomTag(this, i, str, jSONObject);
    }

    @Override
    public void onLiveAlerted(int i, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRoomEvent(this, i, jSONObject);
    }

    @Override
    public void onMicsSwapped(LRoomUserInfo lRoomUserInfo, LMicItem lMicItem, LMicItem lMicItem2) {
        LiveRoomEventDispatcher.onMicSwap(this, lRoomUserInfo, lMicItem, lMicItem2);
    }

    @Override
    public void onUserRewarded(int i, int i2, LRoomUserInfo lRoomUserInfo, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onUserAction(this, i, i2, lRoomUserInfo, jSONObject);
    }

    @Override
    public void onLiveIdsUpdated(int i, int i2, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRoomState(this, i, i2, jSONObject);
    }

    @Override
    public void onLiveFullState(int i, int i2, int i3, int i4, int i5, JSONObject jSONObject) {
        // The widest room callback: five ints plus a JSON payload, passed in order to onRoomStats.
        LiveRoomEventDispatcher.onRoomStats(this, i, i2, i3, i4, i5, jSONObject);
    }

    @Override
    public void onPkInvitesUpdated(List<LivePkInviteInfo> list, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onListEvent(this, list, jSONObject);
    }

    @Override
    public void onLiveTextReceived(int i, String str, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRoomText(this, i, str, jSONObject);
    }

    @Override
    public void onUserIntEvent(int i, LRoomUserInfo lRoomUserInfo, int i2, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onUserSeat(this, i, lRoomUserInfo, i2, jSONObject);
    }

    @Override
    public void onRedPacketReceived(LiveRoomRedPacket liveRoomRedPacket, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRedPacketClaimed(this, liveRoomRedPacket, jSONObject);
    }

    @Override
    public void onUserPairGift(int i, int i2, LRoomUserInfo lRoomUserInfo, LRoomUserInfo lRoomUserInfo2, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onUserPairUpdate(this, i, i2, lRoomUserInfo, lRoomUserInfo2, jSONObject);
    }

    @Override
    public void onLiveLevelChanged(int i, int i2, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onRoomLevel(this, i, i2, jSONObject);
    }

    @Override
    public void onUserTacitGifts(LRoomUserInfo lRoomUserInfo, int i, List<TacitGiftInfo> list, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onUserGroup(this, lRoomUserInfo, i, list, jSONObject);
    }

    @Override
    public void onUserIntStatus(LRoomUserInfo lRoomUserInfo, int i, int i2, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onUserStatus(this, lRoomUserInfo, i, i2, jSONObject);
    }

    @Override
    public void onPkUserUpdated(LivePkUserInfo livePkUserInfo, LivePkUserInfo livePkUserInfo2, int i, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onPkUserChange(this, livePkUserInfo, livePkUserInfo2, i, jSONObject);
    }

    @Override
    public void onLiveEnded() {
        // Shares onRoomClosed with onLiveStarted. Work meant only for the end of a live cannot go
        // in that routine without also running at start.
        LiveRoomEventDispatcher.onRoomClosed(this);
    }

    @Override
    public void onLiveUsersRefreshed(List<LRoomUserInfo> list, JSONObject jSONObject) {
        LiveRoomEventDispatcher.onUserListRefresh(this, list, jSONObject);
    }

    @Override
    public void onUserIntPair(LRoomUserInfo lRoomUserInfo, int i, LRoomUserInfo lRoomUserInfo2) {
        LiveRoomEventDispatcher.onUserSwap(this, lRoomUserInfo, i, lRoomUserInfo2);
    }

    @Override
    public void onLiveCodeReceived(int i, int i2, String str) {
        LiveRoomEventDispatcher.onRoomCode(this, i, i2, str);
    }

    @Override
    public void onUserPairSync(LRoomUserInfo lRoomUserInfo, LRoomUserInfo lRoomUserInfo2, JSONObject jSONObject) {
        // This is the same route as onUserMoved: two users and a payload go to onUserPair.
        LiveRoomEventDispatcher.onUserPair(this, lRoomUserInfo, lRoomUserInfo2, jSONObject);
    }

    /** An audience entered the anchor's own live. */
    private void onAudienceJoined(String uid) {
        // Reached only from onUserJoined while broadcasting. Its sole effect is one log entry
        // tagged with the class name.
        Logger.log("LiveRoomEventHandler", "audience joined " + uid);
    }
}
