/*
 * Checks ScoreDialog. It takes a score typed as digits and, on submit, passes it to the callback
 * given to its constructor and closes. The submit button is enabled only while the text parses as
 * an int within range, 1 to 10 here. A countdown started with startCountdown closes the dialog
 * with an expiry toast when it runs out.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.hou.ev.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The star-voice score: a score within the room's range (1 to 10 with none set) is given on submit. */
@RunWith(RobolectricTestRunner.class)
public class ScoreDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aScoreInRangeIsGivenOnSubmit() {
        List<Integer> given = new ArrayList<>();
        ScoreDialog dialog = new ScoreDialog(activity, given::add);
        dialog.show();

        // Digits only: the dialog parses the text as a number.
        assertEquals(android.text.InputType.TYPE_CLASS_NUMBER, dialog.getBinding().editText.getInputType() & android.text.InputType.TYPE_MASK_CLASS);
        // 11 is one above the top of the range, so submit stays disabled; 7 lies inside it and
        // enables the button.
        dialog.getBinding().editText.setText("11");
        assertFalse(dialog.getBinding().submitButton.isEnabled());
        dialog.getBinding().editText.setText("7");
        assertTrue(dialog.getBinding().submitButton.isEnabled());
        dialog.getBinding().submitButton.performClick();

        // The callback received 7 exactly once, and submitting also closed the dialog.
        assertEquals(List.of(7), given);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aNumberTooLongForAnIntLeavesSubmitOff() {
        ScoreDialog dialog = new ScoreDialog(activity, score -> { });
        dialog.show();

        // Eleven digits exceed the int maximum of 2147483647, which has ten, so the text fails to
        // parse as an int rather than being out of range. Either way, submit stays off.
        dialog.getBinding().editText.setText("99999999999");

        assertFalse(dialog.getBinding().submitButton.isEnabled());
    }

    @Test
    public void theCountdownRunningOutClosesItWithATip() {
        ScoreDialog dialog = new ScoreDialog(activity, score -> { });
        dialog.show();
        dialog.startCountdown();

        // Still open after 3 seconds and closed after 6, so the countdown ends somewhere in that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertFalse(dialog.isShowing());
        assertEquals("This score has expired", ShadowToast.getTextOfLatestToast());
    }
}
