/*
 * Defines a callback interface for room events: each method receives model objects (users, seats,
 * mic items, gifts, red envelopes, melee and PK data) and, in many cases, the JSONObject they came
 * with. Every method has an empty default body, so the interface has no abstract method. It is
 * therefore not a functional interface and cannot be a lambda target, and `new KRoomListener() {}`
 * compiles and ignores every event. An implementer overrides only the events it needs. An override
 * with a misspelled name or different parameter types quietly adds a new method instead, and
 * @Override turns that mistake into a compile error. The interface holds no state and fixes no
 * order of calls.
 */
package app.event;

import com.quavovo.hsing.model.GiftBean;
import com.quavovo.hsing.model.GoodVoiceItemScoreInfo;
import com.quavovo.hsing.model.GoodVoiceSetting;
import com.quavovo.hsing.model.KMicItem;
import com.quavovo.hsing.model.KRoom;
import com.quavovo.hsing.model.KRoomHostInfo;
import com.quavovo.hsing.model.KRoomInfo;
import com.quavovo.hsing.model.KRoomUserInfo;
import com.quavovo.hsing.model.PKRoundInfo;
import com.quavovo.hsing.model.RoomRedEnvelope;
import com.quavovo.hsing.model.SeatInfo;
import com.quavovo.hsing.room.kroom.bean.MeleeInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * No method name here is also declared in LiveRoomListener, so one class can implement both
 * interfaces without any override clash.
 */
public interface KRoomListener {
    default void onModeChanged(int itemRank) {}

    default void onRoomRefresh() {}

    default void onSeatClosed(int seatId) {}

    /**
     * scoreId is a String here and in onRedEnvelopeSent, but an int in onRedEnvelopeGrabbed and
     * onRankUpdated, so a value passed between them needs an explicit conversion.
     */
    default void onGiftReceived(int roundId, String scoreId, GiftBean giftBean, JSONObject jsonObject) {}

    /**
     * fromUser precedes toUser here, as in onUserSwapped, onUsersLinked, onUsersPaired,
     * onUserSeated and onUserPairChanged; onUserReplaced instead puts seatId first.
     */
    default void onUserInvited(KRoomUserInfo fromUser, KRoomUserInfo toUser, int state, String msgid) {}

    /**
     * onVoteCast and onVoteUpdated take the same parameter types (int, int, int, String), so an
     * implementer that needs both must override each by name, and one can delegate to the other.
     */
    default void onVoteCast(int seatId, int coden, int state, String operatorId) {}

    default void onRoomClosed() {}

    /**
     * Takes the host info and the JSONObject only; onHostChanged carries the same pair with a
     * leading int code.
     */
    default void onHostInfoUpdated(KRoomHostInfo hostInfo, JSONObject jsonObject) {}

    default void onTopicChanged(String topical) {}

    default void onMessagePosted(int code, int userId, String messageId) {}

    /**
     * Shares its single-KRoomUserInfo shape with onUserEntered, onUserLeft and onUserLeftSeat, so
     * only the method called tells these events apart.
     */
    default void onUserMuted(KRoomUserInfo userInfo) {}

    default void onSeatStateChanged(int seatId, int state) {}

    default void onMeleeUpdated(MeleeInfo meleeInfo, JSONObject jsonObject) {}

    default void onTitleChanged(int roomId, String notice) {}

    default void onVoteUpdated(int seatId, int code, int state, String operatorId) {}

    /**
     * Same parameter types as onMicListUpdated's twin onMicQueueUpdated: a List<KMicItem>, an int
     * and the JSONObject.
     */
    default void onMicListUpdated(List<KMicItem> list, int value, JSONObject jsonObject) {}

    default void onStringReceived(int code, String messageId, JSONObject jsonObject) {}

    default void onRoomPaused() {}

    default void onGoodVoiceScored(GoodVoiceItemScoreInfo scoreInfo, JSONObject jsonObject) {}

    default void onUserSwapped(KRoomUserInfo fromUser, KRoomUserInfo toUser, int seatId, JSONObject jsonObject) {}

    default void onBannerShown(int code, String gid) {}

    default void onUserRoleChanged(KRoomUserInfo userInfo, int state, JSONObject jsonObject) {}

    /**
     * isOpen is an int here, while onFlagsChanged takes isOpen as a boolean; an implementer
     * handling both must convert between the two forms itself.
     */
    default void onPlayStateChanged(int state, int code, int isOpen) {}

    default void onRoundUpdated(int seatId, int score, JSONObject jsonObject) {}

    /**
     * Five consecutive int parameters (pk, pkId, score, rounds, state) are told apart only by
     * position, so two swapped values at a call site still compile.
     */
    default void onPkRoundsUpdated(int pk, int pkId, int score, int rounds, int state, ArrayList<PKRoundInfo> list) {}

    default void onMeleeRoundEnded(MeleeInfo meleeInfo, ArrayList<SeatInfo> seatInfos, JSONObject jsonObject) {}

    default void onUserChallenged(String scoreId, KRoomUserInfo emcee, KRoomUserInfo anchor, int type, JSONObject content) {}

    /**
     * Eight ArrayList<Integer> lists come in a fixed order before recordId and mediaid; all share
     * one type, so the compiler cannot catch a list placed in the wrong slot.
     */
    default void onScoreBoardUpdated(int code, ArrayList<Integer> firstList, ArrayList<Integer> secondList, ArrayList<Integer> thirdList, ArrayList<Integer> fourthList, ArrayList<Integer> fifthList, ArrayList<Integer> sixthList, ArrayList<Integer> seventhList, ArrayList<Integer> eighthList, int recordId, String mediaid) {}

    default void onUserEntered(KRoomUserInfo userInfo) {}

    default void onUsersLinked(KRoomUserInfo fromUser, KRoomUserInfo toUser) {}

    default void onMicToggled(int roundId, boolean enabled) {}

    default void onSongScored(int songId, int score, int otherScore, String text) {}

    /**
     * Shares its exact parameter list with onMeleeRoundEnded, onMeleeSeatsFilled and
     * onMeleeSeatsUpdated. The name is the only distinction between them.
     */
    default void onMeleeResultShown(MeleeInfo meleeInfo, ArrayList<SeatInfo> seatInfos, JSONObject jsonObject) {}

    default void onSeatOpened(int code) {}

    default void onGoodVoiceListUpdated(List<GoodVoiceItemScoreInfo> list, JSONObject jsonObject) {}

    /**
     * The (List<KRoomUserInfo>, JSONObject) shape is shared with onUserListUpdated,
     * onMemberUpdated, onMembersUpdated, onRankListUpdated and onWaitingListUpdated.
     */
    default void onUsersRefreshed(List<KRoomUserInfo> list, JSONObject jsonObject) {}

    default void onMeleeSeatsFilled(MeleeInfo meleeInfo, ArrayList<SeatInfo> seatInfos, JSONObject jsonObject) {}

    default void onCountdownSet(int seatId, JSONObject jsonObject) {}

    default void onBalanceUpdated(int grade, int code, JSONObject jsonObject) {}

    default void onUserGifted(int code, KRoomUserInfo userInfo, KRoomUserInfo toUser, JSONObject jsonObject) {}

    /** The room's answer to a gift this client sent (request param): code 200 with the wallet after it. */
    default void onGiftSent(int code, String msg, long param, int coin, int balance) {}

    default void onTimerSet(int timerId) {}

    default void onAlertShown(int code, int bgmId, String messageId) {}

    default void onBackgroundChanged(int music, String photoUrl) {}

    default void onSettingUpdated(int duration, String messageId, JSONObject jsonObject) {}

    default void onUserStatusChanged(KRoomUserInfo userInfo, JSONObject jsonObject) {}

    /**
     * isLocked is a boolean, unlike the int state values in onSeatStateChanged and onSeatHeld.
     */
    default void onLockToggled(int seatId, boolean isLocked, JSONObject jsonObject) {}

    default void onUsersLoaded(List<KRoomUserInfo> list) {}

    default void onNoticeShown(String messageId) {}

    default void onSeatsUpdated(List<SeatInfo> list, int value, JSONObject jsonObject) {}

    /**
     * isGift is an int rather than a boolean, and this interface sets no range for it.
     */
    default void onAudienceUpdated(int micIndex, int isGift, List<KRoomUserInfo> list) {}

    default void onSeatHeld(int seatId, int state) {}

    default void onDataReceived(JSONObject jsonObject) {}

    default void onStageChanged(int code) {}

    default void onStatusReceived(JSONObject jsonObject) {}

    /**
     * Two Integer lists and a tag; onQueueUpdated has the same layout with a third list and no
     * leading code.
     */
    default void onSeatOrderUpdated(int code, ArrayList<Integer> firstList, ArrayList<Integer> secondList, String tag) {}

    default void onScoreReset(int state, int code) {}

    default void onRedEnvelopeSent(int roundId, String scoreId, RoomRedEnvelope redEnvelope, JSONObject jsonObject) {}

    /**
     * scoreId is an int here, while onRedEnvelopeSent takes it as a String.
     */
    default void onRedEnvelopeGrabbed(RoomRedEnvelope redEnvelope, int scoreId, int state) {}

    default void onUserLeft(KRoomUserInfo userInfo) {}

    default void onUserPromoted(int code, KRoomUserInfo userInfo, int seatId, JSONObject jsonObject) {}

    default void onQueueUpdated(ArrayList<Integer> firstList, ArrayList<Integer> secondList, ArrayList<Integer> thirdList, String tag) {}

    /**
     * giftCount is a long, while every other count-like value in this interface is an int.
     */
    default void onGiftBroadcast(GiftBean giftBean, KRoomUserInfo fromUser, KRoomUserInfo toUser, int state, long giftCount, ArrayList<KRoomUserInfo> list, JSONObject jsonObject) {}

    default void onRedEnvelopeUpdated(RoomRedEnvelope redEnvelope, JSONObject jsonObject) {}

    default void onRoundStarted(int code, int roundId, int score, int songId) {}

    default void onTextUpdated(int code, String text, JSONObject jsonObject) {}

    default void onLevelChanged(int level) {}

    /**
     * Two booleans in a row, so a caller that swaps isOpen and isGood still compiles.
     */
    default void onFlagsChanged(boolean isOpen, boolean isGood) {}

    default void onRankUpdated(int roomId, int scoreId, int rank, JSONObject jsonObject) {}

    default void onRoomInfoUpdated(KRoomInfo info) {}

    default void onUserListUpdated(List<KRoomUserInfo> list, JSONObject jsonObject) {}

    default void onMeleeStateChanged(int code, MeleeInfo meleeInfo, JSONObject jsonObject) {}

    default void onPropChanged(int state, JSONObject jsonObject) {}

    default void onAnimationPlayed(int code, int x, int y, int score, String gid) {}

    default void onSongChanged(int code, int roundId, JSONObject jsonObject) {}

    /**
     * Four ints (code, slot, gid, roundId) follow the user and are distinguished only by position.
     */
    default void onUserStatsUpdated(KRoomUserInfo userInfo, int code, int slot, int gid, int roundId, JSONObject jsonObject) {}

    default void onSeatAssigned(int code, int gid, JSONObject jsonObject) {}

    default void onUserLeftSeat(KRoomUserInfo userInfo) {}

    default void onMemberUpdated(List<KRoomUserInfo> list, JSONObject jsonObject) {}

    default void onAutoModeChanged(int uid, boolean enabled, JSONObject jsonObject) {}

    default void onInviteReceived(String text, String otherText, JSONObject jsonObject) {}

    default void onMicSwapped(KRoomUserInfo userInfo, KMicItem fromItem, KMicItem toItem) {}

    default void onRoomEmptied() {}

    default void onUserScored(KRoomUserInfo userInfo, int matchState, int trackId, int code) {}

    default void onCountersUpdated(int code, int counterId, int code1, int code2) {}

    /**
     * The first argument is typed Object, so a handler must check its type with instanceof before
     * casting; a wrong cast throws ClassCastException.
     */
    default void onObjectReceived(Object object, JSONObject jsonObject) {}

    default void onMembersUpdated(List<KRoomUserInfo> list, JSONObject jsonObject) {}

    default void onHostChanged(int code, KRoomHostInfo hostInfo, JSONObject jsonObject) {}

    default void onVolumeChanged(int meleeId, int code) {}

    default void onEffectPlayed(int effectId) {}

    /**
     * Fifteen parameters in total. Five ints run from code4 to metadata2 and four Strings run from
     * photo to ordertag, so a value placed in the wrong slot within either run still compiles.
     */
    default void onRoomConfigUpdated(int musicId, int code, String messageId, int roundId, String cdnurl, int code4, int metadata, int duration, int experience, int metadata2, String photo, String messageId2, String mediaid2, String ordertag, JSONObject jsonObject) {}

    default void onSeatFreed(int seatId) {}

    default void onCountChanged(int code, int trackId) {}

    default void onTaskUpdated(int taskId, int milestone, JSONObject jsonObject) {}

    default void onRedEnvelopeListUpdated(ArrayList<RoomRedEnvelope> list, JSONObject jsonObject) {}

    default void onGoodVoiceSettingUpdated(GoodVoiceSetting setting, JSONObject jsonObject) {}

    /**
     * Four Strings (gameStatus, sessionId, title, action) precede the host and the user list, and
     * are told apart only by position.
     */
    default void onSessionUpdated(String gameStatus, String sessionId, String title, String action, KRoomUserInfo host, List<KRoomUserInfo> list, JSONObject jsonObject) {}

    default void onUsersPaired(KRoomUserInfo fromUser, KRoomUserInfo toUser) {}

    default void onUserRankChanged(KRoomUserInfo userInfo, int state) {}

    default void onProgressChanged(int state, int code) {}

    default void onSeatLocked(int roundId, int code, JSONObject jsonObject) {}

    default void onCommandReceived(int code, int unreadCount, String messageId) {}

    /**
     * isGood is an int here, but a boolean in onFlagsChanged.
     */
    default void onGoodVoiceModeChanged(int isGood, GoodVoiceSetting goodSetting, JSONObject jsonObject) {}

    default void onMessageReceived(int code, String message, JSONObject jsonObject) {}

    default void onSeatValuesChanged(int seatId, int state, int code) {}

    default void onGoodVoiceItemUpdated(GoodVoiceItemScoreInfo scoreInfo) {}

    default void onSignalReceived(int code, int duration, String messageId) {}

    default void onMicAssigned(KRoomUserInfo userInfo, KMicItem micItem) {}

    default void onItemReceived(int itemId, JSONObject jsonObject) {}

    default void onPairChanged(int patchId, int meleeId) {}

    default void onTagUpdated(String messageId) {}

    /**
     * Five ints with no names that describe them, followed by the JSONObject; the meaning rests
     * entirely on position.
     */
    default void onFullStateReceived(int first, int second, int third, int fourth, int fifth, JSONObject jsonObject) {}

    default void onValuesChanged(int first, int second) {}

    default void onNameChanged(String msgOrderTag) {}

    default void onUserProfileUpdated(KRoomUserInfo userInfo, JSONObject jsonObject) {}

    default void onContentUpdated(int code, String content, JSONObject jsonObject) {}

    default void onUserAvatarChanged(KRoomUserInfo userInfo, JSONObject jsonObject) {}

    /**
     * messageId and messageid differ only in letter case; Java treats them as two separate
     * parameters, so their order is the only thing that separates them.
     */
    default void onUserDetailsUpdated(KRoomUserInfo userInfo, String messageId, String mediaid, String msgId, String messageid, JSONObject jsonObject) {}

    /**
     * roundid and roundId likewise differ only by case and are two distinct int parameters.
     */
    default void onUserTransferred(int roundid, int roundId, KRoomUserInfo userInfo, KRoomUserInfo toUser, JSONObject jsonObject) {}

    default void onSeatIndexChanged(int status) {}

    default void onMeleeSeatsUpdated(MeleeInfo meleeInfo, ArrayList<SeatInfo> seatInfos, JSONObject jsonObject) {}

    default void onUsersChanged(List<KRoomUserInfo> list) {}

    default void onLabelChanged(int code, String text, String otherText) {}

    default void onRoomReset() {}

    default void onUserAssigned(int patchId, int code, KRoomUserInfo userInfo, JSONObject jsonObject) {}

    default void onEventReceived(int code, int audioId, String mediaid) {}

    /**
     * Same parameter types as onMicListUpdated.
     */
    default void onMicQueueUpdated(List<KMicItem> list, int value, JSONObject jsonObject) {}

    default void onCaptionChanged(int code, String mediaid) {}

    default void onUserPairChanged(int code, KRoomUserInfo fromUser, KRoomUserInfo toUser) {}

    default void onFlagReceived(int code, JSONObject jsonObject) {}

    default void onCodeReceived(int code, JSONObject jsonObject) {}

    default void onTextReceived(int code, String text, JSONObject jsonObject) {}

    default void onMeleeStarted() {}

    default void onRankListUpdated(List<KRoomUserInfo> list, JSONObject jsonObject) {}

    default void onRoomNotified(int code, String text, JSONObject jsonObject) {}

    default void onOverlayShown(int code, int value, String text) {}

    default void onWaitingListUpdated(List<KRoomUserInfo> list, JSONObject jsonObject) {}

    default void onScoreAdded(int code, int value, int score, JSONObject jsonObject) {}

    default void onPaymentUpdated(int code, JSONObject jsonObject) {}

    /**
     * Same order as onUserSwapped: fromUser, toUser, seatId, JSONObject.
     */
    default void onUserSeated(KRoomUserInfo fromUser, KRoomUserInfo toUser, int seatId, JSONObject jsonObject) {}

    default void onUserReplaced(int seatId, KRoomUserInfo fromUser, KRoomUserInfo toUser) {}

    default void onPlayerReady(int code, int value, JSONObject jsonObject) {}

    default void onNoticeReceived(int code, int value, String text) {}

    default void onUsersJoined(List<KRoomUserInfo> list) {}

    default void onUsersRemoved(List<KRoomUserInfo> list) {}

    default void onSlotChanged(int code, int value) {}

    /**
     * The only callback in this interface that receives a KRoom; success and code come first.
     */
    default void onRoomUpdated(boolean success, int code, KRoom room) {}

    default void onPositionChanged(int code, int value) {}

    /**
     * Three ints, with seconds last.
     */
    default void onCountdownTick(int code, int value, int seconds) {}

    /**
     * Shares the (KRoomUserInfo, JSONObject) shape with onUserStatusChanged, onUserProfileUpdated
     * and onUserAvatarChanged.
     */
    default void onUserInfoUpdated(KRoomUserInfo userInfo, JSONObject jsonObject) {}
}
