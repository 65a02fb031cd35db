/*
 * Static entry points that each take a LiveRoomListener as $this plus event arguments. No entry
 * reads $this, and all but four have empty bodies. The four that do work only reject a null
 * redPacket through Intrinsics.checkNotNullParameter, so calling any entry has no effect beyond
 * that possible exception. LiveRoomListener here is the app.coroutines interface, so any
 * implementation of that subtype can be passed.
 */
package app.coroutines;

import kotlin.jvm.internal.Intrinsics;

import com.quavovo.hsing.model.LGiftInfo;
import com.quavovo.hsing.model.LMicItem;
import com.quavovo.hsing.model.LRoomUserInfo;
import com.quavovo.hsing.room.live.bean.LivePkInviteInfo;
import com.quavovo.hsing.room.live.bean.LivePkUpdateInfo;
import com.quavovo.hsing.room.live.bean.LivePkUserInfo;
import com.quavovo.hsing.room.live.bean.LiveRoomRedPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * There is no declared constructor, so Java supplies a public no-argument one. Every member is
 * static, so an instance gives access to nothing extra.
 */
public final class LiveRoomEventDispatcher {

    /**
     * list is a raw List, so a list of any element type compiles without a cast. Nothing here
     * iterates it, so a null list is accepted too.
     */
    public static void onTacitGifts(LiveRoomListener $this, List list, JSONObject data) {}

    /**
     * Both ints and the raw list are ignored, with no range or null checks.
     */
    public static void onRoomSnapshot(LiveRoomListener $this, int a, int b, List list) {}

    /**
     * left and right share one type and neither is read, so passing them in reverse order is not
     * detected.
     */
    public static void onUserInteraction(LiveRoomListener $this, LRoomUserInfo left, LRoomUserInfo right, JSONObject data) {}

    public static void onRoomJson(LiveRoomListener $this, JSONObject data) {}

    /**
     * pkInvite is not null-checked the way redPacket is in the red-packet entries, so null passes
     * silently.
     */
    public static void onPkInvite(LiveRoomListener $this, int category, LivePkInviteInfo pkInvite, JSONObject data) {}

    public static void onRoomCode(LiveRoomListener $this, int type, int code, String message) {}

    public static void onRoomAlert(LiveRoomListener $this, JSONObject data) {}

    /**
     * micList is raw and unread. Any list type, or null, is accepted.
     */
    public static void onMicListUpdate(LiveRoomListener $this, int code, JSONObject data, List micList) {}

    /**
     * extra and data are both JSONObject and neither is read, so swapping them at a call site
     * compiles and goes unnoticed.
     */
    public static void onRoomExtra(LiveRoomListener $this, int code, String message, JSONObject extra, JSONObject data) {}

    public static void onRoomStatus(LiveRoomListener $this, int status, JSONObject data) {}

    public static void onUserAction(LiveRoomListener $this, int action, int code, LRoomUserInfo user, JSONObject data) {}

    public static void onRoomState(LiveRoomListener $this, int type, int code, JSONObject data) {}

    public static void onRoomLevel(LiveRoomListener $this, int level, int reason, JSONObject data) {}

    public static void onRoomCount(LiveRoomListener $this, int type, String key, int count, JSONObject data) {}

    public static void onRoomSwitch(LiveRoomListener $this, int type, JSONObject data) {}

    public static void onRoomVote(LiveRoomListener $this, int type, int index, JSONObject data) {}

    /**
     * Takes five ints in a fixed order. None is read, so a mix-up between them at a call site
     * raises no error.
     */
    public static void onRoomStats(LiveRoomListener $this, int type, int code, int count, int total, int state, JSONObject data) {}

    public static void onUserChanged(LiveRoomListener $this, LRoomUserInfo user, JSONObject data) {}

    public static void onUserEntered(LiveRoomListener $this, LRoomUserInfo user, JSONObject data) {}

    public static void onListEvent(LiveRoomListener $this, List list, JSONObject data) {}

    /**
     * list and list2 are both raw Lists, so nothing at compile time tells them apart.
     */
    public static void onPkInviteList(LiveRoomListener $this, LivePkInviteInfo pkInvite, List list, List list2, JSONObject data) {}

    public static void onPkUpdate(LiveRoomListener $this, LivePkUpdateInfo update, JSONObject data) {}

    public static void onPkUserChange(LiveRoomListener $this, LivePkUserInfo self, LivePkUserInfo other, int code, JSONObject data) {}

    public static void onRoomCounter(LiveRoomListener $this, int a, int b, JSONObject data) {}

    /**
     * from and to are both LMicItem and unread. A null mic on either side is accepted.
     */
    public static void onMicSwap(LiveRoomListener $this, LRoomUserInfo user, LMicItem from, LMicItem to) {}

    public static void onUserGroup(LiveRoomListener $this, LRoomUserInfo user, int type, List list, JSONObject data) {}

	public static void onRoomBroadcast(LiveRoomListener $this, int page, int limit, int total, String message, JSONObject data) {}

    public static void onUserSeat(LiveRoomListener $this, int action, LRoomUserInfo user, int seat, JSONObject data) {}

	/**
	 * This is one of four red-packet entries that act on an argument: redPacket is passed to
	 * Intrinsics.checkNotNullParameter with its parameter name. The other arguments are not read.
	 */
	public static void onRedPacketCount(LiveRoomListener $this, LiveRoomRedPacket redPacket, int progress, int total) {
		Intrinsics.checkNotNullParameter(redPacket, "redPacket");
	}

	public static void onUserSwap(LiveRoomListener $this, LRoomUserInfo user, int state, LRoomUserInfo target) {}

    /**
     * packets is a raw ArrayList, so a caller holding another List implementation cannot pass it
     * without copying. It is not null-checked.
     */
    public static void onRedPacketList(LiveRoomListener $this, ArrayList packets, JSONObject data) {}

    /**
     * Takes only the listener and ignores it, so even a null $this is accepted.
     */
    public static void onRoomReset(LiveRoomListener $this) {}

    /**
     * redPacket is passed to Intrinsics.checkNotNullParameter the same way as in onRedPacketCount.
     */
    public static void onRedPacketClaimed(LiveRoomListener $this, LiveRoomRedPacket redPacket, JSONObject data) {
		Intrinsics.checkNotNullParameter(redPacket, "redPacket");
	}

    /**
     * Neither gift, target nor source is null-checked. count and the raw combo list are also
     * unread, so zero or negative counts are accepted.
     */
    public static void onGiftSent(LiveRoomListener $this, LGiftInfo gift, LRoomUserInfo target, LRoomUserInfo source, int count, List combo, JSONObject data) {}

    public static void onUserMessage(LiveRoomListener $this, LRoomUserInfo user, int type, int code, String message, JSONObject data) {}

    /**
     * Like onRoomReset, this takes only the listener and does nothing with it.
     */
    public static void onRoomClosed(LiveRoomListener $this) {}

	/**
	 * This takes a red packet but, unlike the four entries that call
	 * Intrinsics.checkNotNullParameter, it never reads packet.
	 */
	public static void onRedPacketInfo(LiveRoomListener $this, int code, String message, LiveRoomRedPacket packet, JSONObject data) {}

	/**
	 * The adapter's method of the same name has an empty body and does not call this static entry.
	 */
	public static void onUserPairAction(LiveRoomListener $this, int code, LRoomUserInfo source, LRoomUserInfo target, JSONObject data) {}

    public static void onMicUserChange(LiveRoomListener $this, LRoomUserInfo user, LMicItem mic) {}

    public static void onRoomText(LiveRoomListener $this, int key, String value, JSONObject data) {}

    public static void onRoomToggle(LiveRoomListener $this, int key, JSONObject data) {}

	/**
	 * redPacket is passed to Intrinsics.checkNotNullParameter the same way as in onRedPacketCount.
	 */
	public static void onRedPacketReceived(LiveRoomListener $this, LiveRoomRedPacket redPacket, int progress, int total) {
		Intrinsics.checkNotNullParameter(redPacket, "redPacket");
	}

    public static void onUserNotice(LiveRoomListener $this, LRoomUserInfo user, JSONObject data) {}

	/**
	 * Same parameter shape as onRedPacketList, and it ignores its arguments in the same way.
	 */
	public static void onRedPacketUpdate(LiveRoomListener $this, ArrayList packets, JSONObject data) {}

    public static void onUserPair(LiveRoomListener $this, LRoomUserInfo user, LRoomUserInfo user2, JSONObject data) {}

    /**
     * redPacket is passed to Intrinsics.checkNotNullParameter the same way as in onRedPacketCount.
     */
    public static void onRedPacketOpened(LiveRoomListener $this, LiveRoomRedPacket redPacket, JSONObject data) {
		Intrinsics.checkNotNullParameter(redPacket, "redPacket");
	}

    public static void onRoomSignal(LiveRoomListener $this, JSONObject data) {}

    /**
     * Same parameter list as onRedPacketInfo, and like it, this leaves packet unchecked.
     */
    public static void onRedPacketDetail(LiveRoomListener $this, int code, String message, LiveRoomRedPacket packet, JSONObject data) {}

    public static void onRoomRefresh(LiveRoomListener $this, JSONObject data) {}

    public static void onUserStatus(LiveRoomListener $this, LRoomUserInfo user, int code, int value, JSONObject data) {}

    public static void onRoomMode(LiveRoomListener $this, int mode, int reason, JSONObject data) {}

    public static void onUserCountChanged(LiveRoomListener $this, LRoomUserInfo user, int code, int count, JSONObject data) {}

    public static void onUserEvent(LiveRoomListener $this, LRoomUserInfo user, JSONObject data) {}

    /**
     * users is raw and type is not validated. Null and out-of-range values pass without error.
     */
    public static void onListUpdate(LiveRoomListener $this, List users, int type, JSONObject data) {}

    public static void onUserSignal(LiveRoomListener $this, LRoomUserInfo user, JSONObject data) {}

    public static void onRoomMessage(LiveRoomListener $this, int code, String message) {}

    public static void onRoomEvent(LiveRoomListener $this, int code, JSONObject data) {}

    /**
     * mode is not validated, so any int is accepted. The raw list is never iterated.
     */
    public static void onRoomBatch(LiveRoomListener $this, int a, int b, List list, int mode, JSONObject data) {}

    public static void onUserTransfer(LiveRoomListener $this, LRoomUserInfo from, LRoomUserInfo target, JSONObject data) {}

    /**
     * slot is not range-checked against any mic count, and a null mic is accepted.
     */
    public static void onMicAssign(LiveRoomListener $this, LRoomUserInfo target, int slot, LMicItem mic) {}

    public static void onRoomAction(LiveRoomListener $this, int type, int code, String message, JSONObject data) {}

	public static void onUserLeave(LiveRoomListener $this, LRoomUserInfo user, JSONObject data) {}

    public static void onUserListRefresh(LiveRoomListener $this, List list, JSONObject data) {}

    public static void onUserRemoved(LiveRoomListener $this, LRoomUserInfo user) {}

    /**
     * page and limit are not validated, so zero or negative values pass since nothing reads them.
     */
    public static void onUserListPage(LiveRoomListener $this, int page, int limit, List users) {}

    public static void onUserMessagePair(LiveRoomListener $this, LRoomUserInfo user, LRoomUserInfo user2, int code, String message, JSONObject data) {}

    /**
     * a and b are both Strings, and neither is read. Order mistakes at a call site go unnoticed.
     */
    public static void onRoomTextPair(LiveRoomListener $this, int type, String a, String b) {}

    public static void onUserJoin(LiveRoomListener $this, LRoomUserInfo user, JSONObject data) {}

    public static void onUserPairUpdate(LiveRoomListener $this, int a, int b, LRoomUserInfo user, LRoomUserInfo user2, JSONObject data) {}

	/**
	 * module is not read or checked, so an empty or null String is accepted.
	 */
	public static void onNamedUserPair(LiveRoomListener $this, String module, LRoomUserInfo left, LRoomUserInfo right, JSONObject data) {}

    public static void onRoomTag(LiveRoomListener $this, int type, String tag, JSONObject data) {}

    public static void onUserTag(LiveRoomListener $this, int type, LRoomUserInfo user, JSONObject data) {}

    public static void onUserInfo(LiveRoomListener $this, LRoomUserInfo user, JSONObject data) {}

    public static void onListRefresh(LiveRoomListener $this, List list, JSONObject data) {}

    /**
     * Last entry. Both users, the payload and the raw list are unread, so nothing in this class's
     * empty entries fails on null arguments.
     */
    public static void onUserGroupUpdate(LiveRoomListener $this, LRoomUserInfo user, LRoomUserInfo user2, JSONObject data, List list) {}

}
