/*
 * Acts as a no-op base for karaoke-room screens: it implements both room listener interfaces with
 * empty handlers, so a subclass overrides only the events it cares about. Room code calls these
 * methods. Every handler here ignores its arguments, except onUserMuted, which hands the muted
 * user to RoomUserUtils. Because the class extends BasicLazyLoadFragment, each room screen also
 * gets that class's lazy first-visible and visibility callbacks. The order in which events arrive
 * is set by the callers, not by this class.
 */
package com.quavovo.hsing.fragment;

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
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.room.kroom.bean.MeleeInfo;
import com.quavovo.hsing.utils.RoomEventSource;

import app.event.KRoomListener;
import app.event.RoomUserUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Stays abstract even though every listener method has a body, so only a concrete room screen can
 * be created. Overrides should not assume that the base does any work, except in onUserMuted.
 */
public abstract class BasicKRoomFragment extends BasicLazyLoadFragment implements RoomEventSource.RoomEventListener, KRoomListener {


    /**
     * From here on, each default reads none of its parameters, so a null list, null user or null
     * extra JSONObject passed to it has no effect. An override that does read them must do its own
     * null checks.
     */
    @Override
    public void onBannerShown(int i, String s) {

    }

    @Override
    public void onTaskUpdated(int i, int i1, JSONObject extra) {

    }

    /**
     * onMeleeStarted carries no data. The melee handlers that follow share a MeleeInfo and, in
     * most cases, the current seat list, so a subclass showing melee mode usually overrides the
     * whole group together.
     */
    @Override
    public void onMeleeStarted() {

    }

    @Override
    public void onMeleeUpdated(MeleeInfo meleeInfo, JSONObject extra) {

    }

    @Override
    public void onMeleeSeatsUpdated(MeleeInfo meleeInfo, ArrayList<SeatInfo> seatInfo, JSONObject extra) {

    }

    @Override
    public void onMeleeRoundEnded(MeleeInfo meleeInfo, ArrayList<SeatInfo> seatInfo, JSONObject extra) {

    }

    @Override
    public void onMeleeSeatsFilled(MeleeInfo meleeInfo, ArrayList<SeatInfo> seatInfo, JSONObject extra) {

    }

    @Override
    public void onMeleeResultShown(MeleeInfo meleeInfo, ArrayList<SeatInfo> seatInfo, JSONObject extra) {

    }

    /**
     * The five ints carry no names here, so an override has to learn their meaning from the caller
     * before relying on any of them.
     */
    @Override
    public void onFullStateReceived(int i, int i1, int i2, int i3, int i4, JSONObject extra) {

    }

    @Override
    public void onPairChanged(int roomId, int seatId) {

    }

    /**
     * seatNum is passed separately from the list. An override should not assume it equals
     * seatInfo.size(), since nothing here relates the two.
     */
    @Override
    public void onSeatsUpdated(List<SeatInfo> seatInfo, int seatNum, JSONObject extra) {

    }

    @Override
    public void onSeatOrderUpdated(int seatId, ArrayList<Integer> arrayList, ArrayList<Integer> arrayList1, String s) {

    }

    @Override
    public void onMicListUpdated(List<KMicItem> micInfo, int i, JSONObject extra) {

    }

    @Override
    public void onMicQueueUpdated(List<KMicItem> micInfo, int i, JSONObject extra) {

    }

    @Override
    public void onTimerSet(int seatId) {

    }

    @Override
    public void onProgressChanged(int progress, int seatId) {

    }

    @Override
    public void onModeChanged(int mode) {

    }

    @Override
    public void onAutoModeChanged(int mode, boolean autoId, JSONObject extra) {

    }

    @Override
    public void onMicSwapped(KRoomUserInfo userInfo, KMicItem micItem, KMicItem otherMicItem) {

    }

    @Override
    public void onDataReceived(JSONObject extra) {

    }

    @Override
    public void onGoodVoiceScored(GoodVoiceItemScoreInfo info, JSONObject extra) {

    }

    @Override
    public void onPropChanged(int propId, JSONObject extra) {

    }

    /**
     * The eight integer lists arrive as separate parameters. An override that pairs them by index
     * must check that their lengths match, because the base reads none of them.
     */
    @Override
    public void onScoreBoardUpdated(int roomId, ArrayList<Integer> arrayList, ArrayList<Integer> arrayList1, ArrayList<Integer> arrayList2, ArrayList<Integer> arrayList3, ArrayList<Integer> arrayList4, ArrayList<Integer> arrayList5, ArrayList<Integer> arrayList6, ArrayList<Integer> arrayList7, int i, String s) {

    }

    @Override
    public void onSlotChanged(int i, int i1) {

    }

    @Override
    public void onRoundStarted(int i, int i1, int i2, int i3) {

    }

    @Override
    public void onRedEnvelopeListUpdated(ArrayList<RoomRedEnvelope> arrayList, JSONObject extra) {

    }

    @Override
    public void onObjectReceived(Object data, JSONObject extra) {

    }

    public void onVotePublished(int seatId) {

    }

    @Override
    public void onRedEnvelopeGrabbed(RoomRedEnvelope redEnvelope, int sender, int seatId) {

    }

    @Override
    public void onRedEnvelopeUpdated(RoomRedEnvelope redEnvelope, JSONObject extra) {

    }

    @Override
    public void onQueueUpdated(ArrayList<Integer> arrayList, ArrayList<Integer> arrayList1, ArrayList<Integer> arrayList2, String s) {

    }

    @Override
    public void onBalanceUpdated(int amount, int sender, JSONObject extra) {

    }

    @Override
    public void onGoodVoiceListUpdated(List<GoodVoiceItemScoreInfo> info, JSONObject extra) {

    }

    @Override
    public void onGoodVoiceSettingUpdated(GoodVoiceSetting setting, JSONObject extra) {

    }

    @Override
    public void onGoodVoiceModeChanged(int mode, GoodVoiceSetting setting, JSONObject extra) {

    }

    @Override
    public void onGoodVoiceItemUpdated(GoodVoiceItemScoreInfo info) {

    }

    @Override
    public void onEventReceived(int type, int messageId, String messageText) {

    }

    @Override
    public void onEffectPlayed(int effectId) {

    }

    @Override
    public void onAlertShown(int type, int title, String messageText) {

    }

    @Override
    public void onSettingUpdated(int type, String name, JSONObject extra) {

    }

    /**
     * The fifteen parameters are only partly named. Keep the positional order when overriding,
     * because Java matches the override by parameter types and their sequence.
     */
    @Override
    public void onRoomConfigUpdated(int id, int type, String s, int count, String s1, int i, int i1, int i2, int i3, int i4, String s2, String s3, String s4, String s5, JSONObject extra) {

    }

    @Override
    public void onTitleChanged(int type, String title) {

    }

    @Override
    public void onCaptionChanged(int i, String s) {

    }

    /**
     * isFull and roomCacheId come with the KRoom but are not stored here, so a subclass that needs
     * the room later has to keep its own reference.
     */
    @Override
    public void onRoomUpdated(boolean isFull, int roomCacheId, KRoom room) {

    }

    @Override
    public void onRoomEmptied() {

    }

    @Override
    public void onRoomNotified(int messageType, String messageData, JSONObject extra) {

    }

    @Override
    public void onInviteReceived(String s, String s2, JSONObject extra) {

    }

    @Override
    public void onLabelChanged(int i, String s, String s1) {

    }

    @Override
    public void onUserLeft(KRoomUserInfo userInfo) {

    }

    @Override
    public void onUserEntered(KRoomUserInfo userInfo) {

    }

    @Override
    public void onRankUpdated(int level, int userId, int voteCount, JSONObject extra) {

    }

    @Override
    public void onGiftReceived(int giftId, String senderName, GiftBean gift, JSONObject extra) {

    }

    @Override
    public void onUserInvited(KRoomUserInfo userInfo, KRoomUserInfo sender, int seatId, String userName) {

    }

    @Override
    public void onRoomPaused() {

    }

    public void onRoomJoined(boolean success, String messageText, KRoom room) {

    }

    @Override
    public void onRoomInfoUpdated(KRoomInfo info) {

    }

    @Override
    public void onPlayerReady(int i, int i1, JSONObject extra) {

    }

    @Override
    public void onHostInfoUpdated(KRoomHostInfo info, JSONObject extra) {

    }

    @Override
    public void onUserStatusChanged(KRoomUserInfo userInfo, JSONObject extra) {

    }

    @Override
    public void onSeatIndexChanged(int seatId) {

    }

    @Override
    public void onUserListUpdated(List<KRoomUserInfo> userInfo, JSONObject extra) {

    }

    @Override
    public void onCommandReceived(int type, int seatId, String path) {

    }

    @Override
    public void onSignalReceived(int type, int seatId, String path) {

    }

    @Override
    public void onOverlayShown(int i, int i1, String s) {

    }

    @Override
    public void onAnimationPlayed(int i, int i1, int i2, int i3, String userName) {

    }

    @Override
    public void onFlagReceived(int flag, JSONObject extra) {

    }

    @Override
    public void onRoomRefresh() {

    }

    @Override
    public void onSongChanged(int type, int songId, JSONObject extra) {

    }

    @Override
    public void onUserAssigned(int seatId, int role, KRoomUserInfo userInfo, JSONObject extra) {

    }

    @Override
    public void onCountdownSet(int i, JSONObject extra) {

    }

    @Override
    public void onSeatAssigned(int i, int i1, JSONObject extra) {

    }

    @Override
    public void onMicAssigned(KRoomUserInfo userInfo, KMicItem micItem) {

    }

    @Override
    public void onLevelChanged(int level) {

    }

    @Override
    public void onAudienceUpdated(int seatId, int post, List<KRoomUserInfo> userInfo) {

    }

    @Override
    public void onMembersUpdated(List<KRoomUserInfo> userInfo, JSONObject extra) {

    }

    @Override
    public void onWaitingListUpdated(List<KRoomUserInfo> userInfo, JSONObject extra) {

    }

    @Override
    public void onSessionUpdated(String title, String avatar, String link, String note, KRoomUserInfo userInfo, List<KRoomUserInfo> userInfos, JSONObject extra) {

    }

    @Override
    public void onRankListUpdated(List<KRoomUserInfo> userInfo, JSONObject extra) {

    }

    @Override
    public void onUserPromoted(int seatId, KRoomUserInfo userInfo, int level, JSONObject extra) {

    }

    @Override
    public void onTagUpdated(String tag) {

    }

    @Override
    public void onUserRoleChanged(KRoomUserInfo userInfo, int role, JSONObject extra) {

    }

    @Override
    public void onScoreAdded(int score, int seatId, int type, JSONObject extra) {

    }

    @Override
    public void onTopicChanged(String topic) {

    }

    @Override
    public void onFlagsChanged(boolean isPause, boolean state) {

    }

    @Override
    public void onRoomClosed() {

    }

    public void onSeatSwapped(int i, int seatId, int i1) {

    }

    @Override
    public void onRoomReset() {

    }

    @Override
    public void onCountersUpdated(int count, int total, int songId, int seatId) {

    }

    @Override
    public void onBackgroundChanged(int i, String s) {

    }

    @Override
    public void onMicToggled(int seatId, boolean enabled) {

    }

    /**
     * This is the only default with a body. It passes this fragment and the user to
     * RoomUserUtils.applyUserInfo, so a subclass that overrides it without calling super drops that
     * call.
     */
    @Override
    public void onUserMuted(KRoomUserInfo userInfo) {
        RoomUserUtils.applyUserInfo(this, userInfo);
    }

    /**
     * A subclass receives the whole page of songs together with the page index. Merging pages, or
     * doing nothing when the list is empty, is left to the override.
     */
    public void onSongListUpdated(boolean isPlaying, ArrayList<Song> soundFile, int totalTime, int pageIndex) {

    }

    @Override
    public void onPaymentUpdated(int i, JSONObject extra) {

    }

    @Override
    public void onScoreReset(int i, int seatId) {

    }

    @Override
    public void onSongScored(int songId, int seatId, int score, String userName) {

    }

    @Override
    public void onUserScored(KRoomUserInfo userInfo, int score, int rank, int count) {

    }

    @Override
    public void onSeatLocked(int seatId, int i, JSONObject extra) {

    }

    @Override
    public void onNoticeShown(String messageText) {

    }

    @Override
    public void onPlayStateChanged(int i, int i1, int i2) {

    }

    @Override
    public void onPkRoundsUpdated(int pkId, int round, int state, int seatId, int count, ArrayList<PKRoundInfo> rounds) {

    }

    @Override
    public void onUserSeated(KRoomUserInfo userInfo, KRoomUserInfo sender, int seatId, JSONObject extra) {

    }

    @Override
    public void onUserRankChanged(KRoomUserInfo userInfo, int rank) {

    }

    @Override
    public void onUserStatsUpdated(KRoomUserInfo userInfo, int i, int i1, int i2, int i3, JSONObject extra) {

    }

    @Override
    public void onUsersRefreshed(List<KRoomUserInfo> userInfo, JSONObject extra) {

    }

    @Override
    public void onItemReceived(int i, JSONObject extra) {

    }

    @Override
    public void onCountChanged(int i, int count) {

    }

    @Override
    public void onUserSwapped(KRoomUserInfo userInfo, KRoomUserInfo targetInfo, int i, JSONObject extra) {

    }

    @Override
    public void onUsersPaired(KRoomUserInfo userInfo, KRoomUserInfo sender) {

    }

    @Override
    public void onStatusReceived(JSONObject extra) {

    }

    /**
     * The single receiver and the receivers list are both offered. Deciding whether they overlap
     * is left to the override, because the base ignores both.
     */
    @Override
    public void onGiftBroadcast(GiftBean gift, KRoomUserInfo sender, KRoomUserInfo receiver, int count, long time, ArrayList<KRoomUserInfo> receivers, JSONObject extra) {

    }

    @Override
    public void onMessagePosted(int type, int i, String senderName) {

    }

    @Override
    public void onStageChanged(int stage) {

    }

    public void onShowModeChanged(boolean show, int seatId) {

    }

    @Override
    public void onUserDetailsUpdated(KRoomUserInfo userInfo, String s, String s1, String s2, String s3, JSONObject extra) {

    }

    @Override
    public void onUserAvatarChanged(KRoomUserInfo userInfo, JSONObject extra) {

    }

    @Override
    public void onMeleeStateChanged(int id, MeleeInfo meleeInfo, JSONObject extra) {

    }

    @Override
    public void onNameChanged(String title) {

    }

    @Override
    public void onUserReplaced(int seatId, KRoomUserInfo oldUser, KRoomUserInfo newUser) {

    }

    @Override
    public void onLockToggled(int seatId, boolean locked, JSONObject extra) {

    }

    @Override
    public void onSeatFreed(int seatId) {

    }

    @Override
    public void onUserLeftSeat(KRoomUserInfo userInfo) {

    }

    @Override
    public void onSeatStateChanged(int state, int seatId) {

    }

    @Override
    public void onSeatHeld(int seatId, int quantity) {

    }

    @Override
    public void onUserProfileUpdated(KRoomUserInfo userInfo, JSONObject extra) {

    }

    @Override
    public void onSeatClosed(int seatId) {

    }

    @Override
    public void onUserTransferred(int type, int seatId, KRoomUserInfo userInfo, KRoomUserInfo targetInfo, JSONObject extra) {

    }

    @Override
    public void onUserChallenged(String s, KRoomUserInfo userInfo, KRoomUserInfo targetInfo, int seatId, JSONObject extra) {

    }

    @Override
    public void onPositionChanged(int i, int i1) {

    }

    public void onStateToggled(boolean enabled, int i) {

    }

    public void onScoreReported(int i, int i1, int i2, String s) {

    }

    public void onBroadcastReceived(int i, String s, JSONObject extra) {

    }

    public void onCommandResult(int i, String s, JSONObject extra) {

    }

    public void onNoticeReceived(int i, String s, JSONObject extra) {

    }

    public void onUsersLinked(int i, KRoomUserInfo userInfo, KRoomUserInfo targetInfo, JSONObject extra) {

    }

    @Override
    public void onRedEnvelopeSent(int i, String s, RoomRedEnvelope redEnvelope, JSONObject extra) {

    }

    /**
     * success, the int and the room list are ignored. An override should look at success before
     * trusting the list, which may be empty or null when loading fails.
     */
    public void onRoomListLoaded(boolean success, int i, ArrayList<KRoom> rooms) {

    }

    @Override
    public void onHostChanged(int i, KRoomHostInfo info, JSONObject extra) {

    }

    /**
     * The four room lists are separate groups that are never merged here. An override chooses how
     * to order or combine them.
     */
    public void onRoomGroupsLoaded(boolean success, ArrayList<KRoom> rooms, ArrayList<KRoom> rooms1, ArrayList<KRoom> rooms2, ArrayList<KRoom> rooms3) {

    }

    public void onOnlineUsersUpdated(List<KRoomUserInfo> userInfos) {

    }

    public void onSeatUsersUpdated(List<KRoomUserInfo> userInfos) {

    }
}
