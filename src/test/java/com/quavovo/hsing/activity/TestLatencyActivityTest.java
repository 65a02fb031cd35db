package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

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
        shadowOf(HSingApplication.getInstance()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TestLatencyActivity activity = Robolectric.buildActivity(TestLatencyActivity.class).setup().get();
        activity.mBinding.testButton.performClick();
        assertFalse(activity.mBinding.testButton.isEnabled());
        assertTrue(Waits.until(() -> activity.mBinding.resultText.getText().toString().startsWith("result:")));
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
        assertTrue(activity.mBinding.testButton.isEnabled());
    }
}
