/*
 * Robolectric tests of the anchor's auto-response editor. setUp makes the app's user the anchor
 * and creates that anchor's live. Each test opens the editor for one response type, with source
 * type 1, and then checks the room's stored texts, the activity's result or the character counter.
 * The room record comes from LiveRooms, so a save shows up as a change to its followText or
 * welcome.
 */
package com.quavovo.hsing.room.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.ShownTexts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import JNI.pack.LiveRoomJNI;
import hsingserver.LiveRooms;

/** The anchor's auto responses in its live room (source: inside the room). */
@RunWith(RobolectricTestRunner.class)
public class AutoResponseActivityTest {
    /**
     * Used both as the app's user and as the live's anchor, so the room looked up in setUp belongs
     * to the user editing it.
     */
    private static final int ANCHOR = 8101;

    private LiveRooms.Room room;

    /** The app has started normally; the anchor is live in its room. */
    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        HSingApplication.getInstance().uid = ANCHOR;
        // The JNI layer is initialized for this uid before the live is created under it.
        LiveRoomJNI.init("device", "", ANCHOR, "anchor", "live", 899, "test");
        LiveRoomJNI.createLive(ANCHOR, "evening", "", 0, "");
        room = LiveRooms.get().room(ANCHOR);
    }

    /**
     * Builds the editor for one response type, with the source extra marking it as opened from
     * inside the room, and returns it after setup.
     */
    private AutoResponseActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AutoResponseActivity.class)
                .putExtra(AutoResponseActivity.Companion.getKEY_CUSTOM_TYPE(), type)
                .putExtra(StageAssistActivity.KEY_SOURCE_TYPE, 1);
        return Robolectric.buildActivity(AutoResponseActivity.class, intent).setup().get();
    }

    @Test
    public void savingTheFollowThanksSetsItInTheRoom() {
        AutoResponseActivity activity = open(AutoResponseActivity.Companion.getTYPE_FOLLOW());
        ((EditText) activity.findViewById(R.id.etContent)).setText("thanks for following");
        // The counter reads length over maximum: "thanks for following" has 20 characters, out of
        // 30.
        assertEquals("20/30", ((TextView) activity.findViewById(R.id.tvCount)).getText().toString());

        activity.tvSave.performClick();

        // Saving the follow text must leave the welcome text empty, finish the activity with
        // RESULT_OK and return the text under KEY_CUSTOM_MSG.
        assertEquals("thanks for following", room.followText);
        assertEquals("", room.welcome);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("thanks for following", shadowOf(activity).getResultIntent()
                .getStringExtra(AutoResponseActivity.Companion.getKEY_CUSTOM_MSG()));
    }

    @Test
    public void theGiftThanksScreenReadsWords() {
        AutoResponseActivity activity = open(AutoResponseActivity.Companion.getTYPE_GIFT());
        assertNotNull(ShownTexts.find(activity.getWindow().getDecorView(), "Thanks for gifts"));
        assertEquals("Thank viewers who send you gifts", ((EditText) activity.findViewById(R.id.etContent)).getHint().toString());
    }

    @Test
    public void anEmptyTextIsNotSaved() {
        AutoResponseActivity activity = open(AutoResponseActivity.Companion.getTYPE_WELCOME());
        // With the field empty, saving changes nothing and the editor stays open.
        activity.tvSave.performClick();
        assertEquals("", room.welcome);
        assertTrue(!activity.isFinishing());
        // The counter counts to 30: the field takes no more.
        ((EditText) activity.findViewById(R.id.etContent)).setText("0123456789012345678901234567890123");
        // 34 characters are offered, so the field drops 4 and the counter shows the limit.
        assertEquals("30/30", ((TextView) activity.findViewById(R.id.tvCount)).getText().toString());
    }
}
