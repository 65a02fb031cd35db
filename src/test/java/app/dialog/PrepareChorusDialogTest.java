/*
 * Checks the chorus preparation dialog. It shows the singer's name in its title and a button
 * counting down from 5, one step per second on the main looper, and it closes itself when the
 * count runs out. A click on the button closes it at once. Robolectric's paused main looper lets
 * the test advance the clock one second at a time with idleFor.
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

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrepareChorusDialogTest {

    @Test
    public void countsDownFromFiveAndClosesItself() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrepareChorusDialog dialog = new PrepareChorusDialog(activity);
        dialog.showPrepare("Amy", true);
        TextView title = dialog.getWindow().getDecorView().findViewById(R.id.dialog_prepare_chorus_tv);
        TextView countdown = dialog.getWindow().getDecorView().findViewById(R.id.dialog_prepare_chorus_bt);
        assertEquals(activity.getString(R.string.prepare_chorus_title_s, "Amy"), title.getText().toString());
        assertEquals(activity.getString(R.string.know_d, 5), countdown.getText().toString());

        // After k seconds the button reads 5 − k; for example, after two seconds it reads 3. The
        // dialog stays open through the fourth second.
        for (int second = 1; second <= 4; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(activity.getString(R.string.know_d, 5 - second), countdown.getText().toString());
            assertTrue(dialog.isShowing());
        }
        // The fifth second brings the count to zero, and by then the dialog has dismissed itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void itsButtonClosesItAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrepareChorusDialog dialog = new PrepareChorusDialog(activity);
        dialog.showPrepare("Amy", false);
        // The click lands on the same view that shows the countdown.
        dialog.getWindow().getDecorView().findViewById(R.id.dialog_prepare_chorus_bt).performClick();
        assertFalse(dialog.isShowing());
    }
}
