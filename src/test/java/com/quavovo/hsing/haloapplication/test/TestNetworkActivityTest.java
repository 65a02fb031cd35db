package com.quavovo.hsing.haloapplication.test;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.quavovo.hsing.activity.Waits.until;

import android.os.Looper;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import hsingserver.ApiServer;

/** The network test screen: its GET and POST calls reach the server stand-in and report back. */
@RunWith(RobolectricTestRunner.class)
public class TestNetworkActivityTest {
    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void started() {
        HSingApplication.launchState = 1;
        ApiServer.start();
    }

    @Test
    public void thePageAndThePostCallAnswer() throws Exception {
        TestNetworkActivity activity = Robolectric.buildActivity(TestNetworkActivity.class).setup().get();
        TextView page = activity.findViewById(R.id.primaryTextView);
        activity.findViewById(R.id.firstButton).performClick();
        assertTrue(until(() -> "get请求成功".equals(page.getText().toString())));

        activity.findViewById(R.id.secondButton).performClick();
        assertTrue(until(() -> "请求成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
    }
}
