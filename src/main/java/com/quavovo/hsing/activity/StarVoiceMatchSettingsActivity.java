/*
 * Lets a room user edit the scoring rules of a star voice match: a timeout in minutes, an optional
 * maximum score, an optional charm-to-score ratio and a host-score switch. onCreate loads the
 * current GoodVoiceSetting from RoomManager, or builds defaults, and updateViews copies it into
 * the form. Tapping the store menu item runs saveSettings, which checks the match stage and the
 * range of each enabled field, builds a fresh GoodVoiceSetting and hands it to KRoomJNI. The
 * activity stays registered with RoomEventManager from onCreate to onDestroy, and closes itself
 * once onGoodVoiceModeChanged reports a change whose key equals the current user id.
 */
package com.quavovo.hsing.activity;

import JNI.pack.KRoomJNI;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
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
import com.quavovo.hsing.views.ToastHelper;

import gm.RoomManager;

import app.event.RoomUserUtils;
import app.event.KRoomListener;
import app.event.RoomEventManager;

import app.databinding.CharmPointSettingBindingBase;

import app.util.ClickThrottle;
import app.util.ResourceProvider;
import app.util.StringFormatter;
import app.util.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements every KRoomListener callback, but only onBannerShown, onGoodVoiceModeChanged and
 * onUserMuted have bodies; the rest are empty.
 */
public final class StarVoiceMatchSettingsActivity extends BasicActivity implements KRoomListener {

    /**
     * Set once in onCreate through setBinding; other code reads it through getBinding, which
     * throws while it is still unset.
     */
    public CharmPointSettingBindingBase binding;
	/**
	 * The setting the form was loaded from; saveSettings replaces it with a new object on every
	 * attempt that gets past the match-stage check.
	 */
	private GoodVoiceSetting goodVoiceSetting;

	/**
	 * Fills the range message with the two bounds, e.g. (1, 60) for the minutes field; callers
	 * move focus to the bad field before calling it.
	 */
	private final void showRangeError(final int min, final int max) {
		ToastHelper.showToast(this, StringFormatter.format(HSingApplication.getResString(R.string.please_input_number_in_area), min, max));
	}

	/**
	 * A switch is checked only when the setting exists and its flag is true, so a null setting or
	 * a null flag shows as off.
	 */
	private final void updateViews() {
		getBinding().switchHostScore.setChecked(this.goodVoiceSetting != null && this.goodVoiceSetting.enableHostScore);
		Boolean enableCharmScoreRatio = this.goodVoiceSetting != null ? this.goodVoiceSetting.enableCharmScoreRatio : null;
		getBinding().switchCharmScoreRatio.setChecked(Intrinsics.areEqual(enableCharmScoreRatio, true));
		// Number fields are filled only when their switch is on; with the ratio off, etCharm and
		// etPoint keep whatever text the layout gives them.
		if (Intrinsics.areEqual(enableCharmScoreRatio, true)) {
			getBinding().etCharm.setText(String.valueOf(this.goodVoiceSetting != null ? Integer.valueOf(this.goodVoiceSetting.charmScoreRatioCharm) : null));
			getBinding().etPoint.setText(String.valueOf(this.goodVoiceSetting != null ? Integer.valueOf(this.goodVoiceSetting.charmScoreRatioScore) : null));
		}
		Boolean enableScore = this.goodVoiceSetting != null ? this.goodVoiceSetting.enableScore : null;
		getBinding().switchScore.setChecked(Intrinsics.areEqual(enableScore, true));
		if (Intrinsics.areEqual(enableScore, true)) {
			getBinding().etPointMax.setText(String.valueOf(this.goodVoiceSetting != null ? Integer.valueOf(this.goodVoiceSetting.scoreMax) : null));
		}
		// Integer division turns the stored timeout into whole minutes: 180 shows as 3 and 150
		// shows as 2; saveSettings multiplies by 60 on the way back.
		getBinding().etTime.setText(String.valueOf(this.goodVoiceSetting != null ? Integer.valueOf(this.goodVoiceSetting.scoreTimeout / 60) : null));
	}

	/**
	 * Used only when RoomManager has no setting. The 180 timeout appears as 3 minutes; scoring is
	 * on, host score and ratio are off, and every other field keeps what the GoodVoiceSetting
	 * constructor gives it.
	 */
	private final void createDefaultSetting() {
		this.goodVoiceSetting = new GoodVoiceSetting();
		if (this.goodVoiceSetting != null) {
			this.goodVoiceSetting.scoreTimeout = 180;
		}
		if (this.goodVoiceSetting != null) {
			this.goodVoiceSetting.enableScore = true;
		}
		if (this.goodVoiceSetting != null) {
			this.goodVoiceSetting.enableHostScore = false;
		}
		if (this.goodVoiceSetting != null) {
			this.goodVoiceSetting.enableCharmScoreRatio = false;
		}
	}


	/**
	 * Checks run in a fixed order: match stage, minutes, then maximum score if scoring is on, then
	 * charm and points if the ratio is on. The first failure focuses that field and returns before
	 * KRoomJNI is called, so nothing is sent.
	 */
	private final void saveSettings() {
		int stage = RoomManager.getInstance().getMatchStage();
		// settings cannot be edited while a match is running
		if (stage >= 3 && stage < 9) {
			ToastHelper.showToastRes(HSingApplication.getInstance(), R.string.setting_edit_forbid_please_do_after_match);
			return;
		}

		// A fresh object means values from a section that is switched off are not carried over
		// from the loaded setting; those fields keep constructor defaults.
		this.goodVoiceSetting = new GoodVoiceSetting();
		CharSequence text = getBinding().etTime.getText();
		Intrinsics.checkNotNullExpressionValue(text, "binding.etTime.text");
		// An empty field only takes focus; no range toast is shown for it.
		if (!(text.length() > 0)) {
			getBinding().etTime.requestFocus();
			return;
		}

		int minutes = Integer.parseInt(getBinding().etTime.getText().toString());
		// Bounds are inclusive: 1 and 60 pass, 0 and 61 are rejected with the 1–60 message.
		if (minutes < 1 || minutes > 60) {
			getBinding().etTime.requestFocus();
			showRangeError(1, 60);
			return;
		}

		if (this.goodVoiceSetting != null) {
			// Stored as minutes times 60, e.g. 5 becomes 300, the inverse of the division in
			// updateViews.
			this.goodVoiceSetting.scoreTimeout = Integer.parseInt(getBinding().etTime.getText().toString()) * 60;
		}

		// The maximum score is read and checked only when scoring is switched on.
		if (getBinding().switchScore.isChecked()) {
			CharSequence maxText = getBinding().etPointMax.getText();
			Intrinsics.checkNotNullExpressionValue(maxText, "binding.etPointMax.text");
			if (!(maxText.length() > 0)) {
				getBinding().etPointMax.requestFocus();
				return;
			}

			int scoreMax = Integer.parseInt(getBinding().etPointMax.getText().toString());
			// Inclusive 2 to 100; with scoreMin fixed at 1 below, the smallest allowed range is 1
			// to 2.
			if (scoreMax < 2 || scoreMax > 100) {
				getBinding().etPointMax.requestFocus();
				showRangeError(2, 100);
				return;
			}

			if (this.goodVoiceSetting != null) {
				// The lower bound is not taken from the form; it is always 1 when scoring is on.
				this.goodVoiceSetting.scoreMin = 1;
			}
			if (this.goodVoiceSetting != null) {
				this.goodVoiceSetting.scoreMax = Integer.parseInt(getBinding().etPointMax.getText().toString());
			}
		}

		// Both parts of the ratio must be present and in range; a failure on points happens after
		// charm is already written to the new object.
		if (getBinding().switchCharmScoreRatio.isChecked()) {
			CharSequence charmText = getBinding().etCharm.getText();
			Intrinsics.checkNotNullExpressionValue(charmText, "binding.etCharm.text");
			if (!(charmText.length() > 0)) {
				getBinding().etCharm.requestFocus();
				return;
			}

			int charm = Integer.parseInt(getBinding().etCharm.getText().toString());
			// Charm accepts 1 to 1,000,000 inclusive.
			if (charm < 1 || charm > 1000000) {
				getBinding().etCharm.requestFocus();
				showRangeError(1, 1000000);
				return;
			}

			if (this.goodVoiceSetting != null) {
				this.goodVoiceSetting.charmScoreRatioCharm = Integer.parseInt(getBinding().etCharm.getText().toString());
			}

			CharSequence pointText = getBinding().etPoint.getText();
			Intrinsics.checkNotNullExpressionValue(pointText, "binding.etPoint.text");
			if (!(pointText.length() > 0)) {
				getBinding().etPoint.requestFocus();
				return;
			}

			int point = Integer.parseInt(getBinding().etPoint.getText().toString());
			// Points accept 1 to 100 inclusive, a tighter bound than charm.
			if (point < 1 || point > 100) {
				getBinding().etPoint.requestFocus();
				showRangeError(1, 100);
				return;
			}

			if (this.goodVoiceSetting != null) {
				this.goodVoiceSetting.charmScoreRatioScore = Integer.parseInt(getBinding().etPoint.getText().toString());
			}
		}

		// Flags are copied from the switches only after every enabled section has passed, so a
		// switched-off section is sent with its flag false and constructor-default numbers.
		if (this.goodVoiceSetting != null) {
			this.goodVoiceSetting.enableCharmScoreRatio = getBinding().switchCharmScoreRatio.isChecked();
		}
		if (this.goodVoiceSetting != null) {
			this.goodVoiceSetting.enableHostScore = getBinding().switchHostScore.isChecked();
		}
		if (this.goodVoiceSetting != null) {
			this.goodVoiceSetting.enableScore = getBinding().switchScore.isChecked();
		}

		// A false return shows the failure toast; a true return leaves the screen open, and it
		// closes only when onGoodVoiceModeChanged later reports the change for this user.
		if (!KRoomJNI.changeGoodVoiceSetting(this.goodVoiceSetting)) {
			ToastHelper.showToastRes(HSingApplication.getInstance(), R.string.good_voice_setting_failure);
		}
	}

	/**
	 * Shows the banner text as a plain toast on this screen; the type argument is not used.
	 */
	@Override
	public void onBannerShown(int type, String message) {
		ToastHelper.showToast(this, message);
	}

	/**
	 * Only reports the switch view to the analytics helper; the switch state itself is read later
	 * by saveSettings, not here.
	 */
	@SensorsDataInstrumented
	private static final void trackScoreSwitch(CompoundButton buttonView, boolean isChecked) {
		SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
	}

	/**
	 * Same analytics-only reporting as trackScoreSwitch, wired to the charm ratio switch.
	 */
	@SensorsDataInstrumented
	private static final void trackCharmRatioSwitch(CompoundButton buttonView, boolean isChecked) {
		SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
	}

	/**
	 * Compares the message key with the current user id; on a match it toasts success and
	 * finishes, and keys for other users are ignored. Any exception in the block is caught so it
	 * does not leave this callback.
	 */
	@Override
	public void onGoodVoiceModeChanged(int msgKey, GoodVoiceSetting goodVoiceSetting, JSONObject payload) {
		try {
			if (msgKey == HSingApplication.getInstance().getUserId()) {
				ToastHelper.showToastRes(HSingApplication.getInstance(), R.string.good_voice_setting_success);
				finish();
			}
		} catch (Exception unused) {
		}
	}

    /**
     * These KRoomListener callbacks do nothing on this screen.
     */
    @Override
    public void onGoodVoiceListUpdated(List<GoodVoiceItemScoreInfo> scores, JSONObject payload) {
    }

    @Override
    public void onGoodVoiceItemUpdated(GoodVoiceItemScoreInfo score) {
    }

    @Override
    public void onTopicChanged(String topic) {
    }

    @Override
    public void onTaskUpdated(int taskId, int status, JSONObject payload) {
    }

    @Override
    public void onMeleeUpdated(MeleeInfo melee, JSONObject payload) {
    }

    @Override
    public void onPropChanged(int propId, JSONObject payload) {
    }

    @Override
    public void onGoodVoiceScored(GoodVoiceItemScoreInfo score, JSONObject payload) {
    }

    @Override
    public void onVoteCast(int fromUserId, int toUserId, int type, String message) {
    }

    @Override
    public void onRedEnvelopeSent(int userId, String message, RoomRedEnvelope envelope, JSONObject payload) {
    }

    @Override
    public void onRoomInfoUpdated(KRoomInfo roomInfo) {
    }

    @Override
    public void onSeatFreed(int seatIndex) {
    }

    @Override
    public void onRoomRefresh() {
    }

    @Override
    public void onAlertShown(int type, int value, String message) {
    }

    @Override
    public void onPaymentUpdated(int amount, JSONObject payload) {
    }

    @Override
    public void onAutoModeChanged(int mode, boolean isAuto, JSONObject payload) {
    }

    @Override
    public void onMicListUpdated(List<KMicItem> micList, int type, JSONObject payload) {
    }

    @Override
    public void onUserRoleChanged(KRoomUserInfo user, int type, JSONObject payload) {
    }

    @Override
    public void onUserPromoted(int seatIndex, KRoomUserInfo user, int type, JSONObject payload) {
    }

    @Override
    public void onSeatsUpdated(List<SeatInfo> seats, int msgKey, JSONObject payload) {
    }

    @Override
    public void onMeleeRoundEnded(MeleeInfo melee, ArrayList<SeatInfo> seats, JSONObject payload) {
    }

    @Override
    public void onEffectPlayed(int effectId) {
    }

    @Override
    public void onRoomNotified(int type, String message, JSONObject payload) {
    }

    /**
     * Left empty, so settings broadcast by the room do not refresh the form; it keeps showing what
     * onCreate loaded until the user saves.
     */
    @Override
    public void onGoodVoiceSettingUpdated(GoodVoiceSetting setting, JSONObject payload) {
    }

    @Override
    public void onRoomPaused() {
    }

    @Override
    public void onSeatOrderUpdated(int type, ArrayList<Integer> seatIds, ArrayList<Integer> orderIds, String message) {
    }

    @Override
    public void onMicSwapped(KRoomUserInfo user, KMicItem micA, KMicItem micB) {
    }

    @Override
    public void onCommandReceived(int type, int value, String message) {
    }

    @Override
    public void onWaitingListUpdated(List<KRoomUserInfo> waitingList, JSONObject payload) {
    }

    @Override
    public void onDataReceived(JSONObject payload) {
    }

    @Override
    public void onPkRoundsUpdated(int roundId, int type, int first, int second, int third, ArrayList<PKRoundInfo> rounds) {
    }

    @Override
    public void onRankListUpdated(List<KRoomUserInfo> rankList, JSONObject payload) {
    }

    @Override
    public void onMembersUpdated(List<KRoomUserInfo> memberList, JSONObject payload) {
    }

    @Override
    public void onUserLeftSeat(KRoomUserInfo user) {
    }

    @Override
    public void onMicQueueUpdated(List<KMicItem> micQueue, int type, JSONObject payload) {
    }

    @Override
    public void onUserDetailsUpdated(KRoomUserInfo user, String first, String second, String third, String fourth, JSONObject payload) {
    }

    @Override
    public void onTimerSet(int seconds) {
    }

    @Override
    public void onUserInvited(KRoomUserInfo inviter, KRoomUserInfo invitee, int type, String message) {
    }

    @Override
    public void onUserSeated(KRoomUserInfo user, KRoomUserInfo targetUser, int seatIndex, JSONObject payload) {
    }

    @Override
    public void onSongChanged(int songId, int type, JSONObject payload) {
    }

    @Override
    public void onMessagePosted(int msgKey, int type, String message) {
    }

    @Override
    public void onCountersUpdated(int first, int second, int type, int count) {
    }

    @Override
    public void onCountdownSet(int seconds, JSONObject payload) {
    }

    @Override
    public void onStatusReceived(JSONObject payload) {
    }

    @Override
    public void onMicToggled(int seatIndex, boolean isEnabled) {
    }

    @Override
    public void onStringReceived(int type, String message, JSONObject payload) {
    }

    @Override
    public void onSignalReceived(int type, int value, String message) {
    }

    @Override
    public void onUserRankChanged(KRoomUserInfo user, int type) {
    }

    @Override
    public void onRoundStarted(int first, int second, int type, int third) {
    }

    @Override
    public void onObjectReceived(Object object, JSONObject payload) {
    }

    @Override
    public void onUserStatsUpdated(KRoomUserInfo user, int first, int second, int third, int fourth, JSONObject payload) {
    }

    @Override
    public void onSessionUpdated(String sessionId, String tag, String first, String second, KRoomUserInfo user, List<KRoomUserInfo> users, JSONObject payload) {
    }

    /**
     * Nothing is cached here; saveSettings asks RoomManager for the match stage each time it runs.
     */
    @Override
    public void onStageChanged(int stage) {
    }

    @Override
    public void onPlayStateChanged(int first, int type, int second) {
    }

    @Override
    public void onBalanceUpdated(int first, int second, JSONObject payload) {
    }

    @Override
    public void onUserAssigned(int first, int type, KRoomUserInfo user, JSONObject payload) {
    }

    @Override
    public void onRankUpdated(int first, int second, int type, JSONObject payload) {
    }

    @Override
    public void onLockToggled(int seatIndex, boolean isLocked, JSONObject payload) {
    }

    @Override
    public void onItemReceived(int itemId, JSONObject payload) {
    }

    @Override
    public void onUserChallenged(String message, KRoomUserInfo challenger, KRoomUserInfo target, int battleId, JSONObject payload) {
    }

    @Override
    public void onCountChanged(int first, int type) {
    }

    @Override
    public void onSeatIndexChanged(int seatIndex) {
    }

    @Override
    public void onNoticeShown(String notice) {
    }

    @Override
    public void onMicAssigned(KRoomUserInfo user, KMicItem mic) {
    }

    @Override
    public void onFlagsChanged(boolean flag1, boolean flag2) {
    }

    @Override
    public void onUsersPaired(KRoomUserInfo user, KRoomUserInfo targetUser) {
    }

    @Override
    public void onMeleeStateChanged(int state, MeleeInfo melee, JSONObject payload) {
    }

    @Override
    public void onRedEnvelopeGrabbed(RoomRedEnvelope envelope, int userId, int seatIndex) {
    }

    @Override
    public void onMeleeSeatsUpdated(MeleeInfo melee, ArrayList<SeatInfo> seats, JSONObject payload) {
    }

    @Override
    public void onTitleChanged(int msgKey, String title) {
    }

    @Override
    public void onUsersRemoved(List<KRoomUserInfo> removedUsers) {
    }

    @Override
    public void onRoomClosed() {
    }

    @Override
    public void onNameChanged(String name) {
    }

    @Override
    public void onBackgroundChanged(int type, String path) {
    }

    @Override
    public void onTextReceived(int msgKey, String text, JSONObject payload) {
    }

    @Override
    public void onUserEntered(KRoomUserInfo user) {
    }

    @Override
    public void onScoreAdded(int userId, int score, int type, JSONObject payload) {
    }

    @Override
    public void onPairChanged(int type, int status) {
    }

    @Override
    public void onUserSwapped(KRoomUserInfo user, KRoomUserInfo targetUser, int seatIndex, JSONObject payload) {
    }

    @Override
    public void onSeatLocked(int seatIndex, int type, JSONObject payload) {
    }

    @Override
    public void onVolumeChanged(int type, int volume) {
    }

    @Override
    public void onSeatAssigned(int seatIndex, int userId, JSONObject payload) {
    }

    @Override
    public void onHostChanged(int seatIndex, KRoomHostInfo hostInfo, JSONObject payload) {
    }

    @Override
    public void onUserProfileUpdated(KRoomUserInfo user, JSONObject payload) {
    }

    @Override
    public void onRedEnvelopeListUpdated(ArrayList<RoomRedEnvelope> redEnvelopeList, JSONObject payload) {
    }

    @Override
    public void onEventReceived(int type, int eventId, String message) {
    }

    @Override
    public void onScoreReset(int type, int seatIndex) {
    }

    /**
     * Hands this activity and the user to RoomUserUtils.applyUserInfo; what that does is decided
     * there.
     */
    @Override
    public void onUserMuted(KRoomUserInfo user) {
        RoomUserUtils.applyUserInfo(this, user);
    }

    @Override
    public void onFullStateReceived(int first, int second, int third, int type, int fourth, JSONObject payload) {
    }

    @Override
    public void onFlagReceived(int type, JSONObject payload) {
    }

    @Override
    public void onGiftReceived(int msgKey, String text, GiftBean gift, JSONObject payload) {
    }

    @Override
    public void onGiftBroadcast(GiftBean gift, KRoomUserInfo user, KRoomUserInfo targetUser, int seatIndex, long data, ArrayList<KRoomUserInfo> giftRecipients, JSONObject payload) {
    }

    @Override
    public void onLevelChanged(int levelType) {
    }

    @Override
    public void onAnimationPlayed(int msgKey, int repeat, int intervalMs, int duration, String animationId) {
    }

    @Override
    public void onSeatClosed(int seatIndex) {
    }

    @Override
    public void onSongScored(int songId, int score, int type, String message) {
    }

    @Override
    public void onAudienceUpdated(int type, int count, List<KRoomUserInfo> audienceList) {
    }

    @Override
    public void onTagUpdated(String tag) {
    }

    @Override
    public void onOverlayShown(int msgKey, int duration, String overlayId) {
    }

    @Override
    public void onMeleeSeatsFilled(MeleeInfo melee, ArrayList<SeatInfo> seats, JSONObject payload) {
    }

    @Override
    public void onPlayerReady(int userId, int audioId, JSONObject payload) {
    }

    @Override
    public void onLabelChanged(int msgKey, String label, String message) {
    }

    @Override
    public void onSeatHeld(int seatIndex, int type) {
    }

    @Override
    public void onUserReplaced(int seatIndex, KRoomUserInfo oldUser, KRoomUserInfo newUser) {
    }

    @Override
    public void onProgressChanged(int progress, int total) {
    }

    @Override
    public void onUsersJoined(List<KRoomUserInfo> joinedUsers) {
    }

    @Override
    public void onInviteReceived(String fromName, String toName, JSONObject payload) {
    }

    @Override
    public void onUserAvatarChanged(KRoomUserInfo user, JSONObject payload) {
    }

    @Override
    public void onRedEnvelopeUpdated(RoomRedEnvelope envelope, JSONObject payload) {
    }

    @Override
    public void onUserLeft(KRoomUserInfo user) {
    }

    @Override
    public void onModeChanged(int mode) {
    }

    @Override
    public void onUserStatusChanged(KRoomUserInfo user, JSONObject payload) {
    }

    @Override
    public void onUsersRefreshed(List<KRoomUserInfo> refreshedUsers, JSONObject payload) {
    }

    @Override
    public void onHostInfoUpdated(KRoomHostInfo hostInfo, JSONObject payload) {
    }

    @Override
    public void onMeleeStarted() {
    }

    @Override
    public void onRoomReset() {
    }

    @Override
    public void onSeatStateChanged(int seatIndex, int type) {
    }

    @Override
    public void onSettingUpdated(int msgKey, String text, JSONObject payload) {
    }

    @Override
    public void onScoreBoardUpdated(int type, ArrayList<Integer> list1, ArrayList<Integer> list2, ArrayList<Integer> list3, ArrayList<Integer> list4, ArrayList<Integer> list5, ArrayList<Integer> list6, ArrayList<Integer> list7, ArrayList<Integer> list8, int count, String message) {
    }

    @Override
    public void onUserGifted(int type, KRoomUserInfo sender, KRoomUserInfo receiver, JSONObject payload) {
    }

    @Override
    public void onQueueUpdated(ArrayList<Integer> list1, ArrayList<Integer> list2, ArrayList<Integer> list3, String tag) {
    }

    @Override
    public void onSeatOpened(int seatIndex) {
    }

    @Override
    public void onUserScored(KRoomUserInfo user, int score, int type, int value) {
    }

    public void onRoomStopped() {
    }

    public void onSeatCountChanged(int first, int second) {
    }

    public void onTipShown(int type, String message) {
    }

    @Override
    public void onMessageReceived(int msgKey, String message, JSONObject payload) {
    }

    public void onScoreUpdated(int first, int second, int third) {
    }

    public void onMeleeRoundStarted(MeleeInfo melee, ArrayList<SeatInfo> seats, JSONObject payload) {
    }

    public void onOnlineUsersUpdated(List<KRoomUserInfo> users, JSONObject payload) {
    }

    public void onUsersLinked(int first, int second, KRoomUserInfo user, KRoomUserInfo targetUser, JSONObject payload) {
    }

    @Override
    public void onRoomConfigUpdated(int first, int second, String text1, int third, String text2, int value1, int value2, int value3, int value4, int value5, String text3,
            String text4, String text5, String text6, JSONObject payload) {
    }

    /**
     * Order matters: the binding must exist before getBinding is used, and the setting must be
     * loaded before updateViews reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the layout's generated binding to be a CharmPointSettingBindingBase;
        // any other type throws ClassCastException here.
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_star_voice_match_settings);
		Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(this, R.l…tar_voice_match_settings)");
		setBinding((CharmPointSettingBindingBase) contentBinding);

		// Sets the toolbar title and the back handler inherited from BasicActivity.
		ToolbarHelper.setup(getToolbar(), this, HSingApplication.getResString(R.string.star_voice_match_settings), this.backClickListener);
		// These listeners only feed analytics; they do not enable or disable the related number
		// fields.
		getBinding().switchCharmScoreRatio.setOnCheckedChangeListener((buttonView, isChecked) -> trackCharmRatioSwitch(buttonView, isChecked));
		getBinding().switchScore.setOnCheckedChangeListener((buttonView, isChecked) -> trackScoreSwitch(buttonView, isChecked));

		// A null result from RoomManager falls back to the defaults from createDefaultSetting.
		this.goodVoiceSetting = RoomManager.getInstance().getGoodVoiceSetting();
		if (this.goodVoiceSetting == null) {
			createDefaultSetting();
		}

		updateViews();

		// Registered last, after the form is filled; onDestroy removes it again.
		RoomEventManager.getInstance().addListener(this);
    }

    /**
     * Adds the single store item that acts as the save button.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		Intrinsics.checkNotNullExpressionValue(inflater, "menuInflater");
		inflater.inflate(R.menu.menu_store, menu);
		// Throws if the system passes a null menu, before findItem is reached.
		Intrinsics.checkNotNull(menu);
		// The title comes from ResourceProvider rather than from the menu resource.
		menu.findItem(R.id.menu_store).setTitle(ResourceProvider.getInstance().getString(R.string.store));
		return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

		// Without this, RoomEventManager would keep calling callbacks such as
		// onGoodVoiceModeChanged on a destroyed activity.
		RoomEventManager.getInstance().removeListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

		// A tap that ClickThrottle marks as a rapid repeat skips saving, which keeps a double tap
		// from sending two requests.
		if (item.getItemId() == R.id.menu_store && !ClickThrottle.INSTANCE.isRapidRepeat()) {
			saveSettings();
		}

		// The superclass and the analytics call below run for every item, whether or not a save
		// happened.
		boolean result = super.onOptionsItemSelected(item);

		SensorsDataAutoTrackHelper.trackMenuItem(this, item);

		return result;
    }

    /**
     * Throws UninitializedPropertyAccessException until setBinding has run; the return of null
     * after it is never reached.
     */
    public final CharmPointSettingBindingBase getBinding() {
        CharmPointSettingBindingBase charmPointSettingBindingBase = this.binding;
        if (charmPointSettingBindingBase != null) {
            return charmPointSettingBindingBase;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * Rejects null, so once set the binding cannot be cleared through this setter.
     */
    public final void setBinding(CharmPointSettingBindingBase charmPointSettingBindingBase) {
        Intrinsics.checkNotNullParameter(charmPointSettingBindingBase, "<set-?>");
        this.binding = charmPointSettingBindingBase;
    }
}
