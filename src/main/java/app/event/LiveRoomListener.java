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
 * Every method must be implemented, since none has a default body. onUsersSeated and
 * onUserPairChanged also appear in KRoomListener with other parameter types, so one class can
 * implement both interfaces as overloads.
 */
public interface LiveRoomListener {
    void onTacitGiftsSent(int gid, int uid, List<TacitGiftInfo> list, int sessionId, JSONObject jsonObject);

    void onUsersSeated(int gid, int uid, List<LRoomUserInfo> userList);

    void onLiveLevelChanged(int uid, int roomId, JSONObject jsonObject);

    void onUserFollowed(LRoomUserInfo userInfo, JSONObject jsonObject);

    /**
     * uid and liveId are adjacent ints, and so are the two Strings around them. Swapping either
     * pair compiles silently.
     */
    void onUserWarned(LRoomUserInfo userInfo, int uid, int liveId, String sessionId, JSONObject jsonObject);

    void onUserJoined(LRoomUserInfo userInfo, JSONObject jsonObject);

    void onUserAssignedSeat(int uid, LRoomUserInfo userInfo, JSONObject jsonObject);

    void onRedPacketOpened(LiveRoomRedPacket redPacket, JSONObject jsonObject);

    /**
     * The JSONObject sits between the count and the list, unlike most callbacks here, which end
     * with it. LiveRoomNotifier.notifyIntDataList uses this same order.
     */
    void onAudienceUpdatedLive(int micLimit, JSONObject jsonObject, List<LRoomUserInfo> audienceList);

    void onRedPacketSent(int uid, String messageId, LiveRoomRedPacket redPacket, JSONObject jsonObject);

    void onLiveInfoReceived(JSONObject jsonObject);

    void onMicsUpdated(List<LMicItem> list, int micCount, JSONObject jsonObject);

    void onUserStateChanged(LRoomUserInfo userInfo, JSONObject jsonObject);

    void onLiveStateSet(int gid, int roomId, JSONObject jsonObject);

    void onCoinsUpdated(int uid, JSONObject jsonObject);

    void onUserMoved(LRoomUserInfo fromUser, LRoomUserInfo toUser, JSONObject jsonObject);

    void onLiveFlagChanged(int uid, JSONObject jsonObject);

    void onLiveDataReceived(JSONObject jsonObject);

    void onMicOccupied(LRoomUserInfo userInfo, LMicItem micItem);

    void onUserConnected(LRoomUserInfo sender, LRoomUserInfo receiver, JSONObject jsonObject);

    void onLiveModeChanged(int uid, int extraInfo, JSONObject jsonObject);

    void onLiveEventTriggered(int gid, int uid, int code, String sessionId, JSONObject jsonObject);

    void onUserBlocked(LRoomUserInfo userInfo, JSONObject jsonObject);

    void onLiveGiftSent(LGiftInfo giftInfo, LRoomUserInfo fromUser, LRoomUserInfo toUser, int liveScore, List<LRoomUserInfo> list, JSONObject jsonObject);

    void onUserEvicted(LRoomUserInfo userInfo, JSONObject jsonObject);

    void onUserBanned(LRoomUserInfo userInfo, JSONObject jsonObject);

    void onLiveTextUpdated(int gid, String messageId, String userId);

    void onLiveTitleChanged(int uid, String messageId);

    /**
     * Same signature as onRedPacketListReceived. Only the name tells them apart.
     */
    void onRedPacketsUpdated(ArrayList<LiveRoomRedPacket> list, JSONObject jsonObject);

    void onPkUpdated(LivePkUpdateInfo pkUpdateInfo, JSONObject jsonObject);

    void onLiveNoticeReceived(JSONObject jsonObject);

    void onUserPairAction(int imgIndex, LRoomUserInfo userInfo, LRoomUserInfo otherUser, JSONObject jsonObject);

    void onRoomStateRefreshed(JSONObject jsonObject);

    void onUserAdmitted(LRoomUserInfo userInfo);

    void onUserPairMessage(LRoomUserInfo fromUser, LRoomUserInfo toUser, int gid, String sessionId, JSONObject jsonObject);

    void onLiveCounterUpdated(int uid, String pkTimer, int remaining, JSONObject jsonObject);

    void onLiveSignal(int uid, int duration, String sessionId, JSONObject jsonObject);

    void onUserUnbanned(LRoomUserInfo userInfo, JSONObject jsonObject);

    void onLiveUsersUpdated(List<LRoomUserInfo> list, JSONObject jsonObject);

    void onGiftListUpdated(int uid, int imgIndex, List<LGiftInfo> list);

    void onLiveStarted();

    void onRedPacketUpdated(int uid, String messageId, LiveRoomRedPacket redPacket, JSONObject jsonObject);

    /**
     * Two JSONObject parameters sit side by side, so a reversed call compiles. Keep chatId before
     * jsonObject.
     */
    void onLiveTwoDataEvent(int gid, String sessionId, JSONObject chatId, JSONObject jsonObject);

    /**
     * Identical signature to onRedPacketCountdown. Routing an event to the other one still
     * compiles.
     */
    void onRedPacketGrabbed(LiveRoomRedPacket redPacket, int uid, int imgIndex);

    void onUserLiveEvent(LRoomUserInfo userInfo, int trackId, int uid, JSONObject jsonObject);

    void onLiveAlerted(int uid, JSONObject jsonObject);

    void onUserPairInvite(String sessionId, LRoomUserInfo fromUser, LRoomUserInfo toUser, JSONObject jsonObject);

    void onRedPacketCountdown(LiveRoomRedPacket redPacket, int uid, int imgIndex);

    void onRedPacketListUpdated(ArrayList<LiveRoomRedPacket> list, JSONObject jsonObject);

    void onLiveStatusChanged(int gid, int liveUid, JSONObject jsonObject);

    void onPkInviteListUpdated(LivePkInviteInfo inviteInfo, List<LivePkInviteInfo> inviteInfoList, List<LRoomUserInfo> list, JSONObject jsonObject);

    /**
     * The list comes after the JSONObject here, the reverse of onUserListReceived.
     * LiveRoomNotifier.notifyUserPairWithList follows this order.
     */
    void onUserPairListUpdated(LRoomUserInfo sender, LRoomUserInfo receiver, JSONObject jsonObject, List<LRoomUserInfo> list);

    void onPkInvited(int gid, LivePkInviteInfo inviteInfo, JSONObject jsonObject);

    void onLiveSettingChanged(int uid, JSONObject jsonObject);

    void onMicUserAssigned(LRoomUserInfo userInfo, int uid, LMicItem micItem);

    void onLiveNotified(int gid, String sessionId, JSONObject jsonObject);

    void onLiveMessageReceived(int gid, JSONObject jsonObject);

    void onMicsSwapped(LRoomUserInfo userInfo, LMicItem micItem, LMicItem otherMicItem);

    void onUserRewarded(int uid, int imgIndex, LRoomUserInfo userInfo, JSONObject jsonObject);

    void onCountSet(int uid, int count, JSONObject jsonObject);

    /**
     * Five adjacent ints are matched by position only. isOpen and isGood are ints, not booleans.
     */
    void onLiveFullState(int gid, int uid, int callerId, int isOpen, int isGood, JSONObject jsonObject);

    void onPkInvitesUpdated(List<LivePkInviteInfo> inviteInfoList, JSONObject jsonObject);

    void onLiveTextReceived(int gid, String text, JSONObject jsonObject);

    void onUserIntEvent(int uid, LRoomUserInfo userInfo, int imgIndex, JSONObject jsonObject);

    void onRedPacketReceived(LiveRoomRedPacket redPacket, JSONObject jsonObject);

    void onUserPairGift(int gid, int uid, LRoomUserInfo fromUser, LRoomUserInfo toUser, JSONObject jsonObject);

    void onLiveIdsUpdated(int gid, int uid, JSONObject jsonObject);

    void onUserTacitGifts(LRoomUserInfo userInfo, int uid, List<TacitGiftInfo> list, JSONObject jsonObject);

    void onUserIntStatus(LRoomUserInfo userInfo, int trackId, int uid, JSONObject jsonObject);

    void onPkUserUpdated(LivePkUserInfo sender, LivePkUserInfo receiver, int uid, JSONObject jsonObject);

    void onLiveEnded();

    void onLiveUsersRefreshed(List<LRoomUserInfo> list, JSONObject jsonObject);

    /**
     * The int sits between the two users. KRoomListener.onUserPairChanged puts it first.
     */
    void onUserIntPair(LRoomUserInfo fromUser, int code, LRoomUserInfo toUser);

    void onLiveCodeReceived(int gid, int uid, String sessionId);

    void onUserPairSync(LRoomUserInfo userInfo, LRoomUserInfo otherUser, JSONObject jsonObject);
}
