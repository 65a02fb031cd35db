/*
 * Checks that the dialog built by ConfirmDialog.show displays its message and that its
 * acknowledgement button closes it. The test does not look these views up by id. It walks the
 * dialog's whole view tree with collect and picks out the message text and the visible button
 * labelled with the i_know string.
 */
package app.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hou.ev.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    /**
     * Depth-first walk that appends every TextView at or under view, including view itself, to
     * out. Buttons are found because Button extends TextView.
     */
    private static void collect(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void showsTheMessageAndItsOnlyButtonDismissesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmDialog dialog = ConfirmDialog.show(activity, "The room is closed");
        assertNotNull(dialog);
        dialog.show();
        // Idling the main looper runs the work the show posted, so the dialog is up before it is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        List<TextView> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        TextView button = null;
        boolean message = false;
        for (TextView t : texts) {
            message |= "The room is closed".contentEquals(t.getText());
            // A match is kept only when it is visible, so a hidden view with the same label is not
            // taken as the button. If several visible views match, the last one found wins.
            if (activity.getString(R.string.i_know).contentEquals(t.getText()) && t.getVisibility() == View.VISIBLE) {
                button = t;
            }
        }
        assertTrue(message);
        assertNotNull(button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
