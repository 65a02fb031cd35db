/*
 * Robolectric test that hosts the PK invite dialog in a bare AppCompatActivity and checks that
 * tapping invite with no friend chosen shows the please-select-friends toast. setUp starts the
 * test API server and the live room service, and tearDown releases the service and decrements its
 * init count.
 */
package com.quavovo.hsing.room.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import hsingserver.ApiServer;
import live.entry.LiveRoomService;

/** The anchor's PK invite list: inviting asks for a friend first. */
@RunWith(RobolectricTestRunner.class)
public class LivePkInviteSendDialogTest {

    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        ApiServer.start();
        // The dialog's view models live in the live room's store.
        LiveRoomService.Companion.getInstance().initService();
    }

    @After
    public void tearDown() {
        // Releasing and decrementing pair with the initService call in setUp.
        LiveRoomService.Companion.getInstance().releaseService();
        LiveRoomService.Companion.getInstance().decrementInitCount();
    }

    @Test
    public void invitingWithNoFriendSelectedAsksForOne() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LivePkInviteSendDialog dialog = new LivePkInviteSendDialog();
        // commitNow adds the dialog at once, and the idle that follows runs posted work so its
        // views exist for requireView().
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dialog).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        dialog.requireView().findViewById(R.id.tvInvite).performClick();
        // The toast is checked only after pending main-thread work has run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.please_select_friends), ShadowToast.getTextOfLatestToast());
    }
}
