/*
 * Robolectric test of the lead popup from the main screen to a work page. The main screen shows a
 * LeadPopup from the backend's lead config, and its button starts the work page. Once the page's
 * title shows the song, a guide popup follows, and rebuilding the menu dismisses it. setUp clears
 * the guide manager's record of shown guides, registers two accounts, saves the login, and seeds
 * one lead entry and one work. tearDown destroys the page before the main screen and empties the
 * lead config.
 */
package com.quavovo.hsing.ui.songfriends;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.MainActivity;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.GTAccount;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.dialog.GuidePopupWindow;
import app.util.GuideManager;
import hsingserver.ApiServer;
import hsingserver.Backend;
import leadpopup.LeadPopup;
import session.SessionStore;

/** The song lead of the main screen opens the work page, whose lead tip shows and goes once the song is applied again. */
@RunWith(RobolectricTestRunner.class)
public class FriendsSongLeadPopupTest {
    private ActivityController<MainActivity> main;
    private ActivityController<FriendsSongActivity> page;

    @Before
    public void setUp() throws Exception {
        HSingApplication.launchState = 1;
        // The guides shown live for the process: an earlier work page may have shown the lead guide; a fresh start has shown none.
        java.lang.reflect.Field shown = GuideManager.class.getDeclaredField("shown");
        shown.setAccessible(true);
        ((java.util.Set<?>) shown.get(GuideManager.getInstance())).clear();
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-966" + Numbers.unique(), "pw");
        Backend.Account singer = backend.register("+886-967" + Numbers.unique(), "pw");
        HSingApplication app = HSingApplication.getInstance();
        app.uid = me.uid;
        app.token = backend.openSession(me);
        // The login is also saved in the session store, besides being set on the application.
        SessionStore.getInstance(app).saveLogin(new GTAccount(me.number, me.passwd), app.uid, app.token);
        // Clearing first leaves the single entry added next as the only lead config.
        backend.list("lead_config").clear();
        backend.list("lead_config").add(new JSONObject().put("type", 1).put("scene", 1).put("lead_time", 0));
        // This uses the same clock-based id scheme as the other work tests, on a base of 1800000,
        // so this test's work id differs from theirs.
        int sid = (int) (System.nanoTime() % 100000) * 10 + 1800000;
        backend.list("works").add(new JSONObject().put("uid", singer.uid).put("sid", sid).put("song_name", "Moon River")
                .put("chorus", false).put("create_at", System.currentTimeMillis()));
    }

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        if (main != null) {
            main.pause().stop().destroy();
        }
        ApiServer.start().backend().list("lead_config").clear();
    }

    /**
     * This is the application's most recent popup window, or null when none has shown. The
     * instanceof checks below therefore also cover null.
     */
    private static PopupWindow latest() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void theLeadTipOfTheWorkPageIsDismissedWhenTheSongIsAppliedAgain() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Waits.until(() -> latest() instanceof LeadPopup && latest().isShowing()));
        latest().getContentView().findViewById(R.id.btn).performClick();
        // The intent that the tip's button started is used to build the work page, as the app
        // would.
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        page = Robolectric.buildActivity(FriendsSongActivity.class, opened).setup();
        FriendsSongActivity activity = page.get();
        assertTrue(Waits.until(() -> "Moon River".contentEquals(String.valueOf(activity.getToolbar().getTitle()))));
        assertTrue(Waits.until(() -> latest() instanceof GuidePopupWindow));
        // The menu is built again: the page applies its song again, and the tip goes.
        PopupWindow tip = latest();
        activity.invalidateOptionsMenu();
        assertTrue(Waits.until(() -> !tip.isShowing()));
    }
}
