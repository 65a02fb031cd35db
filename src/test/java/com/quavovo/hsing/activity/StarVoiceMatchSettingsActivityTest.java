package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.CharmPointSettingBindingBase;

import com.google.gson.Gson;
import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.GoodVoiceSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import JNI.pack.KRoomJNI;
import JNI.pack.ProtoInterface;
import hsingserver.KRooms;

/** The star-voice match settings: checked, saved in the room, and shown again when the screen reopens. */
@RunWith(RobolectricTestRunner.class)
public class StarVoiceMatchSettingsActivityTest {
    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void started() {
        HSingApplication.launchState = 1;
        // Logged in: the native side's news comes through its callback thread.
        Waits.startKeepLive();
    }

    @After
    public void stopped() {
        ProtoInterface.getInstance().stopKeepLive();
    }

    private static int nextRid = 7500;

    private static KRooms.Room enterRoom(int uid, boolean owner) {
        int rid = nextRid++;
        KRooms.Room room = KRooms.get().room(rid, owner ? uid : uid + 1);
        KRoomJNI.JoinRoomTransServer("", 0, uid, "", "me", "", rid, "");
        HSingApplication.getInstance().uid = uid;
        return room;
    }

    private static StarVoiceMatchSettingsActivity open() {
        return Robolectric.buildActivity(StarVoiceMatchSettingsActivity.class).setup().get();
    }

    /** Enters the minutes and the highest score, and taps the save item of the menu. */
    private static void save(StarVoiceMatchSettingsActivity activity, String minutes, String scoreMax) throws InterruptedException {
        activity.getBinding().etTime.setText(minutes);
        activity.getBinding().etPointMax.setText(scoreMax);
        Thread.sleep(500);
        shadowOf(activity).clickMenuItem(R.id.menu_store);
    }

    @Test
    public void theOwnersSettingIsSavedAndShownAgain() throws Exception {
        KRooms.Room room = enterRoom(320001, true);
        StarVoiceMatchSettingsActivity activity = open();
        assertEquals("3", activity.getBinding().etTime.getText().toString());
        save(activity, "5", "10");

        GoodVoiceSetting saved = new Gson().fromJson(room.goodVoiceSetting, GoodVoiceSetting.class);
        assertEquals(300, saved.scoreTimeout);
        assertEquals(1, saved.scoreMin);
        assertEquals(10, saved.scoreMax);
        assertTrue(saved.enableScore);
        assertTrue(Waits.until(activity::isFinishing));
        assertEquals(HSingApplication.getResString(R.string.good_voice_setting_success), ShadowToast.getTextOfLatestToast());

        StarVoiceMatchSettingsActivity again = open();
        assertEquals("5", again.getBinding().etTime.getText().toString());
        assertEquals("10", again.getBinding().etPointMax.getText().toString());
    }

    @Test
    public void minutesOutOfRangeAreRefused() throws Exception {
        KRooms.Room room = enterRoom(320011, true);
        StarVoiceMatchSettingsActivity activity = open();
        // The fields take digits only (the screen parses them as numbers): letters never reach parseInt.
        assertEquals(android.text.InputType.TYPE_CLASS_NUMBER, activity.getBinding().etTime.getInputType() & android.text.InputType.TYPE_MASK_CLASS);
        assertEquals(android.text.InputType.TYPE_CLASS_NUMBER, activity.getBinding().etPointMax.getInputType() & android.text.InputType.TYPE_MASK_CLASS);
        save(activity, "61", "10");
        assertNull(room.goodVoiceSetting);
        assertFalse(activity.isFinishing());
        assertEquals("Please enter a number from 1 to 60", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestCannotChangeTheSetting() throws Exception {
        KRooms.Room room = enterRoom(320021, false);
        StarVoiceMatchSettingsActivity activity = open();
        save(activity, "5", "10");
        assertNull(room.goodVoiceSetting);
        assertFalse(activity.isFinishing());
        assertEquals(HSingApplication.getResString(R.string.good_voice_setting_failure), ShadowToast.getTextOfLatestToast());
    }

    /** The toolbar's save item takes a finger's tap and saves the setting. */
    @Test
    public void theToolbarsSaveItemTakesATap() throws Exception {
        KRooms.Room room = enterRoom(320041, true);
        StarVoiceMatchSettingsActivity activity = open();
        activity.getBinding().etPointMax.setText("10");
        Thread.sleep(500);
        TapTargets.touchCentre((ViewGroup) activity.getWindow().getDecorView(), activity.findViewById(R.id.menu_store));
        // Saved and closed: the success toast is posted before the screen finishes, so none is left to a later test.
        assertTrue(Waits.until(() -> room.goodVoiceSetting != null && activity.isFinishing()));
    }

    @Test
    public void theLabelsReadAsWords() throws Exception {
        enterRoom(320051, true);
        View page = open().getWindow().getDecorView();
        for (String label : new String[] {"Turn on scoring", "Score range", "The host scores too", "Charm points", "Count charm as points"}) {
            assertTrue(label, ShownTexts.in(page, label));
        }
    }

    /** The screen's labels, fields and switches each have their own place below the toolbar, none over another. */
    @Test
    public void theLabelsFieldsAndSwitchesLieApartBelowTheToolbar() throws Exception {
        enterRoom(320031, true);
        CharmPointSettingBindingBase b = open().getBinding();
        shadowOf(Looper.getMainLooper()).idle();
        View[] shown = {b.tvEnableScoreMode, b.switchScore, b.tvReviewTime, b.etTime, b.tvMinute, b.tvNextAutoMic,
                b.tvPointRangeSetting, b.etPointMin, b.etPointMax, b.tvScore, b.tvHostAlsoScore, b.switchHostScore,
                b.tvCharmPointSetting, b.tvCharmAsPoint, b.switchCharmScoreRatio, b.tvCharmExchange, b.etCharm,
                b.tvCharmPointTip1, b.etPoint, b.tvCharmPointTip2, b.tvCharmPointTip3};
        int toolbarBottom = box(b.toolBar).bottom;
        for (int i = 0; i < shown.length; i++) {
            assertTrue(box(shown[i]).width() > 0 && box(shown[i]).top >= toolbarBottom);
            for (int j = i + 1; j < shown.length; j++) {
                assertFalse(i + " over " + j, Rect.intersects(box(shown[i]), box(shown[j])));
            }
        }
    }

    private static Rect box(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }
}
