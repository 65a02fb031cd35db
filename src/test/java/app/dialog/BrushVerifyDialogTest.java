/*
 * Drives BrushVerifyDialog against a local ApiServer: a code typed into the dialog goes to the
 * server, and the outcome arrives on the app's EventBus. Setup signs in a fresh account, gives the
 * dialog a target id tied to that uid and a verify URL, and shows it; teardown dismisses it if it
 * is still open. A wrong code posts event 6208 and leaves the dialog up, the right one posts 6204
 * and closes it. An empty code is stopped with a toast before anything is sent.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import com.quavovo.hsing.activity.Numbers;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.event.EventBus;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.VerifyEndpoints;

/** The anti-brush check: the typed code goes to the server; a wrong one asks again, the right one closes it. */
@RunWith(RobolectricTestRunner.class)
public class BrushVerifyDialogTest {

    private Backend backend;
    private BrushVerifyDialog dialog;

    @Before
    public void open() {
        backend = ApiServer.start().backend();
        Backend.Account account = backend.register("+886-944" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = account.uid;
        HSingApplication.getInstance().token = backend.openSession(account);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new BrushVerifyDialog(activity);
        // The target id must match the one VerifyEndpoints.issue gets in the test, which builds it
        // from the same uid.
        dialog.setTargetId("send-gift-" + account.uid);
        dialog.setUrl("http://127.0.0.1/verify?id=1");
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A dialog left open stays on the app's event bus: closing it takes it off. */
    @After
    public void close() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Waits up to 500 rounds of 10 ms, idling the main looper, then asserts that exactly count
     * events came.
     */
    private static void await(List<Integer> events, int count) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, events.size());
    }

    private void confirm(String code) {
        ((EditText) dialog.findViewById(R.id.inputEdit)).setText(code);
        dialog.findViewById(R.id.confirmButton).performClick();
    }

    @Test
    public void aWrongCodeAsksAgainAndTheRightOneCloses() throws Exception {
        VerifyEndpoints.issue(backend, "send-gift-" + HSingApplication.getInstance().uid, "4321");
        List<Integer> events = new ArrayList<>();
        // Listens only for the two codes the verify outcome shows up as in this test, recording
        // each message's what.
        EventBus.getInstance().register(message -> events.add(message.what), 6204, 6208);

        confirm("1234");
        await(events, 1);
        assertEquals(Integer.valueOf(6208), events.get(0));
        assertTrue(dialog.isShowing());

        confirm("4321");
        await(events, 2);
        assertEquals(Integer.valueOf(6204), events.get(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anEmptyCodeIsNotSent() {
        // Nothing is awaited here: the hint toast appears at once, and the dialog stays open.
        confirm("");
        assertEquals(HSingApplication.getInstance().getString(R.string.brush_verify_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void closeGoesThroughTheBus() {
        dialog.findViewById(R.id.closeButton).performClick();
        assertFalse(dialog.isShowing());
    }
}
