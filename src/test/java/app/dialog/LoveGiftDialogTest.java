/*
 * Checks that the love-gift dialog shows a LoveGift's name, count and price, and that the OK
 * control closes it. The LoveGift arguments used here supply, in order, the count, the name, the
 * price and a figure that hides the first-time text when it is 0. The dialog's last argument is
 * passed as null in both tests.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.cp.models.LoveGift;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoveGiftDialogTest {

    /**
     * Reads the TextView with the given id and returns its text as a String for comparison.
     */
    private static String text(LoveGiftDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheGiftAndOkClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoveGiftDialog dialog = new LoveGiftDialog(activity, new LoveGift(3, "Rose", 10, 90, ""), null);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Rose", text(dialog, R.id.tvContent));
        assertEquals("3", text(dialog, R.id.tv_gift_number));
        assertEquals("10", text(dialog, R.id.tv_gift_price));
        assertTrue(text(dialog, R.id.tv_first_time_got_gift).length() > 0);

        // A tap on the dialog's own layout does not close it; the dialog is still showing
        // afterwards.
        dialog.findViewById(R.id.dialogLayout).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tvOk).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aGiftNeverGotBeforeHidesTheFirstTime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The fourth value is 0 here, so the first-time text is GONE rather than filled in.
        LoveGiftDialog dialog = new LoveGiftDialog(activity, new LoveGift(1, "Ring", 500, 0, ""), null);
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_first_time_got_gift).getVisibility());
    }
}
