/*
 * Checks TooltipPopup built from a TipConfig. Shown as a drop-down from an anchor, it displays the
 * configured text and, for PopupAnchor.TOP, shows the top arrow and hides the bottom one. It
 * dismisses itself once its dismiss time has passed, while a time of -1 keeps it up. show() builds
 * the same config for both tests, changing only the dismiss time.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hou.ev.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tip under its anchor, with its arrow on top; a timed one goes away by itself. */
@RunWith(RobolectricTestRunner.class)
public class TooltipPopupTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private TooltipPopup show(long dismissTime) {
        // Only the anchor side, the dismiss time and the text "Season rank" are checked; the other
        // arguments are passed as they stand.
        TipConfig config = new TipConfig(PopupAnchor.TOP, dismissTime, -2, R.drawable.bg_norma_ill_theme, true, -26,
                "Season rank", 15f, Color.WHITE, null, false, false);
        TooltipPopup tip = new TooltipPopup(activity, config);
        View anchor = activity.getWindow().getDecorView();
        tip.showAsDropDown(anchor, 0, 0, Gravity.TOP | Gravity.END);
        return tip;
    }

    @Test
    public void aTimedTipShowsItsTextAndGoesAway() {
        TooltipPopup tip = show(3000);
        assertTrue(tip.isShowing());
        assertEquals("Season rank", ((TextView) tip.getContentView().findViewById(R.id.text)).getText().toString());
        assertEquals(View.VISIBLE, tip.getContentView().findViewById(R.id.arrowTop).getVisibility());
        assertEquals(View.GONE, tip.getContentView().findViewById(R.id.arrowBottom).getVisibility());

        // Four seconds is past the 3000 ms dismiss time, so the tip has gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(tip.isShowing());
    }

    @Test
    public void anUntimedTipStays() {
        TooltipPopup tip = show(-1);
        // With -1 no dismissal is scheduled, and ten seconds of looper time still leave the tip
        // showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(tip.isShowing());
    }
}
