/*
 * Walks the resolution pick end to end. The live settings start LivePxSettingActivity for a
 * result, and the test clicks the 480P line there. The pick screen's result intent is handed back
 * to the settings. The test then checks the resolution read locally, the value LiveRooms keeps for
 * the anchor, and what a newly opened settings screen shows. Both settings controllers are kept in
 * fields so that tearDown can destroy them even after a failed assertion.
 */
package com.quavovo.hsing.room.live.ui;

import static com.quavovo.hsing.activity.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.room.live.LiveRoomConfig.Resolution;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.LiveRooms;

/** The anchor picks the live's resolution on its own screen, opened from the live settings. */
@RunWith(RobolectricTestRunner.class)
public class LivePxSettingTest {
    private ActivityController<LiveSettingActivity> settings;
    private ActivityController<LiveSettingActivity> reopened;

    @After
    public void tearDown() {
        // Either controller may be null when the test failed before building it.
        if (settings != null) settings.destroy();
        if (reopened != null) reopened.destroy();
    }

    @Test
    public void aPickedResolutionIsShownAndKeptByTheServer() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account anchor = backend.register("+886-972" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = anchor.uid;
        HSingApplication.getInstance().token = backend.openSession(anchor);
        settings = Robolectric.buildActivity(LiveSettingActivity.class).setup();
        LiveSettingActivity activity = settings.get();

        activity.findViewById(R.id.layoutResolution).performClick();
        assertTrue(until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        LivePxSettingActivity px = Robolectric.buildActivity(LivePxSettingActivity.class, opened.intent).setup().get();
        // The pick screen's lines are the children of the content root's first child. Each one is
        // cast to TextView and matched by its text.
        ViewGroup list = (ViewGroup) ((ViewGroup) px.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("480P".contentEquals(((TextView) list.getChildAt(i)).getText())) list.getChildAt(i).performClick();
        }
        // A click on a line is expected to finish the pick screen at once with its result set.
        assertTrue(px.isFinishing());
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(px).getResultIntent());

        // pixelHeightOf turns the saved choice into a height, and 480 means the 480P line is the
        // one stored.
        assertEquals(480, LiveSettingActivity.pixelHeightOf(activity, LiveSettingActivity.getResolution(activity)));
        // The pick is saved in the background: reopen only once the server stand-in holds it.
        assertTrue(until(() -> LiveRooms.get().anchorRoom(anchor.uid).resolution == Resolution.PX480.ordinal()));
        // A new screen is used, so the text checked below is what a fresh open loads, not the
        // first screen's state.
        reopened = Robolectric.buildActivity(LiveSettingActivity.class).setup();
        TextView shown = reopened.get().findViewById(R.id.tvResolution);
        // Polled because the label is filled in after the screen's own load finishes.
        assertTrue(until(() -> shown.getText().toString().equals(activity.getString(R.string.px_480))));
    }
}
