/*
 * Robolectric tests for the lead pop-up's card. Each test builds a bare FragmentActivity, shows
 * the pop-up at the top of its decor view, and drains the main looper so the posted work runs
 * before any check. One test clicks the button and reads the started Intent and the lead it
 * carries. The other steps the paused clock one second at a time and reads the button text and
 * whether the pop-up is still showing.
 */
package leadpopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hou.ev.R;
import com.quavovo.hsing.function.business_lead.model.WorksLead;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The business-lead pop-up's card: its button opens the lead's song, its countdown closes it. */
@RunWith(RobolectricTestRunner.class)
public class LeadPopupTest {

    private FragmentActivity activity() {
        // setup() takes the activity through create, start and resume, so its window has a decor
        // view the pop-up can anchor to.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private LeadPopup show(FragmentActivity activity, WorksLead lead) {
        LeadPopup popup = new LeadPopup(activity, activity, lead);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        // Robolectric's main looper is paused, so idle() runs the tasks due now without moving the
        // clock; this is what lets the first countdown text be read.
        shadowOf(Looper.getMainLooper()).idle();
        return popup;
    }

    /**
     * The countdown waits a second after each tick, from the clock as it stands then: one idleFor
     * of several seconds would run only the tick that was due, so the clock goes a second a step.
     */
    private static void tick(int seconds) {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void theButtonOfASongLeadOpensTheFriendsSongsScreenOnTheLeadAndCloses() {
        FragmentActivity activity = activity();
        // The third argument, 7, is what getSid() must return on the copy of the lead passed to
        // the new screen.
        WorksLead lead = new WorksLead("head.png", "Mia", 7, "Moon River", "cover.png", 1, 1, 3);
        LeadPopup popup = show(activity, lead);
        View content = popup.getContentView();
        assertEquals("Moon River", ((TextView) content.findViewById(R.id.songName)).getText().toString());

        content.findViewById(R.id.btn).performClick();

        // getNextStartedActivity hands back the Intent the click passed to startActivity, or null
        // if nothing was started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.quavovo.hsing.ui.songfriends.FriendsSongActivity", started.getComponent().getClassName());
        WorksLead passed = started.getParcelableExtra(LeadPopup.EXTRA_BUSINESS_LEAD);
        assertEquals(7, passed.getSid());
        // The click both starts the screen and dismisses the pop-up.
        assertFalse(popup.isShowing());
    }

    @Test
    public void theCountdownTicksOnTheButtonAndClosesThePopupWhenItRunsOut() {
        FragmentActivity activity = activity();
        LeadPopup popup = show(activity, new WorksLead("head.png", "Mia", 7, "Moon River", "cover.png", 1, 1, 3));
        TextView btn = popup.getContentView().findViewById(R.id.btn);
        // Right after showing, the button shows the full ten seconds.
        assertTrue(btn.getText().toString().contains("10"));

        tick(3);
        // Three one-second steps take the count from 10 to 7, and the card is still up.
        assertTrue(btn.getText().toString().contains("7"));
        assertTrue(popup.isShowing());

        // Eight more steps make eleven seconds in all: the countdown runs out and the card closes.
        tick(8);
        assertFalse(popup.isShowing());
        // Closing by countdown starts no screen, unlike the button.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
