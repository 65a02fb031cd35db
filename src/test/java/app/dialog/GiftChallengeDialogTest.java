/*
 * Exercises the gift challenge dialog against an in-process room server. Before each test a new
 * room is made with a fresh id, ME joins it, and the dialog is opened. Tests read the room's
 * giftChallenge to see what the dialog applied. The shared KRoomHandler extras describe a
 * challenge already running when the dialog opens. After each test the extras are cleared and ME
 * leaves, so no room state carries into the next test.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.utils.KRoomHandler;
import com.quavovo.hsing.views.ConfirmDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import JNI.pack.KRoomJNI;
import hsingserver.KRooms;

/** The K room's gift challenge dialog: a duration and a score, switched on and off in the room. */
@RunWith(RobolectricTestRunner.class)
public class GiftChallengeDialogTest {
    /**
     * Static and incremented by each setup, so no two tests in this class share a room id.
     */
    private static int nextRid = 7900;
    private static final int ME = 330001;

    private KRooms.Room room;
    private GiftChallengeDialog dialog;

    @Before
    public void inARoom() {
        HSingApplication.launchState = 1;
        room = KRooms.get().room(nextRid++, ME);
        KRoomJNI.JoinRoomTransServer("", 0, ME, "", "me", "", room.rid, "");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new GiftChallengeDialog(activity);
        dialog.showWithListener((d, which) -> { });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void leave() {
        // The extras live on a shared handler instance, so they are cleared here to keep one
        // test's running challenge out of the next.
        KRoomHandler.getInstance().setExtras(null);
        KRooms.get().leave(room.rid, ME);
    }

    @Test
    public void aChosenDurationAndScoreStartTheChallengeInTheRoom() {
        dialog.findViewById(R.id.gift_challenger_time_rl).performClick();
        // The fourth duration row (rows and dividers alternate): 90 seconds.
        ((android.view.ViewGroup) dialog.findViewById(R.id.gift_challenger_times)).getChildAt(6).performClick();
        ((EditText) dialog.findViewById(R.id.gift_challenger_score2)).setText("500");
        dialog.findViewById(R.id.gift_challenger_open_click).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The chosen duration of 90 seconds is what the room now records as its challenge.
        assertEquals(90, room.giftChallenge);
        assertFalse(dialog.isShowing());

        // Open again, the room's screen holding the running challenge: switching off stops it.
        Bundle running = new Bundle();
        // The extras must be in place before showWithListener, because the dialog is expected to
        // pick up the running challenge as it opens.
        running.putInt("op", 1);
        running.putInt("timelong", 90);
        running.putInt("score", 500);
        KRoomHandler.getInstance().setExtras(running);
        dialog.showWithListener((d, which) -> { });
        dialog.findViewById(R.id.gift_challenger_open_click).performClick();
        // A value of 0 means the room has no challenge.
        assertEquals(0, room.giftChallenge);
    }

    @Test
    public void aScoreOutOfRangeIsRefused() {
        ((EditText) dialog.findViewById(R.id.gift_challenger_score2)).setText("0");
        dialog.findViewById(R.id.gift_challenger_open_click).performClick();

        assertEquals(0, room.giftChallenge);
        assertEquals(HSingApplication.getResString(R.string.input_score_limit_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void duringAPkTheRoomAsksBeforeSwitchingMode() {
        // With PK on, pressing open does not change the room's mode. A ConfirmDialog appears
        // instead; this is the imported one, since a single-type import takes precedence over the
        // same-named class in this package. PK is set back to 0 at the end of the test.
        KRoomJNI.switchPK(1);
        ((EditText) dialog.findViewById(R.id.gift_challenger_score2)).setText("500");
        dialog.findViewById(R.id.gift_challenger_open_click).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, room.giftChallenge);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        KRoomJNI.switchPK(0);
    }
}
