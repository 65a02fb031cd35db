/*
 * Listens for room events for as long as the activity exists: onCreate registers it with the
 * RoomEventManager singleton and onDestroy removes it. It implements both
 * RoomEventSource.RoomEventListener and KRoomListener, and nearly every callback has an empty
 * body, so a subclass can override just the events it reacts to. The one callback with behaviour,
 * onUserMuted, passes the affected user to RoomUserUtils.applyUserInfo together with this
 * activity. No state is kept here, and the callbacks do not depend on each other or on any call
 * order beyond the register and unregister pair.
 */
package com.quavovo.hsing.activity;

import android.os.Bundle;

import app.event.KRoomListener;
import app.event.RoomEventManager;
import app.event.RoomUserUtils;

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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The class is not abstract, so it must implement every method of both listener interfaces. If a
 * method is added to either interface, it needs an empty stub here before this class compiles
 * again. Subclasses then inherit a working default for every event.
 */
public class BasicKRoomActivity extends BasicUmengReportActivity
        implements RoomEventSource.RoomEventListener, KRoomListener {

    /**
     * Calls super first so the Activity is set up before the singleton holds a reference to it.
     * From then on the manager may invoke any callback below. Nothing unregisters in onPause or
     * onStop, so the listener stays registered while the screen is in the background. A subclass
     * that overrides onCreate must call super, or it never receives room events.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        RoomEventManager.getInstance().addListener(this);
    }

    /**
     * Removes the same instance that onCreate added, so the singleton no longer holds or calls the
     * destroyed activity. A subclass override of onDestroy must call super to keep this pairing
     * with onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RoomEventManager.getInstance().removeListener(this);
    }

    /**
     * From here down, every callback except onUserMuted returns at once, so the event is dropped
     * here. An override that calls super therefore gains no behaviour from this class.
     */
    @Override
    public void onUserLeftSeat(KRoomUserInfo user) {

    }

    @Override
    public void onUserInvited(KRoomUserInfo inviter, KRoomUserInfo invitee, int type, String message) {

    }

    @Override
    public void onUserDetailsUpdated(KRoomUserInfo user, String name, String age, String phone, String location, JSONObject ext) {

    }

    @Override
    public void onGiftReceived(int type, String reason, GiftBean gift, JSONObject propers) {

    }

    @Override
    public void onTitleChanged(int type, String title) {

    }

    @Override
    public void onTaskUpdated(int taskId, int progress, JSONObject data) {

    }

    @Override
    public void onMeleeRoundEnded(MeleeInfo meleeInfo, ArrayList<SeatInfo> seats, JSONObject data) {

    }

    @Override
    public void onMeleeResultShown(MeleeInfo meleeInfo, ArrayList<SeatInfo> seatInfoList, JSONObject ext) {

    }

    @Override
    public void onRankListUpdated(List<KRoomUserInfo> users, JSONObject data) {

    }

    @Override
    public void onFullStateReceived(int state, int mode, int count, int seat, int flag, JSONObject data) {

    }

    @Override
    public void onRedEnvelopeUpdated(RoomRedEnvelope envelope, JSONObject data) {

    }

    @Override
    public void onGoodVoiceScored(GoodVoiceItemScoreInfo scoreInfo, JSONObject data) {

    }

    public void onRoomListChanged(boolean refresh, int page, ArrayList<KRoom> rooms) {

    }

    @Override
    public void onRoomPaused() {

    }

    @Override
    public void onUserAvatarChanged(KRoomUserInfo user, JSONObject data) {

    }

    @Override
    public void onPaymentUpdated(int amount, JSONObject data) {

    }

    @Override
    public void onProgressChanged(int progress, int total) {

    }

    public void onImageUpdateNotified(int type, String text, JSONObject data) {

    }


    @Override
    public void onRoomRefresh() {

    }

    @Override
    public void onSeatOpened(int seatNum) {

    }

    @Override
    public void onUserLeft(KRoomUserInfo user) {

    }

    @Override
    public void onUserTransferred(int type, int flag, KRoomUserInfo from, KRoomUserInfo to, JSONObject ext) {

    }

    @Override
    public void onModeChanged(int mode) {

    }

    @Override
    public void onEffectPlayed(int effectId) {

    }

    @Override
    public void onMicQueueUpdated(List<KMicItem> micList, int mode, JSONObject ext) {

    }

    @Override
    public void onRoomInfoUpdated(KRoomInfo room) {

    }

    @Override
    public void onRoomConfigUpdated(int type, int roomId, String name, int capacity, String topic, int level, int category, int maxUsers, int differentiate, int isGame, String cover, String kroom, String redPacket, String countdown, JSONObject ext) {

    }

    @Override
    public void onUserEntered(KRoomUserInfo user) {

    }

    @Override
    public void onMessagePosted(int messageId, int category, String body) {

    }

    @Override
    public void onUserRankChanged(KRoomUserInfo user, int rank) {

    }

    @Override
    public void onMicSwapped(KRoomUserInfo user, KMicItem fromMic, KMicItem toMic) {

    }

    @Override
    public void onLockToggled(int type, boolean locked, JSONObject ext) {


    }

    public void onContributionAdded(int userId, int amount, int total, JSONObject data) {

    }

    public void onRoomChanged(boolean success, String message, KRoom room) {

    }

    @Override
    public void onCountChanged(int count, int total) {

    }

    @Override
    public void onRoundStarted(int round, int total, int duration, int mode) {

    }

    @Override
    public void onMeleeStateChanged(int state, MeleeInfo meleeInfo, JSONObject data) {

    }

    public void onPriceUpdated(int price, JSONObject data) {

    }

    @Override
    public void onQueueUpdated(ArrayList<Integer> queue, ArrayList<Integer> added, ArrayList<Integer> removed, String text) {

    }

    @Override
    public void onHostInfoUpdated(KRoomHostInfo hostInfo, JSONObject data) {

    }

    @Override
    public void onSeatIndexChanged(int index) {

    }

    @Override
    public void onUserListUpdated(List<KRoomUserInfo> users, JSONObject data) {

    }

    @Override
    public void onMicToggled(int seat, boolean enabled) {

    }

    @Override
    public void onTagUpdated(String tag) {

    }

    @Override
    public void onSongChanged(int songId, int state, JSONObject data) {

    }

    @Override
    public void onCountdownTick(int remaining, int total, int type) {

    }

    @Override
    public void onMemberUpdated(List<KRoomUserInfo> members, JSONObject data) {

    }

    @Override
    public void onMicListUpdated(List<KMicItem> micList, int mode, JSONObject data) {

    }

    @Override
    public void onUserScored(KRoomUserInfo user, int score, int value, int flag) {

    }

    @Override
    public void onSeatStateChanged(int seat, int state) {

    }

    @Override
    public void onPkRoundsUpdated(int round, int total, int leftScore, int rightScore, int state, ArrayList<PKRoundInfo> rounds) {

    }

    @Override
    public void onSongScored(int songId, int score, int rank, String text) {

    }

    @Override
    public void onBannerShown(int type, String text) {

    }

    @Override
    public void onSeatOrderUpdated(int type, ArrayList<Integer> seats, ArrayList<Integer> order, String text) {

    }

    @Override
    public void onSessionUpdated(String sessionId, String name, String avatar, String reason, KRoomUserInfo user, List<KRoomUserInfo> users, JSONObject data) {

    }

    @Override
    public void onMembersUpdated(List<KRoomUserInfo> members, JSONObject data) {

    }

    @Override
    public void onMeleeUpdated(MeleeInfo meleeInfo, JSONObject data) {

    }

    @Override
    public void onBalanceUpdated(int balance, int type, JSONObject ext) {

    }

    @Override
    public void onSeatClosed(int seatNum) {

    }

    @Override
    public void onGoodVoiceListUpdated(List<GoodVoiceItemScoreInfo> scores, JSONObject data) {

    }

    @Override
    public void onRedEnvelopeGrabbed(RoomRedEnvelope envelope, int amount, int count) {

    }

    @Override
    public void onFlagsChanged(boolean enabled, boolean visible) {

    }

    @Override
    public void onScoreAdded(int userId, int score, int total, JSONObject data) {

    }

    @Override
    public void onCaptionChanged(int type, String caption) {

    }

    @Override
    public void onUserPromoted(int type, KRoomUserInfo user, int level, JSONObject data) {

    }

    @Override
    public void onSeatAssigned(int seat, int userId, JSONObject data) {

    }

    @Override
    public void onLevelChanged(int level) {

    }

    @Override
    public void onMeleeSeatsUpdated(MeleeInfo meleeInfo, ArrayList<SeatInfo> seats, JSONObject data) {

    }

    @Override
    public void onCommandReceived(int commandId, int source, String text) {

    }


    @Override
    public void onUsersRemoved(List<KRoomUserInfo> users) {

    }

    @Override
    public void onSeatsUpdated(List<SeatInfo> seatList, int seat, JSONObject ext) {

    }

    @Override
    public void onUserGifted(int giftId, KRoomUserInfo sender, KRoomUserInfo receiver, JSONObject ext) {

    }

    /**
     * userId is declared as a long, while the counters around it are ints, so an override must
     * also use long in that position to match.
     */
    @Override
    public void onGiftBroadcast(GiftBean gift, KRoomUserInfo sender, KRoomUserInfo receiver, int count, long userId, ArrayList<KRoomUserInfo> users, JSONObject ext) {

    }

    @Override
    public void onMeleeSeatsFilled(MeleeInfo info, ArrayList<SeatInfo> seats, JSONObject propers) {

    }

    @Override
    public void onUserReplaced(int seat, KRoomUserInfo oldUser, KRoomUserInfo newUser) {

    }

    @Override
    public void onOverlayShown(int type, int category, String content) {

    }

    @Override
    public void onUserChallenged(String inviter, KRoomUserInfo challenger, KRoomUserInfo challenged, int id, JSONObject ext) {

    }

    @Override
    public void onMicAssigned(KRoomUserInfo user, KMicItem micInfo) {

    }

    /**
     * This is the only callback with a body: it passes this activity and the user, unchanged, to
     * RoomUserUtils.applyUserInfo. A subclass that overrides it must call super, or that step is
     * lost.
     */
    @Override
    public void onUserMuted(KRoomUserInfo user) {
        RoomUserUtils.applyUserInfo(this, user);
    }

    @Override
    public void onRoomUpdated(boolean success, int code, KRoom room) {

    }

    @Override
    public void onUserRoleChanged(KRoomUserInfo user, int action, JSONObject ext) {

    }

    @Override
    public void onUserStatusChanged(KRoomUserInfo user, JSONObject ext) {

    }

    @Override
    public void onRoomClosed() {

    }

    @Override
    public void onAudienceUpdated(int recyclerPosition, int visibleCount, List<KRoomUserInfo> dataList) {

    }

    @Override
    public void onSeatFreed(int seatNum) {

    }

    @Override
    public void onNameChanged(String newName) {

    }

    public void onSongsUpdated(boolean isFlag, ArrayList<Song> datas, int playTime, int playScore) {

    }

    @Override
    public void onTimerSet(int duration) {

    }

    @Override
    public void onMeleeStarted() {

    }

    @Override
    public void onAnimationPlayed(int giftId, int senderId, int receiverId, int num, String ext) {

    }

    @Override
    public void onUserStatsUpdated(KRoomUserInfo user, int level, int score, int rank, int count, JSONObject ext) {

    }

    @Override
    public void onUsersJoined(List<KRoomUserInfo> users) {

    }

    @Override
    public void onAlertShown(int type, int category, String content) {

    }

    public void onHistoryCleared(int category) {

    }

    public void onHeatUpdated(int heat, JSONObject ext) {

    }

    @Override
    public void onUserSwapped(KRoomUserInfo sender, KRoomUserInfo receiver, int status, JSONObject ext) {

    }

    @Override
    public void onItemReceived(int itemId, JSONObject ext) {

    }

    @Override
    public void onRedEnvelopeSent(int envelopeId, String name, RoomRedEnvelope envelope, JSONObject ext) {

    }

    @Override
    public void onGoodVoiceSettingUpdated(GoodVoiceSetting setting, JSONObject data) {

    }

    @Override
    public void onUserSeated(KRoomUserInfo user, KRoomUserInfo seatedUser, int position, JSONObject ext) {

    }

    @Override
    public void onScoreReset(int newScore, int oldScore) {

    }

    /**
     * Receives the raw JSONObject with no typed fields taken out of it, so any parsing has to
     * happen in an override; the same applies to onStatusReceived below.
     */
    @Override
    public void onDataReceived(JSONObject jsonObject) {

    }

    public void onRemarksUpdated(String remarks) {

    }

    @Override
    public void onStatusReceived(JSONObject jsonObject) {

    }

    @Override
    public void onCountersUpdated(int value, int max, int index, int state) {

    }

    @Override
    public void onWaitingListUpdated(List<KRoomUserInfo> users, JSONObject data) {

    }

    @Override
    public void onTextReceived(int source, String str, JSONObject jsonObject) {

    }

    @Override
    public void onRoomNotified(int type, String title, JSONObject json) {

    }

    @Override
    public void onEventReceived(int eventId, int param, String eventData) {

    }

    @Override
    public void onFlagReceived(int flag, JSONObject jsonObject) {

    }

    @Override
    public void onStringReceived(int index, String str, JSONObject jsonObject) {

    }

    /**
     * The payload arrives as a plain Object, so an override has to check its type or cast it
     * before use.
     */
    @Override
    public void onObjectReceived(Object object, JSONObject jsonObject) {

    }

    @Override
    public void onNoticeShown(String text) {

    }

    @Override
    public void onGoodVoiceModeChanged(int mode, GoodVoiceSetting setting, JSONObject data) {

    }

    @Override
    public void onRedEnvelopeListUpdated(ArrayList<RoomRedEnvelope> envelopes, JSONObject data) {

    }

    @Override
    public void onLabelChanged(int type, String label, String text) {

    }

    @Override
    public void onGoodVoiceItemUpdated(GoodVoiceItemScoreInfo goodVoiceItemScoreInfo) {

    }

    public void onResultAnnounced(int type, int score, int rank, String text) {

    }

    /**
     * Receives eight separate Integer lists plus a count and a text, and none of them is read
     * here.
     */
    @Override
    public void onScoreBoardUpdated(int type, ArrayList<Integer> openSeats, ArrayList<Integer> closedSeats,
            ArrayList<Integer> lockedSeats, ArrayList<Integer> mutedSeats, ArrayList<Integer> occupiedSeats,
            ArrayList<Integer> emptySeats, ArrayList<Integer> hostSeats, ArrayList<Integer> guestSeats, int count,
            String text) {

    }

    public void onUserPairChanged(KRoomUserInfo user, KRoomUserInfo target) {

    }

    public void onEnabledChanged(boolean enabled, int type) {

    }

    public void onReasonReceived(int type, String reason) {

    }

    @Override
    public void onAutoModeChanged(int type, boolean enabled, JSONObject data) {

    }

    public void onContentUpdated(String title, String content, JSONObject data) {

    }

    @Override
    public void onHostChanged(int type, KRoomHostInfo hostInfo, JSONObject data) {

    }

    public void onRoomListsLoaded(boolean refresh, ArrayList<KRoom> hotRooms, ArrayList<KRoom> newRooms,
            ArrayList<KRoom> followedRooms, ArrayList<KRoom> recommendedRooms) {

    }

    @Override
    public void onValuesChanged(int value, int type) {

    }

    public void onStateUpdated(int state, int type, JSONObject data) {

    }

    public void onCounterChanged(int count, int type) {

    }

    public void onResultReceived(int code, int type, JSONObject data) {

    }

    public void onOpenStateChanged(boolean open, int type) {

    }

    public void onStatsChanged(int value, int max, int type) {

    }

    public void onStateCodeChanged(int state, int code) {

    }

    @Override
    public void onPositionChanged(int position, int count) {

    }

    @Override
    public void onMessageReceived(int type, String message, JSONObject data) {

    }

    @Override
    public void onUserInfoUpdated(KRoomUserInfo user, JSONObject data) {

    }

    @Override
    public void onRoomReset() {

    }

    @Override
    public void onUserAssigned(int action, int type, KRoomUserInfo user, JSONObject data) {

    }

    @Override
    public void onNoticeReceived(int type, int category, String text) {

    }

    public void onRoomLeft() {

    }

}
