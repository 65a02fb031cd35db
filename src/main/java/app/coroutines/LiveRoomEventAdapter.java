/*
 * Gives LiveRoomListener an implementation whose callbacks do nothing, so a subclass overrides
 * only the events it handles. Every method body is empty except onLiveMessageReceived and
 * onLiveStatusChanged, which pass this and their arguments on to static helpers in
 * LiveRoomListenerDefaults. An override of either of those two that leaves out the super call also
 * skips its helper.
 */
package app.coroutines;

import app.event.LiveRoomListener;
import app.event.LiveRoomListenerDefaults;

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

import org.json.JSONObject;

/**
 * The import makes this implement app.event.LiveRoomListener directly, not the same-named
 * app.coroutines interface, so instances are not of that subtype.
 */
public abstract class LiveRoomEventAdapter implements LiveRoomListener {
	/**
	 * Empty body, so the list and payload are dropped. A null list is accepted because nothing
	 * dereferences it.
	 */
	@Override
	public void onTacitGiftsSent(int groupId, int page, List<TacitGiftInfo> list, int total, JSONObject payload) {}

	/**
	 * code, mic and list are ignored. A subclass that tracks seating must override this, and
	 * calling super adds nothing.
	 */
	@Override
	public void onUsersSeated(int code, int mic, List<LRoomUserInfo> list) {}

	@Override
	public void onLiveStateSet(int level, int code, JSONObject payload) {}

	@Override
	public void onUserEvicted(LRoomUserInfo info, JSONObject payload) {}

	@Override
	public void onUserWarned(LRoomUserInfo info, int level, int code, String message,
			JSONObject payload) {}

	@Override
	public void onUserJoined(LRoomUserInfo user, JSONObject payload) {}

	@Override
	public void onUserAssignedSeat(int count, LRoomUserInfo info, JSONObject payload) {}

	/**
	 * Unlike the red-packet entries in LiveRoomEventDispatcher, this does not null-check packet,
	 * so a null packet passes without error.
	 */
	@Override
	public void onRedPacketOpened(LiveRoomRedPacket packet, JSONObject extra) {}

	@Override
	public void onAudienceUpdatedLive(int code, JSONObject payload, List<LRoomUserInfo> users) {}

	/**
	 * count, message, packet and payload are all unread, and none is checked for null.
	 */
	@Override
	public void onRedPacketUpdated(int count, String message, LiveRoomRedPacket packet,
			JSONObject payload) {}

	@Override
	public void onLiveDataReceived(JSONObject payload) {}

	@Override
	public void onMicsUpdated(List<LMicItem> list, int code, JSONObject payload) {}

	@Override
	public void onUserFollowed(LRoomUserInfo user, JSONObject payload) {}

	@Override
	public void onCountSet(int category, int event, JSONObject payload) {}

	@Override
	public void onLiveMessageReceived(int code, JSONObject payload) {
		LiveRoomListenerDefaults.onSystemEvent(this, code, payload);
	}

	@Override
	public void onUserMoved(LRoomUserInfo from, LRoomUserInfo toUser, JSONObject payload) {}

	@Override
	public void onLiveAlerted(int code, JSONObject payload) {}

	@Override
	public void onLiveNoticeReceived(JSONObject payload) {}

	@Override
	public void onMicOccupied(LRoomUserInfo user, LMicItem mic) {}

	@Override
	public void onUserPairSync(LRoomUserInfo target, LRoomUserInfo toUser, JSONObject payload) {}

	@Override
	public void onLiveStatusChanged(int category, int value, JSONObject payload) {
		LiveRoomListenerDefaults.onLiveStatusChanged(this, category, value, payload);
	}

	@Override
	public void onLiveEventTriggered(int page, int limit, int total, String message, JSONObject payload) {}

	@Override
	public void onUserUnbanned(LRoomUserInfo user, JSONObject payload) {}

	/**
	 * No gift, user or combo list is read, so an override receives them exactly as the caller sent
	 * them.
	 */
	@Override
	public void onLiveGiftSent(LGiftInfo info, LRoomUserInfo target, LRoomUserInfo fromUser, int count,
			List<LRoomUserInfo> comboUsers, JSONObject payload) {}

	@Override
	public void onUserBanned(LRoomUserInfo info, JSONObject payload) {}

	@Override
	public void onUserBlocked(LRoomUserInfo info, JSONObject payload) {}

	@Override
	public void onLiveTextUpdated(int category, String message, String data) {}

	/**
	 * Both arguments are ignored, and an empty or null message is accepted.
	 */
	@Override
	public void onLiveTitleChanged(int code, String message) {}

	/**
	 * The parameter is ArrayList rather than List, so an override must declare ArrayList to match
	 * the interface.
	 */
	@Override
	public void onRedPacketListUpdated(ArrayList<LiveRoomRedPacket> list, JSONObject payload) {}

	@Override
	public void onPkUpdated(LivePkUpdateInfo info, JSONObject payload) {}

	@Override
	public void onLiveInfoReceived(JSONObject payload) {}

	@Override
	public void onUserPairAction(int roleState, LRoomUserInfo source, LRoomUserInfo target, JSONObject payload) {}

	@Override
	public void onRoomStateRefreshed(JSONObject payload) {}

	@Override
	public void onUserAdmitted(LRoomUserInfo info) {}

	@Override
	public void onUserPairMessage(LRoomUserInfo target, LRoomUserInfo fromUser, int badge, String message, JSONObject payload) {}

	@Override
	public void onLiveCounterUpdated(int category, String data, int mine, JSONObject payload) {}

	@Override
	public void onLiveSignal(int category, int level, String message, JSONObject payload) {}

	@Override
	public void onUserStateChanged(LRoomUserInfo user, JSONObject payload) {}

	@Override
	public void onLiveUsersRefreshed(List<LRoomUserInfo> list, JSONObject payload) {}

	@Override
	public void onGiftListUpdated(int code, int count, List<LGiftInfo> list) {}

	/**
	 * Takes no arguments and does nothing. A subclass that clears state when the live ends must
	 * override this.
	 */
	@Override
	public void onLiveEnded() {}

	@Override
	public void onRedPacketSent(int code, String message, LiveRoomRedPacket packet,
			JSONObject payload) {}

	@Override
	public void onLiveTwoDataEvent(int code, String message, JSONObject extra, JSONObject payload) {}

	/**
	 * remaining is not validated, so zero or negative values are accepted.
	 */
	@Override
	public void onRedPacketCountdown(LiveRoomRedPacket packet, int code, int remaining) {}

	@Override
	public void onUserLiveEvent(LRoomUserInfo user, int code, int reason, JSONObject payload) {}

	@Override
	public void onCoinsUpdated(int category, JSONObject payload) {}

	@Override
	public void onUserPairInvite(String pair, LRoomUserInfo target, LRoomUserInfo toUser,
			JSONObject payload) {}

	/**
	 * progress and total are not compared, so progress greater than total is accepted.
	 */
	@Override
	public void onRedPacketGrabbed(LiveRoomRedPacket packet, int progress, int total) {}

	/**
	 * Like onRedPacketListUpdated, this declares ArrayList, and an override must keep that exact
	 * type.
	 */
	@Override
	public void onRedPacketsUpdated(ArrayList<LiveRoomRedPacket> packets, JSONObject payload) {}

	@Override
	public void onLiveIdsUpdated(int code, int category, JSONObject payload) {}

	/**
	 * invite, both lists and payload are unread, and null lists cause no error.
	 */
	@Override
	public void onPkInviteListUpdated(LivePkInviteInfo invite, List<LivePkInviteInfo> list,
			List<LRoomUserInfo> other, JSONObject payload) {}

	@Override
	public void onUserPairListUpdated(LRoomUserInfo target, LRoomUserInfo toUser, JSONObject payload, List<LRoomUserInfo> list) {}

	@Override
	public void onPkInvited(int category, LivePkInviteInfo invite, JSONObject payload) {}

	@Override
	public void onLiveFlagChanged(int category, JSONObject payload) {}

	@Override
	public void onMicUserAssigned(LRoomUserInfo info, int code, LMicItem mic) {}

	@Override
	public void onLiveNotified(int category, String message, JSONObject payload) {}

	@Override
	public void onLiveSettingChanged(int category, JSONObject payload) {}

	@Override
	public void onMicsSwapped(LRoomUserInfo user, LMicItem from, LMicItem to) {}

	@Override
	public void onUserRewarded(int level, int code, LRoomUserInfo info, JSONObject payload) {}

	@Override
	public void onLiveLevelChanged(int level, int previous, JSONObject payload) {}

	/**
	 * Five ints come before the payload. Since none is read, a caller that swaps two of them gets
	 * no error here.
	 */
	@Override
	public void onLiveFullState(int category, int code, int message, int mic, int state,
			JSONObject payload) {}

	@Override
	public void onPkInvitesUpdated(List<LivePkInviteInfo> invites, JSONObject payload) {}

	@Override
	public void onLiveTextReceived(int category, String tag, JSONObject payload) {}

	/**
	 * level, code and info are ignored. An override must keep the int, user, int order to match
	 * the interface.
	 */
	@Override
	public void onUserIntEvent(int level, LRoomUserInfo info, int code,
			JSONObject payload) {}

	@Override
	public void onRedPacketReceived(LiveRoomRedPacket packet, JSONObject payload) {}

	@Override
	public void onUserPairGift(int code, int state, LRoomUserInfo source, LRoomUserInfo target, JSONObject payload) {}

	@Override
	public void onLiveModeChanged(int level, int previous, JSONObject payload) {}

	@Override
	public void onUserTacitGifts(LRoomUserInfo target, int code, List<TacitGiftInfo> list,
			JSONObject payload) {}

	@Override
	public void onUserIntStatus(LRoomUserInfo user, int code, int count, JSONObject payload) {}

	/**
	 * self and other share one type, so swapping them at a call site compiles and goes unnoticed
	 * here.
	 */
	@Override
	public void onPkUserUpdated(LivePkUserInfo self, LivePkUserInfo other, int category, JSONObject payload) {}

	/**
	 * Takes no arguments and has no default effect. Start-up handling needs an override.
	 */
	@Override
	public void onLiveStarted() {}

	@Override
	public void onLiveUsersUpdated(List<LRoomUserInfo> list, JSONObject payload) {}

	@Override
	public void onUserIntPair(LRoomUserInfo user, int state, LRoomUserInfo target) {}

	@Override
	public void onLiveCodeReceived(int category, int event, String data) {}

	/**
	 * Last no-op callback: from, target and payload are ignored.
	 */
	@Override
	public void onUserConnected(LRoomUserInfo from, LRoomUserInfo target, JSONObject payload) {}

}
