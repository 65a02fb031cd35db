/*
 * A single test of TacitCrownView's countdown on Robolectric's paused main looper, where idleFor
 * moves the clock and runs due tasks. The remove listener appends its argument to a list, so the
 * list's size counts removal requests.
 */
package com.quavovo.hsing.ui.tacit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.quavovo.hsing.model.TacitCrownInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The tacit crown: its holder with a mm:ss countdown, taken away when the countdown ends. */
@RunWith(RobolectricTestRunner.class)
public class TacitCrownViewTest {

    @Test
    public void theCrownCountsDownItsHolderAndAsksToBeRemovedAtTheEnd() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TacitCrownView view = new TacitCrownView(activity);
        List<Object> removed = new ArrayList<>();
        view.setRemoveListener(removed::add);
        // The 65L value shows as "01:05", which is 1 minute and 5 seconds in mm:ss.
        view.bindCrown(new TacitCrownInfo("", 65L, 0, 0.0, "Mia", 1, 7, ""));
        // Idling runs tasks the bind posted, so the texts are set before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Mia", view.getMBinding().tvNick.getText().toString());
        assertEquals("01:05", view.getMBinding().tvCountdown.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // After 60 s, 5 of the 65 s remain, shown as "00:05".
        assertEquals("00:05", view.getMBinding().tvCountdown.getText().toString());
        assertTrue(removed.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Six more seconds make 66 s, past the end, and the removal is asked for once.
        assertEquals(1, removed.size());
    }
}
