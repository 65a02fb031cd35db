/*
 * Opens BindPhoneDialog on a bare Activity and checks its two buttons. Bind starts the SMS
 * verification screen with type 3 and dismisses the dialog, while close dismisses it and starts
 * nothing. The award text must mention 500.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.hou.ev.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bind-phone offer: its award, "bind" opening the SMS verification, "close" only closing. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Shows the dialog and idles the main looper so its setup finishes before any views are looked
     * up.
     */
    private BindPhoneDialog open() {
        BindPhoneDialog dialog = new BindPhoneDialog(activity);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void bindOpensTheSmsVerificationAndCloses() {
        BindPhoneDialog dialog = open();
        assertTrue(((TextView) dialog.findViewById(R.id.tvAward)).getText().toString().contains("500"));

        dialog.findViewById(R.id.btnBind).performClick();

        // Robolectric records started activities instead of launching them, and the next one is
        // read from the shadow.
        Intent verify = shadowOf(activity).getNextStartedActivity();
        assertTrue(verify.getComponent().getClassName().endsWith("SmsVerifyActivity"));
        assertEquals(3, verify.getIntExtra("type", 0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeOnlyCloses() {
        BindPhoneDialog dialog = open();
        dialog.findViewById(R.id.btnClose).performClick();
        assertFalse(dialog.isShowing());
        // Null means no activity was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
