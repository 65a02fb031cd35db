/*
 * Checks that BaseDialog2.showContent shows the given view in the dialog and closes the dialog
 * once the given number of seconds has passed. The test drives the main looper's clock itself.
 */
package com.quavovo.hsing.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BaseDialog2Test {
    @Test
    public void showContentShowsTheViewForItsSecondsThenCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseDialog2 dialog = new BaseDialog2(activity);
        TextView content = new TextView(activity);
        // The first idle runs the show; idleFor then moves the clock on by the full two seconds,
        // so the timed close runs before the last assertion.
        dialog.showContent(2, content);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing() && content.isAttachedToWindow());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dialog.isShowing());
    }
}
