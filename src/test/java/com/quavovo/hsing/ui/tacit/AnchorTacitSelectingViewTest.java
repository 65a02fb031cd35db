/*
 * Tests of AnchorTacitSelectingView's countdown on Robolectric's paused main looper, where idleFor
 * moves the clock forward and runs every task that falls due. The remove listener appends its
 * argument to a list, so the list's size counts removal requests and its items show what was
 * passed.
 */
package com.quavovo.hsing.ui.tacit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.quavovo.hsing.model.LRoomUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The anchor's tacit gift pick: the picking user with a seconds countdown, taken away when it ends. */
@RunWith(RobolectricTestRunner.class)
public class AnchorTacitSelectingViewTest {

    @Test
    public void theCountdownTicksInSecondsAndEndsByAskingToBeRemoved() {
        AnchorTacitSelectingView view = new AnchorTacitSelectingView(RuntimeEnvironment.getApplication());
        List<Object> removed = new ArrayList<>();
        // Each removal request adds the listener's argument to this list.
        view.setRemoveListener(removed::add);
        LRoomUserInfo user = new LRoomUserInfo();
        user.nick = "Mia";
        // Starts a 5000 ms countdown for a user whose nick is "Mia".
        view.startCountdown(5000, user);
        assertEquals("Mia", view.getMBinding().tvNick.getText().toString());

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
        // After 2100 ms, 2900 ms remain, so either "2s" or "3s" is accepted depending on how the
        // view rounds.
        assertTrue(view.getMBinding().tvCountdown.getText().toString(), view.getMBinding().tvCountdown.getText().toString().matches("[23]s"));
        assertTrue(removed.isEmpty());

        // Four more seconds bring the total to 6100 ms, past the 5000 ms end.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals(1, removed.size());
        // The single removal request passes null as its argument.
        assertEquals(null, removed.get(0));
    }

    @Test
    public void aNewCountdownReplacesTheRunningOneSoOnlyOneEnds() {
        AnchorTacitSelectingView view = new AnchorTacitSelectingView(RuntimeEnvironment.getApplication());
        List<Object> removed = new ArrayList<>();
        view.setRemoveListener(removed::add);
        view.startCountdown(2000, null);
        // At 1500 ms the first countdown has 500 ms left.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        view.startCountdown(3000, null);
        // At 3500 ms the first countdown's 2000 ms end has passed with no removal, while the new
        // one runs to 4500 ms.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(removed.isEmpty());
        // At 5500 ms only the second countdown has ended, so exactly one request was made.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(1, removed.size());
    }
}
