package app.event;

import com.quavovo.hsing.model.GiftBean;
import com.quavovo.hsing.model.GoodVoiceItemScoreInfo;
import com.quavovo.hsing.model.GoodVoiceSetting;
import com.quavovo.hsing.model.KMicItem;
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
 * Implementers must supply every method here, since none has a default body. Adding a method
 * breaks every implementing class until it adds the method too.
 */
public interface KRoomListener {
    void onModeChanged(int itemRank);

    void onRoomRefresh();

    void onSeatClosed(int seatId);

    void onGiftReceived(int roundId, String scoreId, GiftBean giftBean, JSONObject jsonObject);

    void onUserInvited(KRoomUserInfo fromUser, KRoomUserInfo toUser, int state, String msgid);

    /**
     * Same parameter types and order as onVoteUpdated. Only the method name tells the two apart,
     * so an event routed to the wrong one still compiles.
     */
    void onVoteCast(int seatId, int coden, int state, String operatorId);

    void onRoomClosed();

    void onHostInfoUpdated(KRoomHostInfo hostInfo, JSONObject jsonObject);

    void onTopicChanged(String topical);

    void onMessagePosted(int code, int userId, String messageId);

    void onUserMuted(KRoomUserInfo userInfo);

    void onSeatStateChanged(int seatId, int state);

    void onMeleeUpdated(MeleeInfo meleeInfo, JSONObject jsonObject);

    void onTitleChanged(int roomId, String notice);

    void onVoteUpdated(int seatId, int code, int state, String operatorId);

    /**
     * Same signature as onMicQueueUpdated. Callers must pick the right name, because the compiler
     * cannot catch a mix-up.
     */
    void onMicListUpdated(List<KMicItem> list, int value, JSONObject jsonObject);

    void onStringReceived(int code, String messageId, JSONObject jsonObject);

    void onRoomPaused();

    void onGoodVoiceScored(GoodVoiceItemScoreInfo scoreInfo, JSONObject jsonObject);

    void onUserSwapped(KRoomUserInfo fromUser, KRoomUserInfo toUser, int seatId, JSONObject jsonObject);

    void onBannerShown(int code, String gid);

    void onUserRoleChanged(KRoomUserInfo userInfo, int state, JSONObject jsonObject);

    void onSeatPlayStateChanged(int state, int code, int isOpen);

    void onRoundUpdated(int seatId, int score, JSONObject jsonObject);

    /**
     * Five ints come in a row, so they are matched by position only. The list must be an
     * ArrayList, so a caller holding another List implementation has to copy it first.
     */
    void onPkRoundsUpdated(int pk, int pkId, int score, int rounds, int state, ArrayList<PKRoundInfo> list);

    void onMeleeRoundEnded(MeleeInfo meleeInfo, ArrayList<SeatInfo> seatInfos, JSONObject jsonObject);

    void onChallengeSetOpened(String scoreId, KRoomUserInfo emcee, KRoomUserInfo anchor, int type, JSONObject content);

    /**
     * Eight lists of the same type are passed by position alone. Swapping any two still compiles,
     * so callers and implementers must agree on the order.
     */
    void onScoreBoardUpdated(int code, ArrayList<Integer> firstList, ArrayList<Integer> secondList, ArrayList<Integer> thirdList, ArrayList<Integer> fourthList, ArrayList<Integer> fifthList, ArrayList<Integer> sixthList, ArrayList<Integer> seventhList, ArrayList<Integer> eighthList, int recordId, String mediaid);

    void onUserEntered(KRoomUserInfo userInfo);

    void onUsersLinked(KRoomUserInfo fromUser, KRoomUserInfo toUser);

    void onMicToggled(int roundId, boolean enabled);

    void onSongScored(int songId, int score, int otherScore, JSONObject jsonObject);

    /**
     * Shares its exact parameter list with onMeleeRoundEnded, onUsersSeated and
     * onMeleeSeatsUpdated. The name is the only distinction between them.
     */
    void onMeleeresultShown(MeleeInfo meleeInfo, ArrayList<SeatInfo> seatInfos, JSONObject jsonObject);

    void onSeatOpened(int code);

    void onGoodVoiceScoresUpdated(List<GoodVoiceItemScoreInfo> list, JSONObject jsonObject);

    void onUsersRefreshed(List<KRoomUserInfo> list, JSONObject jsonObject);

    /**
     * LiveRoomListener also declares onUsersSeated, with different parameter types. A class
     * implementing both interfaces gets two overloads rather than a clash.
     */
    void onUsersSeated(MeleeInfo meleeInfo, ArrayList<SeatInfo> seatInfos, JSONObject jsonObject);

    void onCountdownSet(int seatId, JSONObject jsonObject);

    void onBalanceUpdated(int grade, int code, JSONObject jsonObject);

    void onUserGifted(int code, KRoomUserInfo userInfo, KRoomUserInfo toUser, JSONObject jsonObject);

    void onTimerSet(int timerId);

    void onAlertShown(int code, int bgmId, String messageId);

    void onBackgroundChanged(int music, String photoUrl);

    void onSettingUpdated(int duration, String messageId, JSONObject jsonObject);

    void onUserDataUpdated(KRoomUserInfo userInfo, JSONObject jsonObject);

    void onLockToggled(int seatId, boolean isLocked, JSONObject jsonObject);

    void onUsersLoaded(List<KRoomUserInfo> list);

    void onNoticeShown(String messageId);

    void onSeatsUpdated(List<SeatInfo> list, int value, JSONObject jsonObject);

    void onAudienceUpdated(int micIndex, int isGift, List<KRoomUserInfo> list);

    void onSeatHeld(int seatId, int state);

    void onDataReceived(JSONObject jsonObject);

    void onStageChanged(int code);

    void onPayloadReceived(JSONObject jsonObject);

    void onQueueChanged(int code, ArrayList<Integer> firstList, ArrayList<Integer> secondList, String tag);

    void onScoreReset(int state, int code);

    void onRedEnvelopeSent(int roundId, String scoreId, RoomRedEnvelope redEnvelope, JSONObject jsonObject);

    void onRedEnvelopeGrabbed(RoomRedEnvelope redEnvelope, int scoreId, int state);

    void onUserLeft(KRoomUserInfo userInfo);

    void onUserSeatChanged(int code, KRoomUserInfo userInfo, int seatId, JSONObject jsonObject);

    void onQueueUpdated(ArrayList<Integer> firstList, ArrayList<Integer> secondList, ArrayList<Integer> thirdList, String tag);

    void onGiftBroadcast(GiftBean giftBean, KRoomUserInfo fromUser, KRoomUserInfo toUser, int state, long giftCount, ArrayList<KRoomUserInfo> list, JSONObject jsonObject);

    void onRedEnvelopeUpdated(RoomRedEnvelope redEnvelope, JSONObject jsonObject);

    void onRoundStarted(int code, int roundId, int score, int songId);

    void onTextUpdated(int code, String text, JSONObject jsonObject);

    void onLevelChanged(int level);

    void onFlagsChanged(boolean isOpen, boolean isGood);

    void onRankUpdated(int roomId, int scoreId, int rank, JSONObject jsonObject);

    void onRoomInfoUpdated(KRoomInfo info);

    void onUserListUpdated(List<KRoomUserInfo> list, JSONObject jsonObject);

    void onMeleeStateChanged(int code, MeleeInfo meleeInfo, JSONObject jsonObject);

    void onPropChanged(int state, JSONObject jsonObject);

    void onAnimationPlayed(int code, int x, int y, int score, String gid);

    void onSongChanged(int code, int roundId, JSONObject jsonObject);

    void onUserStatsUpdated(KRoomUserInfo userInfo, int code, int slot, int gid, int roundId, JSONObject jsonObject);

    void onSeatAssigned(int code, int gid, JSONObject jsonObject);

    void onUserChanged(KRoomUserInfo userInfo);

    /**
     * The name differs from onMembersUpdated by a single letter, and the signature is identical.
     * Overriding the wrong one compiles without complaint.
     */
    void onMemberUpdated(List<KRoomUserInfo> list, JSONObject jsonObject);

    void onAutoModeChanged(int uid, boolean enabled, JSONObject jsonObject);

    void onTextPairReceived(String text, String otherText, JSONObject jsonObject);

    void onMicSwapped(KRoomUserInfo userInfo, KMicItem fromItem, KMicItem toItem);

    void onRoomEmptied();

    void onUserScored(KRoomUserInfo userInfo, int matchState, int trackId, int code);

    void onCountersUpdated(int code, int counterId, int code1, int code2);

    void onObjectReceived(Object object, JSONObject jsonObject);

    void onMembersUpdated(List<KRoomUserInfo> list, JSONObject jsonObject);

    void onHostChanged(int code, KRoomHostInfo hostInfo, JSONObject jsonObject);

    void onVolumeChanged(int meleeId, int code);

    void onEffectPlayed(int effectId);

    /**
     * Fifteen parameters, with ints and Strings interleaved. Order is the only thing keeping them
     * apart, so every caller must follow this exact sequence.
     */
    void onRoomConfigUpdated(int musicId, int code, String messageId, int roundId, String cdnurl, int code4, int metadata, int duration, int experience, int metadata2, String photo, String messageId2, String mediaid2, String ordertag, JSONObject jsonObject);

    void onSeatFreed(int seatId);

    void onCountChanged(int code, int trackId);

    void onTaskUpdated(int taskId, int milestone, JSONObject jsonObject);

    void onRedEnvelopeListUpdated(ArrayList<RoomRedEnvelope> list, JSONObject jsonObject);

    void onGoodVoiceSettingUpdated(GoodVoiceSetting setting, JSONObject jsonObject);

    void onSessionUpdated(String gameStatus, String sessionId, String title, String action, KRoomUserInfo host, List<KRoomUserInfo> list, JSONObject jsonObject);

    void onUsersPaired(KRoomUserInfo fromUser, KRoomUserInfo toUser, int state, JSONObject jsonObject);

    void onUserStateUpdated(KRoomUserInfo userInfo, int state);

    void onProgressChanged(int state, int code);

    void onSeatLocked(int roundId, int code, JSONObject jsonObject);

    void onCommandReceived(int code, int unreadCount, String messageId);

    void onGoodVoiceModeChanged(int isGood, GoodVoiceSetting goodSetting, JSONObject jsonObject);

    void onMessageReceived(int code, String message, JSONObject jsonObject);

    void onSeatValuesChanged(int seatId, int state, int code);

    void onGoodVoiceItemUpdated(GoodVoiceItemScoreInfo scoreInfo);

    void onSignalReceived(int code, int duration, String messageId);

    void onMicAssigned(KRoomUserInfo userInfo, KMicItem micItem);

    void onItemReceived(int itemId, JSONObject jsonObject);

    void onPairChanged(int patchId, int meleeId);

    void onTagUpdated(String messageId);

    /**
     * Five adjacent ints are matched by position only. A reordered call still compiles.
     */
    void onStatsUpdated(int first, int second, int third, int fourth, int fifth, JSONObject jsonObject);

    void onValuesChanged(int first, int second);

    void onNameChanged(String msgOrderTag);

    void onUserProfileUpdated(KRoomUserInfo userInfo, JSONObject jsonObject);

    void onContentUpdated(int code, String content, JSONObject jsonObject);

    void onUserAvatarChanged(KRoomUserInfo userInfo, JSONObject jsonObject);

    /**
     * Four String ids whose names differ only by case or spelling (messageId, msgId, messageid).
     * Position alone separates them.
     */
    void onUserUpdated(KRoomUserInfo userInfo, String messageId, String mediaid, String msgId, String messageid, JSONObject jsonObject);

    /**
     * roundid and roundId are both ints and differ only in case. Callers must follow the declared
     * order.
     */
    void onUserTransferred(int roundid, int roundId, KRoomUserInfo userInfo, KRoomUserInfo toUser, JSONObject jsonObject);

    void onStatusChanged(int status);

    void onMeleeSeatsUpdated(MeleeInfo meleeInfo, ArrayList<SeatInfo> seatInfos, JSONObject jsonObject);

    void onUsersChanged(List<KRoomUserInfo> list);

    void onTextsUpdated(int code, String text, String otherText);

    void onRoomRemoved();

    void onUserAssigned(int patchId, int code, KRoomUserInfo userInfo, JSONObject jsonObject);

    void onEventReceived(int code, int audioId, String mediaid);

    void onMicQueueUpdated(List<KMicItem> list, int value, JSONObject jsonObject);

    void onCaptionChanged(int code, String mediaid);

    /**
     * The int comes first here. LiveRoomListener.onUserPairChanged puts it between the two users,
     * and its parameter types differ, so both can be implemented by one class.
     */
    void onUserPairChanged(int code, KRoomUserInfo fromUser, KRoomUserInfo toUser);

    void onFlagReceived(int code, JSONObject jsonObject);

    void onCodeReceived(int code, JSONObject jsonObject);

    void onTextReceived(int code, int value, String text);

    void onMeleeStarted();

    void onRankListUpdated(List<KRoomUserInfo> list, JSONObject jsonObject);
}
