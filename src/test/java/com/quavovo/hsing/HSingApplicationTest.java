/*
 * Checks that the application Robolectric builds is the one `getInstance` returns. It also checks
 * that the static resource helpers give the same answers as the application's own calls. Finally
 * it checks that the foreground flag follows an activity's start and stop.
 */
package com.quavovo.hsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.robolectric.RuntimeEnvironment;

import com.hou.ev.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HSingApplicationTest {

    @Test
    public void startsAsTheManifestApplicationAndAnswersResourceLookUps() {
        // The cast holds because the test application, TestHSingApplication, extends
        // HSingApplication.
        HSingApplication app = (HSingApplication) RuntimeEnvironment.getApplication();
        assertSame(app, HSingApplication.getInstance());
        assertEquals(app.getString(R.string.app_name), HSingApplication.getResString(R.string.app_name));
        assertEquals(HSingApplication.getResString(R.string.ok), HSingApplication.getStringById(R.string.ok));
        // Passing null means the colour is read without a theme.
        assertEquals(app.getResources().getColor(R.color.colorPrimary, null), HSingApplication.getResColor(R.color.colorPrimary));
    }

    @Test
    public void isInTheForegroundOnlyWhileAnActivityIsStarted() {
        HSingApplication app = (HSingApplication) RuntimeEnvironment.getApplication();
        assertFalse(app.isForeground());
        // `create().start()` brings the activity to started, which is what turns the foreground
        // flag on.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create().start();
        assertTrue(app.isForeground());
        // Stopping the only started activity turns the flag off again.
        controller.stop();
        assertFalse(app.isForeground());
    }
}
