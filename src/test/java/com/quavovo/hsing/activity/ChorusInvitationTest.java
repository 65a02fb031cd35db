/*
 * Logs a newly registered account in against the in-process ApiServer backend, opens the main
 * screen, then opens the upload screen with a MySong in its "song" extra. The test clicks the
 * public chorus entry and answers the activity started for a result with a one-item
 * "invite_friend_list" naming a second account. It then publishes and hands the intent that
 * publishing starts to the main screen already built. It passes once the Chats store holds a
 * message from the user to that friend whose body names the song.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.MySong;
import com.quavovo.hsing.model.UserItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import JNI.pack.ProtoInterface;
import app.util.LoginManager;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.Chats;

/** The friends invited to a chorus on its upload page are each sent an invitation when the work is published. */
@RunWith(RobolectricTestRunner.class)
public class ChorusInvitationTest {
    private ActivityController<MainActivity> main;
    private ActivityController<UploadWorksActivity> upload;

    @After
    public void tearDown() {
        // Either controller is still null when the test stopped before building it, so each is
        // closed only if present; the upload screen, opened over the main screen, goes first.
        if (upload != null) {
            upload.pause().stop().destroy();
        }
        if (main != null) {
            main.pause().stop().destroy();
        }
        ProtoInterface.getInstance().stopKeepLive();
    }

    @Test
    public void theInvitedFriendIsAskedToJoinOnceTheWorkIsPublished() throws Exception {
        HSingApplication.launchState = 1;
        HSingApplication.sPublishingId = 0;
        Online.set();
        Backend backend = ApiServer.start().backend();
        // Numbers.unique() keeps each phone number new, so each run registers fresh accounts.
        Backend.Account me = backend.register("+886-958" + Numbers.unique(), "pw");
        Backend.Account bella = backend.register("+886-959" + Numbers.unique(), "pw");
        Waits.startKeepLive();
        LoginManager.login(HSingApplication.getInstance(), null, 1, me.number, "pw");
        // Login completes asynchronously; the test goes on once the app holds the new uid and its
        // chat connection is up, since the invitation is looked for among chat messages.
        assertTrue(Waits.until(() -> HSingApplication.getInstance().uid == me.uid && HSingApplication.getContext().isImConnected()));
        main = Robolectric.buildActivity(MainActivity.class).setup();

        MySong song = new MySong();
        song.SongName = "Moon River";
        song.mMusicId = 77;
        song.timeSpan = String.valueOf(System.nanoTime());
        song.mScore = "4200";
        song.mode = 2;
        upload = Robolectric.buildActivity(UploadWorksActivity.class, new Intent().putExtra("song", song)).setup();
        UploadWorksActivity activity = upload.get();
        activity.findViewById(R.id.public_chorus_inner_layout).performClick();
        // The click starts an activity for a result; its intent is kept so that the answer below
        // is routed back to that same request.
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Bella picked in the friends list (InviteFriendChorusActivity), as it answers.
        UserItem friend = new UserItem();
        friend.uid = bella.uid;
        friend.nick = "Bella";
        ArrayList<UserItem> invited = new ArrayList<>();
        invited.add(friend);
        shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, new Intent().putExtra("invite_friend_list", invited));

        activity.findViewById(R.id.publish).performClick();
        // Robolectric records started activities without launching them, so the MainActivity
        // intent from publishing is checked here and then fed by hand to the existing main screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        main.newIntent(next);

        assertTrue(Waits.until(() -> Chats.get().messages().stream()
                .anyMatch(m -> m.from == me.uid && m.to == bella.uid && "Join my chorus: Moon River".equals(m.body))));
    }
}
