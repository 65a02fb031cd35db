/*
 * Runs one Robolectric test of the quick messages a viewer sees on entering a live room. The
 * backend's quick_messages list is seeded with one template that holds %s, and a viewer and an
 * anchor are registered. The live-room activity is then opened as that viewer, with the anchor's
 * uid in the Intent. After the room service reports the join, the test checks that the chat
 * input's first quick speech is the template with the anchor's nickname filled in. setUp must run
 * before the activity is built, because the signed-in uid and token are set on the application
 * singleton there. close leaves the room before destroying the screen, and it stops the keep-alive
 * session whether or not a screen was built.
 */
package com.quavovo.hsing.room.live;

import static com.quavovo.hsing.activity.Waits.until;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.room.live.views.LiveChatInputView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import JNI.pack.ProtoInterface;
import app.util.UserManager;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.LiveRooms;
import live.entry.LiveRoomEntry;
import live.entry.LiveRoomService;

/** A viewer entering a live room gets the room's quick messages in its chat input. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomQuickMessagesTest {
    /**
     * The room's owner: its uid goes in the Intent, and its nickname is the text expected in place
     * of %s.
     */
    private Backend.Account anchor;
    /**
     * Set only when the test builds the activity; close checks it for null, so a test that fails
     * before that point skips leaving and destroying.
     */
    private ActivityController<LiveRoomWrapperActivity> screen;

    /** The app has started normally; a viewer is signed in and the room service is up. */
    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account viewer = backend.register("+886-964" + Numbers.unique(), "pw");
        anchor = backend.register("+886-965" + Numbers.unique(), "pw");
        // Clearing first makes the added template the list's only entry, so get(0) in the test
        // reads it whatever the list held before.
        backend.list("quick_messages").clear();
        backend.list("quick_messages").add("Hello %s!");
        HSingApplication.getInstance().uid = viewer.uid;
        HSingApplication.getInstance().token = backend.openSession(viewer);
        UserManager.getInstance().clear();
        Waits.startKeepLive();
    }

    /** Leaves the room and closes the screen, as the app does. */
    @After
    public void close() {
        if (screen != null) {
            LiveRoomEntry.getInstance().leaveRoom();
            screen.pause().stop().destroy();
        }
        ProtoInterface.getInstance().stopKeepLive();
    }

    @Test
    public void enteringARoomOffersQuickMessagesNamingItsAnchor() throws Exception {
        // Set before the live is created and the room entered, so the nickname is in place when
        // the room's quick messages are filled in.
        anchor.nickname = "Rosalind";
        LiveRooms.get().createLive(anchor.uid, "evening", "", 0, "", System.currentTimeMillis());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomWrapperActivity.class)
                .putExtra("extra_start_live", false).putExtra("extra_anchor_uid", anchor.uid);
        screen = Robolectric.buildActivity(LiveRoomWrapperActivity.class, intent).setup();
        // The assertion fails the test if until returns false, so the later checks only run once
        // the viewer has joined.
        assertTrue(until(() -> LiveRoomService.Companion.getInstance().isJoined()));

        // The view may not be found yet and its list may still be empty, so both are polled before
        // the list is read.
        assertTrue(until(() -> screen.get().findViewById(R.id.live_chat_input_view) != null
                && !((LiveChatInputView) screen.get().findViewById(R.id.live_chat_input_view)).getQuickSpeeches().isEmpty()));
        LiveChatInputView input = screen.get().findViewById(R.id.live_chat_input_view);
        // The template "Hello %s!" with the anchor's nickname put in place of %s gives the
        // expected text.
        assertEquals("Hello Rosalind!", input.getQuickSpeeches().get(0).getText());
    }
}
