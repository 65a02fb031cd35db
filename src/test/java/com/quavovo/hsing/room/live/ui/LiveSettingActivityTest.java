/*
 * Robolectric tests of LiveSettingActivity run against an in-process backend from
 * ApiServer.start(). Most tests go through openSignedIn, which registers a fresh account, puts its
 * uid and session token on the application singleton and then builds the activity. They tap an
 * entry and wait with until for the next started activity. The uid-0 case instead waits for the
 * loading dialog to close and checks that nothing started.
 */
package com.quavovo.hsing.room.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.TapTargets;
import com.quavovo.hsing.HSingApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import hsingserver.ApiServer;
import hsingserver.Backend;

import static com.quavovo.hsing.activity.Waits.until;

/** The anchor's live settings: an entry opens only once the server has said the user may go live. */
@RunWith(RobolectricTestRunner.class)
public class LiveSettingActivityTest {
    private Backend backend;

    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
    }

    @Test
    public void theCoverEntryOpensTheCoverScreenForAUserWhoMayGoLive() throws Exception {
        LiveSettingActivity activity = openSignedIn();

        activity.findViewById(R.id.layoutCover).performClick();

        // peekNextStartedActivity leaves the intent queued, so the wait does not use it up and
        // getNextStartedActivity on the next line still returns it.
        assertTrue(until(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveCoverActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theBlacklistEntryTakesATapAndOpensTheBlacklist() throws Exception {
        LiveSettingActivity activity = openSignedIn();
        ViewGroup page = activity.findViewById(android.R.id.content);
        // The blacklist row is reached through TapTargets.touchCentre on the content view instead
        // of performClick, as the cover test uses, so the entry has to answer a touch on the page.
        TapTargets.touchCentre(page, page.findViewById(R.id.layoutBlackList));

        assertTrue(until(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(BlackBlockActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSettingsReadWords() throws Exception {
        LiveSettingActivity activity = openSignedIn();
        TextView resolution = activity.findViewById(R.id.tvResolution);

        // The label is filled only after setup, so the test waits for it; contentEquals compares
        // the CharSequence directly, whatever its type.
        assertTrue(until(() -> "720P".contentEquals(resolution.getText())));
        View page = activity.getWindow().getDecorView();
        assertNotNull(ShownTexts.find(page, "Live settings"));
        assertNotNull(ShownTexts.find(page, "Live cover"));
        assertNotNull(ShownTexts.find(page, "Blacklist"));
    }

    @Test
    public void withoutAnAccountNoEntryOpens() throws Exception {
        // Only uid is set, to 0, and no session is opened before the activity is built.
        HSingApplication.getInstance().uid = 0;
        LiveSettingActivity activity = Robolectric.buildActivity(LiveSettingActivity.class).setup().get();

        activity.findViewById(R.id.layoutCover).performClick();

        // The answer (status 0) comes back and closes the loading dialog; nothing opens.
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Signs a new user in and opens the live settings. */
    private LiveSettingActivity openSignedIn() {
        Backend.Account anchor = backend.register("+886-971" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = anchor.uid;
        // Both the uid and the token are stored before buildActivity(...).setup() runs, so the
        // activity starts with this account already in place.
        HSingApplication.getInstance().token = backend.openSession(anchor);
        return Robolectric.buildActivity(LiveSettingActivity.class).setup().get();
    }
}
