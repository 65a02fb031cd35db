/*
 * Robolectric tests of the stage assistant and its AutoResponseActivity editor, run against an
 * in-process backend, with the anchor registered and signed in by setUp. One test reads the
 * welcome row, opens the follow-thanks editor from the second row, saves through it and hands the
 * editor's result back. The other saves a gift text with a closed session and expects a refusal
 * toast.
 */
package com.quavovo.hsing.room.live.ui;

import static com.quavovo.hsing.activity.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import com.quavovo.hsing.activity.Numbers;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.LiveRooms;

/** The anchor's stage assistant opened from the live settings (source 0: kept by the server). */
@RunWith(RobolectricTestRunner.class)
public class StageAssistActivityTest {
    private Backend backend;
    private Backend.Account anchor;

    /** The app has started normally; the anchor is signed in. */
    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        anchor = backend.register("+886-963" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = anchor.uid;
        HSingApplication.getInstance().token = backend.openSession(anchor);
    }

    /**
     * Robolectric records started intents instead of launching them, so the editor is built by
     * hand, either from the intent the assistant asked for or from one the test makes.
     */
    private static AutoResponseActivity openEditor(Intent intent) {
        return Robolectric.buildActivity(AutoResponseActivity.class, intent).setup().get();
    }

    @Test
    public void theAnchorSeesItsWelcomeAndChangesItsFollowThanks() throws Exception {
        // This is set on the server's room before the activity opens, so the first row loads it;
        // the row reads the title, a newline, then the text.
        LiveRooms.get().anchorRoom(anchor.uid).welcome = "welcome, friend";
        StageAssistActivity activity = Robolectric.buildActivity(StageAssistActivity.class).setup().get();
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        String welcomeTitle = activity.getString(R.string.custom_welcome_msg);
        assertTrue(until(() -> ((TextView) rows.getChildAt(0)).getText().toString().equals(welcomeTitle + "\nwelcome, friend")));

        rows.getChildAt(1).performClick();
        Intent editorIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        AutoResponseActivity editor = openEditor(editorIntent);
        ((EditText) editor.findViewById(R.id.etContent)).setText("thanks for following");
        editor.tvSave.performClick();

        assertTrue(until(editor::isFinishing));
        assertEquals("thanks for following", LiveRooms.get().anchorRoom(anchor.uid).followText);
        // The assistant started the editor for a result, so the editor's result intent is
        // delivered back with that same request intent; only after this does row 1 show the new
        // text.
        shadowOf(activity).receiveResult(editorIntent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals(activity.getString(R.string.custom_focus_thx) + "\nthanks for following",
                ((TextView) rows.getChildAt(1)).getText().toString());
    }

    @Test
    public void withoutASessionTheEditorShowsTheRefusalAndStaysOpen() throws Exception {
        // Closing the session leaves the stored token unusable while uid stays set.
        backend.closeSession(HSingApplication.getInstance().token);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AutoResponseActivity.class)
                .putExtra(AutoResponseActivity.Companion.getKEY_CUSTOM_TYPE(), AutoResponseActivity.Companion.getTYPE_GIFT());
        AutoResponseActivity editor = openEditor(intent);
        ((EditText) editor.findViewById(R.id.etContent)).setText("thank you");
        editor.tvSave.performClick();

        assertTrue(until(() -> "not logged in".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(editor.isFinishing());
        // The server's gift text stays the empty string, so the refused save changed nothing.
        assertEquals("", LiveRooms.get().anchorRoom(anchor.uid).giftText);
    }
}
