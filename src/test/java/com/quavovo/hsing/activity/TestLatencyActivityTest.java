/*
 * Runs TestLatencyActivity under Robolectric with launchState set and checks its test button three
 * ways. With RECORD_AUDIO granted, a click disables the button until resultText starts with
 * "result:"; the text must then begin with "result:backward140ms" and the button must be enabled
 * again. Without the grant, a click or a real touch on the button leads to a permission request
 * instead.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.quavovo.hsing.HSingApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The latency test plays a tone pattern, records it back and finds the shift between the two. */
@RunWith(RobolectricTestRunner.class)
public class TestLatencyActivityTest {
    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void started() {
        HSingApplication.launchState = 1;
    }

    @Test
    public void aLoopedBackToneGivesTheFixedLatency() throws Exception {
        // The grant is made on the application before the activity is built.
        shadowOf(HSingApplication.getInstance()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TestLatencyActivity activity = Robolectric.buildActivity(TestLatencyActivity.class).setup().get();
        activity.mBinding.testButton.performClick();
        // Read right after the click: the button stays disabled while the test runs.
        assertFalse(activity.mBinding.testButton.isEnabled());
        assertTrue(Waits.until(() -> activity.mBinding.resultText.getText().toString().startsWith("result:")));
        // The whole result text is the failure message, so a different latency shows up in the
        // report.
        assertTrue(activity.mBinding.resultText.getText().toString(),
                activity.mBinding.resultText.getText().toString().startsWith("result:backward140ms"));
        assertTrue(activity.mBinding.testButton.isEnabled());
    }

    @Test
    public void withoutTheMicrophoneThePermissionIsAskedFirst() {
        TestLatencyActivity activity = Robolectric.buildActivity(TestLatencyActivity.class).setup().get();
        activity.mBinding.testButton.performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Without the permission, the button is still enabled after the click.
        assertTrue(activity.mBinding.testButton.isEnabled());
    }

    /** The button shows a label a finger can find: a real tap on it starts the test (here it first asks for the microphone). */
    @Test
    public void aRealTapOnTheButtonStartsTheTest() {
        TestLatencyActivity activity = Robolectric.buildActivity(TestLatencyActivity.class).setup().get();
        View button = activity.mBinding.testButton;
        int[] at = new int[2];
        // The button's window position plus half its size gives its centre; the events go to the
        // decor view so normal touch dispatch picks the target.
        button.getLocationInWindow(at);
        float x = at[0] + button.getWidth() / 2f;
        float y = at[1] + button.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // The click that ACTION_UP posts runs only when the main looper idles, so the permission
        // request exists only after this line.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
    }
}
