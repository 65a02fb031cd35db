package com.quavovo.hsing.activity;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import hsingserver.ApiServer;

/** The ping test checks the API server's host and reports when it is done. */
@RunWith(RobolectricTestRunner.class)
public class PingTestActivityTest {
    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void started() {
        HSingApplication.launchState = 1;
    }


    @Test
    public void pingDiagnosesTheApiHostAndFinishes() throws Exception {
        ApiServer.start();
        PingTestActivity activity = Robolectric.buildActivity(PingTestActivity.class).setup().get();
        TextView output = activity.findViewById(R.id.show);
        activity.findViewById(R.id.ping).performClick();
        assertTrue(Waits.until(() -> "finish ping".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertTrue(output.getText().toString(), output.getText().toString().contains("Diagnosis finished"));
    }
}
