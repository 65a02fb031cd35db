/*
 * Checks the arena ticket condition screen against the KRooms room store. Each test creates a
 * fresh room with arena condition 40 and joins it through KRoomJNI as uid 310001, the same uid the
 * room was created with. Only then is KRoomRingSetActivity built. The enter helper taps the
 * condition row and types into the latest dialog, and results are read from room.arenaCondition,
 * from KRoomDataHelper's propers and from the ring_set_ticket label.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import JNI.pack.KRoomDataHelper;
import JNI.pack.KRoomJNI;
import hsingserver.KRooms;

/** The arena condition of a K room: shown from the room data, set through the number dialog. */
@RunWith(RobolectricTestRunner.class)
public class KRoomRingSetActivityTest {
    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void started() {
        HSingApplication.launchState = 1;
    }

    /**
     * The counter is static, so it keeps counting across tests and each test gets its own room id
     * starting at 7300.
     */
    private static int nextRid = 7300;

    private KRooms.Room room;
    private KRoomRingSetActivity activity;

    @Before
    public void enterOwnRoom() {
        int rid = nextRid++;
        room = KRooms.get().room(rid, 310001);
        room.arenaCondition = 40;
        // Joining comes before the activity is built, because the label is expected to show the
        // room's condition of 40 right after setup.
        KRoomJNI.JoinRoomTransServer("", 0, 310001, "", "me", "", rid, "");
        activity = Robolectric.buildActivity(KRoomRingSetActivity.class).setup().get();
    }

    /** Taps the condition row and confirms the text in the dialog that opens. */
    private void enter(String text) {
        activity.findViewById(R.id.ring_set_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's children are reached by index: 3 is the number field and 4 the confirm
        // button.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(3)).setText(text);
        root.getChildAt(4).performClick();
    }

    private String ticketText() {
        return ((TextView) activity.findViewById(R.id.ring_set_ticket)).getText().toString();
    }

    @Test
    public void theConditionEnteredIsSetInTheRoom() {
        assertEquals("Get tickets: 40", ticketText());
        enter("500");
        assertEquals(500, room.arenaCondition);
        assertEquals(500, KRoomDataHelper.getInstance().getPropers().getArena_condition());
    }

    @Test
    public void aTextThatIsNoNumberLeavesTheCondition() {
        // 3000000000 is above Integer.MAX_VALUE (2147483647), so it cannot be read as an int and
        // the condition stays at 40.
        enter("3000000000");
        assertEquals(40, room.arenaCondition);
    }

    @Test
    public void aCountEventRewritesTheLabel() {
        // The handler is called directly, and the label shows the second argument, 7.
        activity.onCountChanged(0, 7);
        assertEquals("Get tickets: 7", ticketText());
    }

    @Test
    public void thePageAndItsDialogReadAsWords() {
        View page = activity.getWindow().getDecorView();
        assertNotNull(ShownTexts.find(page, "Arena settings"));
        assertNotNull(ShownTexts.find(page, "Tickets needed"));

        activity.findViewById(R.id.ring_set_layout).performClick();
        // inLatestDialog reads the dialog that the tap just opened.
        assertTrue(ShownTexts.inLatestDialog("Enter a whole number."));
    }
}
