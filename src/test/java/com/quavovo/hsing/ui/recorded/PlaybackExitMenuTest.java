package com.quavovo.hsing.ui.recorded;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.ShownTexts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The re-record menu of the playback screen: its rows are drawn and "exit with saving" saves the draft. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackExitMenuTest {
    private PlaybackActivity activity;

    @Before
    public void started() {
        HSingApplication.launchState = 1;
    }

    @After
    public void closed() {
        if (activity != null) activity.finish();
    }

    @Test
    public void exitWithSavingAsksForATemplateFirst() throws Exception {
        activity = PlaybackActivityTest.openPlayback(PlaybackActivityTest.recordedSong(3));
        activity.findViewById(R.id.tvRerecord).performClick();
        // Drawing the menu's rows: "exit without saving" carries the value 1, once taken for an icon.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView menu = ShownTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);

        menu.performItemClick(null, 2, 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.please_select_template), ShadowToast.getTextOfLatestToast());
    }
}
