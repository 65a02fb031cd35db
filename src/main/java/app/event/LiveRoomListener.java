/*
 * Declares callbacks for live-room events, built on LRoomUserInfo, LMicItem, LGiftInfo, red-packet
 * and PK-invite model types, most of them with the JSONObject they came with. Because no method is
 * abstract, the interface cannot be a lambda target, and `new LiveRoomListener() {}` compiles and
 * ignores every event. No method name here also appears in KRoomListener, so a class implementing
 * both has no overlapping methods at all. The interface keeps no state and fixes no order of
 * calls.
 */
package app.event;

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
 * Every method has an empty default body, so an implementer overrides only what it handles.
 * onUserPairChanged also appears in KRoomListener with other parameter types, so one class can
 * implement both interfaces as overloads.
 */
public interface LiveRoomListener {
    /**
     * sessionId is an int here, but a String in onUserWarned, onLiveEventTriggered and several
     * others.
     */
    default void onTacitGiftsSent(int gid, int uid, List<TacitGiftInfo> list, int sessionId, JSONObject jsonObject) {}

    default void onUsersSeated(int gid, int uid, List<LRoomUserInfo> userList) {}

    default void onLiveLevelChanged(int uid, int roomId, JSONObject jsonObject) {}

    default void onUserFollowed(LRoomUserInfo userInfo, JSONObject jsonObject) {}

    default void onUserWarned(LRoomUserInfo userInfo, int uid, int liveId, String sessionId, JSONObject jsonObject) {}

    /**
     * Shares the (LRoomUserInfo, JSONObject) shape with onUserFollowed, onUserStateChanged,
     * onUserBlocked, onUserEvicted, onUserBanned and onUserUnbanned.
     */
    default void onUserJoined(LRoomUserInfo userInfo, JSONObject jsonObject) {}

    default void onUserAssignedSeat(int uid, LRoomUserInfo userInfo, JSONObject jsonObject) {}

    default void onRedPacketOpened(LiveRoomRedPacket redPacket, JSONObject jsonObject) {}

    /**
     * The list comes after the JSONObject, unlike most callbacks here, which end with the
     * JSONObject.
     */
    default void onAudienceUpdatedLive(int micLimit, JSONObject jsonObject, List<LRoomUserInfo> audienceList) {}

    default void onRedPacketSent(int uid, String messageId, LiveRoomRedPacket redPacket, JSONObject jsonObject) {}

    /**
     * Receives only the JSONObject, as do onLiveDataReceived, onLiveNoticeReceived and
     * onRoomStateRefreshed. The handler reads fields itself: org.json's get methods throw
     * JSONException on a missing key, while the opt methods return a default.
     */
    default void onLiveInfoReceived(JSONObject jsonObject) {}

    default void onMicsUpdated(List<LMicItem> list, int micCount, JSONObject jsonObject) {}

    default void onUserStateChanged(LRoomUserInfo userInfo, JSONObject jsonObject) {}

    default void onLiveStateSet(int gid, int roomId, JSONObject jsonObject) {}

    default void onCoinsUpdated(int uid, JSONObject jsonObject) {}

    default void onUserMoved(LRoomUserInfo fromUser, LRoomUserInfo toUser, JSONObject jsonObject) {}

    default void onLiveFlagChanged(int uid, JSONObject jsonObject) {}

    default void onLiveDataReceived(JSONObject jsonObject) {}

    default void onMicOccupied(LRoomUserInfo userInfo, LMicItem micItem) {}

    /**
     * Same types and order as onUserMoved and onUserPairSync: two users, then the JSONObject.
     */
    default void onUserConnected(LRoomUserInfo sender, LRoomUserInfo receiver, JSONObject jsonObject) {}

    default void onLiveModeChanged(int uid, int extraInfo, JSONObject jsonObject) {}

    default void onLiveEventTriggered(int gid, int uid, int code, String sessionId, JSONObject jsonObject) {}

    default void onUserBlocked(LRoomUserInfo userInfo, JSONObject jsonObject) {}

    /**
     * Like KRoomListener's onGiftBroadcast, but the single count-like value is an int named
     * liveScore.
     */
    default void onLiveGiftSent(LGiftInfo giftInfo, LRoomUserInfo fromUser, LRoomUserInfo toUser, int liveScore, List<LRoomUserInfo> list, JSONObject jsonObject) {}

    default void onUserEvicted(LRoomUserInfo userInfo, JSONObject jsonObject) {}

    default void onUserBanned(LRoomUserInfo userInfo, JSONObject jsonObject) {}

    default void onLiveTextUpdated(int gid, String messageId, String userId) {}

    default void onLiveTitleChanged(int uid, String messageId) {}

    /**
     * Same shape as onRedPacketListUpdated: an ArrayList of packets and the JSONObject.
     */
    default void onRedPacketsUpdated(ArrayList<LiveRoomRedPacket> list, JSONObject jsonObject) {}

    default void onPkUpdated(LivePkUpdateInfo pkUpdateInfo, JSONObject jsonObject) {}

    default void onLiveNoticeReceived(JSONObject jsonObject) {}

    /**
     * An int index comes before the two users; onUserPairGift puts two ints first instead.
     */
    default void onUserPairAction(int imgIndex, LRoomUserInfo userInfo, LRoomUserInfo otherUser, JSONObject jsonObject) {}

    default void onRoomStateRefreshed(JSONObject jsonObject) {}

    default void onUserAdmitted(LRoomUserInfo userInfo) {}

    default void onUserPairMessage(LRoomUserInfo fromUser, LRoomUserInfo toUser, int gid, String sessionId, JSONObject jsonObject) {}

    default void onLiveCounterUpdated(int uid, String pkTimer, int remaining, JSONObject jsonObject) {}

    default void onLiveSignal(int uid, int duration, String sessionId, JSONObject jsonObject) {}

    default void onUserUnbanned(LRoomUserInfo userInfo, JSONObject jsonObject) {}

    default void onLiveUsersUpdated(List<LRoomUserInfo> list, JSONObject jsonObject) {}

    default void onGiftListUpdated(int uid, int imgIndex, List<LGiftInfo> list) {}

    default void onLiveStarted() {}

    default void onRedPacketUpdated(int uid, String messageId, LiveRoomRedPacket redPacket, JSONObject jsonObject) {}

    /**
     * Takes two JSONObjects, and chatId is one of them rather than a String or an int.
     */
    default void onLiveTwoDataEvent(int gid, String sessionId, JSONObject chatId, JSONObject jsonObject) {}

    /**
     * Identical parameter types to onRedPacketCountdown, so the method name is the only
     * difference.
     */
    default void onRedPacketGrabbed(LiveRoomRedPacket redPacket, int uid, int imgIndex) {}

    default void onUserLiveEvent(LRoomUserInfo userInfo, int trackId, int uid, JSONObject jsonObject) {}

    default void onLiveAlerted(int uid, JSONObject jsonObject) {}

    default void onUserPairInvite(String sessionId, LRoomUserInfo fromUser, LRoomUserInfo toUser, JSONObject jsonObject) {}

    default void onRedPacketCountdown(LiveRoomRedPacket redPacket, int uid, int imgIndex) {}

    default void onRedPacketListUpdated(ArrayList<LiveRoomRedPacket> list, JSONObject jsonObject) {}

    default void onLiveStatusChanged(int gid, int liveUid, JSONObject jsonObject) {}

    /**
     * Carries one invite, a list of invites and a list of users; the two lists hold different
     * element types.
     */
    default void onPkInviteListUpdated(LivePkInviteInfo inviteInfo, List<LivePkInviteInfo> inviteInfoList, List<LRoomUserInfo> list, JSONObject jsonObject) {}

    /**
     * The user list is last, after the JSONObject.
     */
    default void onUserPairListUpdated(LRoomUserInfo sender, LRoomUserInfo receiver, JSONObject jsonObject, List<LRoomUserInfo> list) {}

    default void onPkInvited(int gid, LivePkInviteInfo inviteInfo, JSONObject jsonObject) {}

    default void onLiveSettingChanged(int uid, JSONObject jsonObject) {}

    default void onMicUserAssigned(LRoomUserInfo userInfo, int uid, LMicItem micItem) {}

    default void onLiveNotified(int gid, String sessionId, JSONObject jsonObject) {}

    default void onLiveMessageReceived(int gid, JSONObject jsonObject) {}

    /** The room's common message (RoomEvent.OnCommMsg). */
    default void onCommMsg(int type, JSONObject msg) {}

    default void onMicsSwapped(LRoomUserInfo userInfo, LMicItem micItem, LMicItem otherMicItem) {}

    default void onUserRewarded(int uid, int imgIndex, LRoomUserInfo userInfo, JSONObject jsonObject) {}

    default void onCountSet(int uid, int count, JSONObject jsonObject) {}

    /**
     * Six positional values before the JSONObject; isOpen and isGood are ints here.
     */
    default void onLiveFullState(int gid, int uid, int callerId, int isOpen, int isGood, JSONObject jsonObject) {}

    default void onPkInvitesUpdated(List<LivePkInviteInfo> inviteInfoList, JSONObject jsonObject) {}

    default void onLiveTextReceived(int gid, String text, JSONObject jsonObject) {}

    default void onUserIntEvent(int uid, LRoomUserInfo userInfo, int imgIndex, JSONObject jsonObject) {}

    default void onRedPacketReceived(LiveRoomRedPacket redPacket, JSONObject jsonObject) {}

    default void onUserPairGift(int gid, int uid, LRoomUserInfo fromUser, LRoomUserInfo toUser, JSONObject jsonObject) {}

    default void onLiveIdsUpdated(int gid, int uid, JSONObject jsonObject) {}

    default void onUserTacitGifts(LRoomUserInfo userInfo, int uid, List<TacitGiftInfo> list, JSONObject jsonObject) {}

    default void onUserIntStatus(LRoomUserInfo userInfo, int trackId, int uid, JSONObject jsonObject) {}

    default void onPkUserUpdated(LivePkUserInfo sender, LivePkUserInfo receiver, int uid, JSONObject jsonObject) {}

    /**
     * Takes no arguments, like onLiveStarted, so the handler gets no data with the event.
     */
    default void onLiveEnded() {}

    default void onLiveUsersRefreshed(List<LRoomUserInfo> list, JSONObject jsonObject) {}

    /**
     * The int sits between the two users, unlike the other pair callbacks, which put ints first or
     * last.
     */
    default void onUserIntPair(LRoomUserInfo fromUser, int code, LRoomUserInfo toUser) {}

    default void onLiveCodeReceived(int gid, int uid, String sessionId) {}

    /**
     * Same shape as onUserMoved and onUserConnected.
     */
    default void onUserPairSync(LRoomUserInfo userInfo, LRoomUserInfo otherUser, JSONObject jsonObject) {}

    /** The world boss of the room changed state (1 while it is up). */
    default void onWorldBossStateChanged(int state, JSONObject data, List<LRoomUserInfo> users) {}
}
