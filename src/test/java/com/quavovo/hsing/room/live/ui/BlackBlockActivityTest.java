/*
 * Checks that the anchor can lift a lock from the live settings. setUp uses the backend and the
 * LiveRooms registry to build a finished live in which one joined user holds the locked role. The
 * test follows the intent the settings start into BlackBlockActivity and clicks that user's line.
 * The lines are reached by position under the content root, so a change to that view nesting
 * breaks the lookups. The result is checked on screen, where the line goes away, and in the room's
 * record, where the role returns to normal.
 */
package com.quavovo.hsing.room.live.ui;

import static com.quavovo.hsing.activity.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import com.quavovo.hsing.activity.Numbers;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.LiveRooms;

/** The black list of the anchor's live room, opened from the anchor's live settings (which name no room). */
@RunWith(RobolectricTestRunner.class)
public class BlackBlockActivityTest {
    private LiveRooms.Room room;
    /**
     * Uid of the user who is locked out. The list line and the final role check both refer to it.
     */
    private int locked;

    /** The app has started normally; in its last live the anchor locked a user out of its room. */
    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        // The unique suffix gives each registration its own phone number.
        Backend.Account owner = backend.register("+886-961" + Numbers.unique(), "pw");
        locked = backend.register("+886-962" + Numbers.unique(), "pw").uid;
        HSingApplication.getInstance().uid = owner.uid;
        HSingApplication.getInstance().token = backend.openSession(owner);
        LiveRooms.get().profile(locked, "Ludovica", "");
        room = LiveRooms.get().createLive(owner.uid, "evening", "", 0, "", System.currentTimeMillis());
        // The user joins first so that the owner can then give them the locked role in this room.
        LiveRooms.get().join(room.rid, locked);
        LiveRooms.get().setRole(room.rid, owner.uid, locked, LiveRooms.ROLE_LOCKED);
        // The live is ended before the test runs, so the lock is expected to stay listed after the
        // live is over.
        LiveRooms.get().finishLive(owner.uid, System.currentTimeMillis());
    }

    @Test
    public void theAnchorLetsALockedUserBackInFromTheSettings() throws Exception {
        LiveSettingActivity settings = Robolectric.buildActivity(LiveSettingActivity.class).setup().get();
        settings.findViewById(R.id.layoutBlackList).performClick();
        // The started intent is polled for rather than read at once.
        assertTrue(until(() -> shadowOf(settings).peekNextStartedActivity() != null));
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(BlackBlockActivity.class.getName(), intent.getComponent().getClassName());

        BlackBlockActivity activity = Robolectric.buildActivity(BlackBlockActivity.class, intent).setup().get();
        ViewGroup scroll = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        LinearLayout lines = (LinearLayout) scroll.getChildAt(0);

        // Exactly one line is expected, and it shows the nickname set through profile above.
        assertTrue(until(() -> lines.getChildCount() == 1));
        assertEquals("Ludovica", ((TextView) lines.getChildAt(0)).getText().toString());

        lines.getChildAt(0).performClick();

        assertTrue(until(() -> lines.getChildCount() == 0));
        assertEquals(LiveRooms.ROLE_NORMAL, room.users.get(locked).role);
    }
}
