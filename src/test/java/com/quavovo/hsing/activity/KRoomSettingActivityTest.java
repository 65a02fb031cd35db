/*
 * Covers KRoomSettingActivity for the two setting types passed as extra_setting_type: 12 in the
 * enter-permission tests and 13 in the mic tests. enterRoom creates a room in KRooms and joins it
 * through KRoomJNI, either as its owner or under an owner one uid higher, so each test starts from
 * its own room. Each page is built with extras for the current permission and password. Leaving
 * through onBackPressed is what saves, so tests then read room.permission, room.password or the
 * latest toast. On the mic page they check whether the activity finishes or stays behind a
 * question dialog.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import JNI.pack.KRoomJNI;
import hsingserver.KRooms;

/** The K room's settings: the enter permission is saved on leaving, the mic setting asks first. */
@RunWith(RobolectricTestRunner.class)
public class KRoomSettingActivityTest {
    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void started() {
        HSingApplication.launchState = 1;
    }

    /**
     * The counter is static and starts at 7100, so every test works on a new room id.
     */
    private static int nextRid = 7100;

    /** Enters a new room of the K-room stand-in, as its owner or as a guest of another owner. */
    private static KRooms.Room enterRoom(int uid, boolean owner) {
        int rid = nextRid++;
        // A guest's room is owned by uid + 1; for example, uid 300011 joins a room owned by
        // 300012.
        KRooms.Room room = KRooms.get().room(rid, owner ? uid : uid + 1);
        KRoomJNI.JoinRoomTransServer("", 0, uid, "", "me", "", rid, "");
        return room;
    }

    private static KRoomSettingActivity open(Intent intent) {
        return Robolectric.buildActivity(KRoomSettingActivity.class, intent).setup().get();
    }

    private static void choosePassword(KRoomSettingActivity activity, String password) {
        // The radio group is found as the parent of the password button, and the input is child 1
        // of the group's parent.
        RadioGroup group = (RadioGroup) activity.findViewById(R.id.kroom_enter_password).getParent();
        group.check(R.id.kroom_enter_password);
        EditText input = (EditText) ((android.view.ViewGroup) group.getParent()).getChildAt(1);
        input.setText(password);
    }

    @Test
    public void theOwnersPasswordIsSavedOnLeaving() {
        KRooms.Room room = enterRoom(300001, true);
        KRoomSettingActivity activity = open(new Intent().putExtra("extra_setting_type", 12).putExtra("extra_permi_type", 1));
        choosePassword(activity, "2468");
        activity.onBackPressed();
        // A page opened with permission 1, switched to the password option and left, sets the
        // room's permission to 2 and stores the typed password.
        assertEquals(2, room.permission);
        assertEquals("2468", room.password);
    }

    @Test
    public void aNewPasswordIsSavedAndAnUnchangedPageLeavesWithoutAFailureToast() {
        KRooms.Room room = enterRoom(300041, true);
        KRoomSettingActivity activity = open(new Intent().putExtra("extra_setting_type", 12)
                .putExtra("extra_permi_type", 2).putExtra("extra_password", "1234"));
        choosePassword(activity, "5678");
        activity.onBackPressed();
        assertEquals("5678", room.password);

        // assertNull holds only if neither leave in this test showed any toast.
        open(new Intent().putExtra("extra_setting_type", 12).putExtra("extra_permi_type", 1)).onBackPressed();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestCannotChangeThePermission() {
        KRooms.Room room = enterRoom(300011, false);
        // The permission is captured first to show that the guest's leave changes nothing.
        int before = room.permission;
        KRoomSettingActivity activity = open(new Intent().putExtra("extra_setting_type", 12).putExtra("extra_permi_type", 1));
        choosePassword(activity, "1111");
        activity.onBackPressed();
        assertEquals(before, room.permission);
        // The guest's save is refused and reported with the hsing_net_fail toast.
        assertEquals(HSingApplication.getResString(R.string.hsing_net_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChangedMicSettingAsksBeforeLeaving() {
        enterRoom(300021, true);
        KRoomSettingActivity activity = open(new Intent().putExtra("extra_setting_type", 13));
        ((RadioGroup) activity.findViewById(R.id.kroom_mic_vip).getParent()).check(R.id.kroom_mic_vip);
        activity.onBackPressed();
        // Idling the main looper runs posted work, so the question dialog is up before isFinishing
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // Closes the question dialog so it does not stay open while the next page is built.
        activity.hideDialog();

        // A mic page left without changes finishes at once, without asking.
        KRoomSettingActivity unchanged = open(new Intent().putExtra("extra_setting_type", 13));
        unchanged.onBackPressed();
        assertTrue(unchanged.isFinishing());
    }

    @Test
    public void theMicPageAndItsLeavingQuestionReadAsWords() {
        enterRoom(300031, true);
        KRoomSettingActivity activity = open(new Intent().putExtra("extra_setting_type", 13));
        View page = activity.getWindow().getDecorView();
        assertNotNull(ShownTexts.find(page, "Who can take the mic"));
        assertNotNull(ShownTexts.find(page, "Everyone"));

        ((RadioGroup) activity.findViewById(R.id.kroom_mic_vip).getParent()).check(R.id.kroom_mic_vip);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The leaving question is read from the latest dialog once the looper has idled.
        assertTrue(ShownTexts.inLatestDialog("Leave without saving the mic setting?"));
        activity.hideDialog();
    }
}
