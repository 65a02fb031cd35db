/*
 * Shows the arena entry condition and lets the user change it. onCreate fills four labels from
 * string resources and writes the current condition from KRoomDataHelper into the ticket label. It
 * then registers the activity with RoomEventManager, and onDestroy removes it again. Afterwards
 * onCountChanged rewrites the ticket label with each new count. set opens a number dialog whose
 * value goes to KRoomJNI.setArenaCondition. Of the event methods, only onCountChanged and
 * onUserRemoved have bodies; every other callback is an empty method.
 */
package com.quavovo.hsing.activity;

import JNI.pack.KRoomDataHelper;
import JNI.pack.KRoomJNI;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.dialog.InputDialog;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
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

import app.event.KRoomListener;
import app.event.RoomEventManager;
import app.event.RoomUserUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import app.util.ToolbarHelper;

/**
 * Implements KRoomListener so that RoomEventManager can deliver room events to this screen.
 * Because of that interface it has to declare the long list of callbacks below, even though most
 * of them do nothing.
 */
public class KRoomRingSetActivity extends BasicUmengReportActivity implements KRoomListener {

    /**
     * The first three labels and the sub label are set once in onCreate and never change after
     * that.
     */
    private TextView ringSetTitle1;
    private TextView ringSetTitle2;
    private TextView ringSetTitle3;
    private TextView ringSetSub;
    /**
     * This label shows the condition value. onCreate gives it its first value, and onCountChanged
     * replaces it later; both use the same format string.
     */
    private TextView ringSetTicket;
    /**
     * Created lazily on the first call to set and kept for later calls. Each call sets its texts
     * and listener again, so a reused dialog never keeps stale settings.
     */
    private InputDialog inputDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kroom_ring_set);

        // backClickListener is not declared in this class, so it comes from the superclass chain;
        // this gives the toolbar its title and back action.
        ToolbarHelper.setup(getToolbar(), this, R.string.ring_set_title, backClickListener);

        // Registration is paired with removeListener in onDestroy; while registered, this activity
        // receives every room event the manager dispatches.
        RoomEventManager.getInstance().addListener(this);

        ringSetTitle1 = (TextView) findViewById(R.id.ring_set_title1);
        ringSetTitle2 = (TextView) findViewById(R.id.ring_set_title2);
        ringSetTitle3 = (TextView) findViewById(R.id.ring_set_title3);
        ringSetSub = (TextView) findViewById(R.id.ring_set_sub);
        ringSetTicket = (TextView) findViewById(R.id.ring_set_ticket);

        ringSetTitle1.setText(HSingApplication.getResString(R.string.ring_set_title1));
        ringSetTitle2.setText(HSingApplication.getResString(R.string.ring_set_title2));
        ringSetTitle3.setText(HSingApplication.getResString(R.string.ring_set_title3));
        ringSetSub.setText(HSingApplication.getResString(R.string.ring_set_sub));

        // Locale.US keeps the number in Western digits whatever the device locale is. The value is
        // read from getPropers() at the moment the screen opens.
        ringSetTicket.setText(String.format(Locale.US, HSingApplication.getResString(R.string.get_tickets_d),
                KRoomDataHelper.getInstance().getPropers().getArena_condition()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate so that no further callbacks reach this destroyed
        // activity.
        RoomEventManager.getInstance().removeListener(this);
    }

    @Override
    public void onRoomRefresh() {

    }

    @Override
    public void onUserEntered(KRoomUserInfo user) {

    }

    @Override
    public void onUserLeft(KRoomUserInfo user) {

    }

    @Override
    public void onMicSwapped(KRoomUserInfo user, KMicItem from, KMicItem to) {

    }

    /**
     * The only callback that updates the UI here. It ignores type, so a change to any counter
     * overwrites the ticket label; for example, count 30 shows the get_tickets_d text formatted
     * with 30.
     */
    @Override
    public void onCountChanged(int type, int count) {
        // The update is wrapped in runOnUiThread so the TextView is only touched on the main
        // thread. If the event arrives from another thread, the update is posted there instead of
        // running on the caller's thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // count is captured by the anonymous Runnable, which is possible because the
                // parameter is never reassigned.
                ringSetTicket.setText(String.format(Locale.US, HSingApplication.getResString(R.string.get_tickets_d), count));
            }
        });
    }

    @Override
    public void onGiftBroadcast(GiftBean gift, KRoomUserInfo sender, KRoomUserInfo receiver, int seatId, long repeat, ArrayList<KRoomUserInfo> members, JSONObject extObj) {

    }

    @Override
    public void onMicToggled(int seatId, boolean autoPick) {

    }

    @Override
    public void onScoreReset(int songId, int seatId) {

    }

    @Override
    public void onSeatAssigned(int seatId, int copyNum, JSONObject extObj) {

    }

    @Override
    public void onUserSwapped(KRoomUserInfo user1, KRoomUserInfo user2, int extId, JSONObject extObj) {

    }

    @Override
    public void onScoreAdded(int songId, int level, int score, JSONObject extObj) {

    }

    @Override
    public void onProgressChanged(int current, int total) {

    }

    @Override
    public void onAlertShown(int alertId, int value, String message) {

    }

    @Override
    public void onRoomClosed() {

    }

    @Override
    public void onTagUpdated(String tag) {

    }

    @Override
    public void onSeatFreed(int seatId) {

    }

    @Override
    public void onAudienceUpdated(int current, int total, List<KRoomUserInfo> members) {

    }

    @Override
    public void onSettingUpdated(int key, String value, JSONObject extObj) {

    }

    @Override
    public void onSeatIndexChanged(int seatId) {

    }

    @Override
    public void onMeleeSeatsFilled(MeleeInfo melee, ArrayList<SeatInfo> seats, JSONObject extObj) {

    }

    @Override
    public void onTimerSet(int seconds) {

    }

    @Override
    public void onRankListUpdated(List<KRoomUserInfo> users, JSONObject extObj) {

    }

    @Override
    public void onGoodVoiceModeChanged(int mode, GoodVoiceSetting setting, JSONObject extObj) {

    }

    @Override
    public void onLabelChanged(int labelId, String text, String color) {

    }

    public void onRankUpdated(int rank, int score, JSONObject extObj) {

    }

    @Override
    public void onItemReceived(int itemId, JSONObject extObj) {

    }

    @Override
    public void onRoomPaused() {

    }

    @Override
    public void onUserReplaced(int seatId, KRoomUserInfo newUser, KRoomUserInfo oldUser) {

    }

    /**
     * This has no body, so after a new condition the label changes only when onCountChanged fires.
     */
    public void onArenaConditionUpdate(int condition) {

    }

    @Override
    public void onUserGifted(int amount, KRoomUserInfo sender, KRoomUserInfo receiver, JSONObject extObj) {

    }

    @Override
    public void onUserAvatarChanged(KRoomUserInfo user, JSONObject extObj) {

    }

    @Override
    public void onUserInvited(KRoomUserInfo fromUser, KRoomUserInfo toUser, int seatId, String message) {

    }

    @Override
    public void onEffectPlayed(int effectId) {

    }

    @Override
    public void onMicQueueUpdated(List<KMicItem> queue, int currentIndex, JSONObject extObj) {

    }

    @Override
    public void onUserAssigned(int index, int seatId, KRoomUserInfo user, JSONObject extObj) {

    }

    public void onAnimationPlayed(int animId, int repeat, int delay, String extra) {

    }

    @Override
    public void onUsersPaired(KRoomUserInfo user1, KRoomUserInfo user2) {

    }

    @Override
    public void onUsersRefreshed(List<KRoomUserInfo> users, JSONObject extObj) {

    }

    @Override
    public void onLockToggled(int seatId, boolean locked, JSONObject extObj) {

    }

    @Override
    public void onGiftReceived(int giftId, String from, GiftBean gift, JSONObject extObj) {

    }

    @Override
    public void onVoteCast(int fromUserId, int toUserId, int voteType, String message) {

    }

    @Override
    public void onRoomNotified(int userId, String message, JSONObject extObj) {

    }

    @Override
    public void onGoodVoiceScored(GoodVoiceItemScoreInfo score, JSONObject extObj) {

    }

    @Override
    public void onSessionUpdated(String roomId, String anchorId, String anchorName, String roomName, KRoomUserInfo host, List<KRoomUserInfo> operators, JSONObject extObj) {

    }

    @Override
    public void onRoomInfoUpdated(KRoomInfo info) {

    }

    @Override
    public void onSongChanged(int songId, int index, JSONObject extObj) {

    }

    @Override
    public void onMicListUpdated(List<KMicItem> queue, int currentIndex, JSONObject extObj) {

    }

    @Override
    public void onUserSeated(KRoomUserInfo user, KRoomUserInfo host, int seatId, JSONObject extObj) {

    }

    @Override
    public void onUserTransferred(int seatId, int mode, KRoomUserInfo user, KRoomUserInfo target, JSONObject extObj) {

    }

    @Override
    public void onMessagePosted(int count, int index, String message) {

    }

    @Override
    public void onUserRoleChanged(KRoomUserInfo user, int role, JSONObject extObj) {

    }

    @Override
    public void onMicAssigned(KRoomUserInfo user, KMicItem mic) {

    }

    @Override
    public void onCountersUpdated(int onlineCount, int waitCount, int seatCount, int total) {

    }

    @Override
    public void onMembersUpdated(List<KRoomUserInfo> members, JSONObject extObj) {

    }

    @Override
    public void onRedEnvelopeGrabbed(RoomRedEnvelope envelope, int index, int amount) {

    }

    @Override
    public void onUserStatusChanged(KRoomUserInfo user, JSONObject extObj) {

    }

    @Override
    public void onUserStatsUpdated(KRoomUserInfo user, int type, int rank, int count, int extValue, JSONObject extObj) {

    }

    @Override
    public void onPlayStateChanged(int state, int position, int duration) {

    }

    @Override
    public void onInviteReceived(String fromUserId, String fromName, JSONObject extObj) {

    }

    @Override
    public void onWaitingListUpdated(List<KRoomUserInfo> users, JSONObject extObj) {

    }

    @Override
    public void onLevelChanged(int level) {

    }

    @Override
    public void onEventReceived(int type, int value, String message) {

    }

    @Override
    public void onModeChanged(int mode) {

    }

    @Override
    public void onRedEnvelopeListUpdated(ArrayList<RoomRedEnvelope> envelopes, JSONObject extObj) {

    }

    @Override
    public void onObjectReceived(Object data, JSONObject extObj) {

    }

    @Override
    public void onSeatsUpdated(List<SeatInfo> seats, int version, JSONObject extObj) {

    }

    @Override
    public void onTextReceived(int type, String value, JSONObject extObj) {

    }

    @Override
    public void onUserRankChanged(KRoomUserInfo user, int oldRank) {

    }

    @Override
    public void onPlayerReady(int playerId, int ready, JSONObject extObj) {

    }

    @Override
    public void onUserListUpdated(List<KRoomUserInfo> users, JSONObject extObj) {

    }

    @Override
    public void onRedEnvelopeUpdated(RoomRedEnvelope envelope, JSONObject extObj) {

    }

    @Override
    public void onSignalReceived(int type, int seatId, String message) {

    }

    @Override
    public void onRoomConfigUpdated(int roomId, int mode, String name, int capacity, String password, int duration, int theme, int permission, int maxMics, int quality, String tag, String notice, String extra, String extId, JSONObject extObj) {

    }

    @Override
    public void onMeleeResultShown(MeleeInfo melee, ArrayList<SeatInfo> seats, JSONObject extObj) {

    }

    @Override
    public void onBalanceUpdated(int balance, int change, JSONObject extObj) {

    }

    @Override
    public void onPaymentUpdated(int balance, JSONObject extObj) {

    }

    @Override
    public void onHostInfoUpdated(KRoomHostInfo hostInfo, JSONObject extObj) {

    }

    @Override
    public void onScoreBoardUpdated(int songId, ArrayList<Integer> avgScores, ArrayList<Integer> bestScores, ArrayList<Integer> worstScores, ArrayList<Integer> totalScores, ArrayList<Integer> ranks, ArrayList<Integer> levels, ArrayList<Integer> sums, ArrayList<Integer> counts, int bonus, String comment) {

    }

    @Override
    public void onQueueUpdated(ArrayList<Integer> queue, ArrayList<Integer> positions, ArrayList<Integer> status, String extra) {

    }

    @Override
    public void onStatusReceived(JSONObject extObj) {

    }

    @Override
    public void onPropChanged(int songId, JSONObject extObj) {

    }

    @Override
    public void onGoodVoiceListUpdated(List<GoodVoiceItemScoreInfo> scores, JSONObject extObj) {

    }

    @Override
    public void onGoodVoiceSettingUpdated(GoodVoiceSetting setting, JSONObject extObj) {

    }

    @Override
    public void onSeatHeld(int countdown, int remaining) {

    }

    /**
     * Hands this activity and the removed user to RoomUserUtils.applyUserInfo. Apart from
     * onCountChanged, it is the only event method here that does any work.
     */
    public void onUserRemoved(KRoomUserInfo user) {
        RoomUserUtils.applyUserInfo(this, user);
    }

    @Override
    public void onBannerShown(int seatId, String url) {

    }

    @Override
    public void onNoticeShown(String countdown) {

    }

    @Override
    public void onRoomReset() {

    }

    @Override
    public void onHostChanged(int songId, KRoomHostInfo hostInfo, JSONObject extObj) {

    }

    @Override
    public void onMeleeStateChanged(int state, MeleeInfo melee, JSONObject extObj) {

    }

    @Override
    public void onStageChanged(int currentIndex) {

    }

    @Override
    public void onNameChanged(String value) {

    }

    @Override
    public void onMeleeRoundEnded(MeleeInfo melee, ArrayList<SeatInfo> seats, JSONObject extObj) {

    }

    @Override
    public void onPkRoundsUpdated(int songId, int seatId, int totalRounds, int currentRound, int timeLimitIndex, ArrayList<PKRoundInfo> rounds) {

    }

    @Override
    public void onUserLeftSeat(KRoomUserInfo user) {

    }

    @Override
    public void onUsersJoined(List<KRoomUserInfo> users) {

    }

    @Override
    public void onVolumeChanged(int songId, int seatId) {

    }

    @Override
    public void onRoomEmptied() {

    }

    @Override
    public void onDataReceived(JSONObject extObj) {

    }

    @Override
    public void onSeatOpened(int seatId) {

    }

    @Override
    public void onBackgroundChanged(int songId, String url) {

    }

    @Override
    public void onMeleeSeatsUpdated(MeleeInfo melee, ArrayList<SeatInfo> seats, JSONObject extObj) {

    }

    @Override
    public void onRoundStarted(int songId, int seconds, int roundNum, int totalRounds) {

    }

    @Override
    public void onUserScored(KRoomUserInfo user, int score, int seatId, int extId) {

    }

    public void onUserLeft(int userId, String reason) {

    }

    public void onClosureChanged(int closure, String reason) {

    }

    public void onRoomNotification(int userId, String message, JSONObject extObj) {

    }

    @Override
    public void onAutoModeChanged(int position, boolean enabled, JSONObject extObj) {

    }

    public void onReconnectNeeded(String reason) {

    }

    @Override
    public void onSeatStateChanged(int seatId, int state) {

    }

    @Override
    public void onGoodVoiceItemUpdated(GoodVoiceItemScoreInfo item) {

    }

    @Override
    public void onPairChanged(int playerId, int targetId) {

    }

    @Override
    public void onOverlayShown(int overlayType, int seatId, String url) {

    }

    @Override
    public void onCountdownSet(int seconds, JSONObject extObj) {

    }

    @Override
    public void onCountdownTick(int remaining, int total, int stage) {

    }

    @Override
    public void onFlagReceived(int flag, JSONObject extObj) {

    }

    /**
     * The View parameter is not used. Together with the public void signature, it matches what
     * Android needs for a layout onClick handler.
     */
    public void set(View view) {
        // Lazy creation means repeated clicks reuse a single dialog instance instead of building a
        // new one each time.
        if (inputDialog == null) {
            inputDialog = new InputDialog(this);
        }
        // Numeric input narrows what can be typed, but the text can still be empty when it reaches
        // the listener.
        inputDialog.setInputType(InputDialog.TYPE_NUMBER);
        inputDialog.setTitle(HSingApplication.getResString(R.string.ring_set_dialog_title));
        inputDialog.setContent1(HSingApplication.getResString(R.string.ring_set_dialog_content1));
        inputDialog.setContent2(HSingApplication.getResString(R.string.ring_set_dialog_content2));
        // The listener is replaced on each call, so only the one from the latest call to set runs.
        inputDialog.setOnInputListener(new InputDialog.OnInputListener() {
            public void onInput(String text) {
                try {
                    // Integer.valueOf throws on empty text, non-numeric text, or a value outside
                    // the int range. The catch swallows that, so setArenaCondition is simply not
                    // called and no message is shown. For example, "50" sends 50 and "" sends
                    // nothing. This method never writes to the ticket label itself.
                    KRoomJNI.setArenaCondition(Integer.valueOf(text));
                } catch (Exception e) {
                }
            }
        });
        // The dialog is shown after every field has been set, so the user always sees the texts
        // from this call.
        inputDialog.show();
    }

    public void onLevelUpdated(int songId, int userId, int level, int value, JSONObject extObj) {

    }

    @Override
    public void onSlotChanged(int index, int slotId) {

    }

    @Override
    public void onMeleeStarted() {

    }

    public void onNotificationReceived(int userId, String message, JSONObject extObj) {

    }

    @Override
    public void onMeleeUpdated(MeleeInfo melee, JSONObject extObj) {

    }

    @Override
    public void onUserChallenged(String message, KRoomUserInfo sender, KRoomUserInfo receiver, int type, JSONObject extObj) {

    }

    @Override
    public void onSeatOrderUpdated(int songId, ArrayList<Integer> scores, ArrayList<Integer> ranks, String extra) {

    }

    @Override
    public void onRedEnvelopeSent(int code, String message, RoomRedEnvelope envelope, JSONObject extObj) {

    }

    @Override
    public void onUserPromoted(int type, KRoomUserInfo user, int value, JSONObject extObj) {

    }

    @Override
    public void onFlagsChanged(boolean enabled, boolean visible) {

    }

    public void onResultReceived(int type, int code, int value, int extId, String message) {

    }

    @Override
    public void onUserDetailsUpdated(KRoomUserInfo user, String nick, String avatar, String sign, String extra, JSONObject extObj) {

    }

    public void onValueUpdated(int type, int value, JSONObject extObj) {

    }

    public void onScoreUpdated(int songId, int level, int score, JSONObject extObj) {

    }

    @Override
    public void onNoticeReceived(int type, int value, String message) {

    }

    @Override
    public void onUserInfoUpdated(KRoomUserInfo user, JSONObject extObj) {

    }

    public void onUsersLeft(List<KRoomUserInfo> users) {

    }
}
