/*
 * Checks the dialog shown on leaving a room while its treasure counts down. updateCountdown writes
 * the time left into the info text, or a "treasure available" string at zero. Both the cancel and
 * the exit button dismiss the dialog. open() shows it and idles the looper so that posted setup
 * runs before the test touches the views.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.hou.ev.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Leaving a room while its treasure counts down: the time left is shown; cancel stays, exit leaves. */
@RunWith(RobolectricTestRunner.class)
public class TreasureDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private TreasureDialog open() {
        TreasureDialog dialog = new TreasureDialog(activity);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void showsTheTimeLeftAndCancelOnlyCloses() {
        TreasureDialog dialog = open();
        // 90 seconds is 1 minute 30. The check only needs the leading phrase and the digits 30
        // somewhere, so the exact time format is left open.
        dialog.updateCountdown(90);
        String info = ((TextView) dialog.findViewById(R.id.tvInfo)).getText().toString();
        assertTrue(info, info.startsWith("A treasure opens in ") && info.contains("30"));

        dialog.findViewById(R.id.tvCancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anOpenTreasureSaysSoAndExitCloses() {
        TreasureDialog dialog = open();
        // At zero seconds the countdown text is replaced by the string resource for an available
        // treasure.
        dialog.updateCountdown(0);
        assertEquals(activity.getString(R.string.exit_room_treasure_available),
                ((TextView) dialog.findViewById(R.id.tvInfo)).getText().toString());

        dialog.findViewById(R.id.tvExit).performClick();
        assertFalse(dialog.isShowing());
    }
}
