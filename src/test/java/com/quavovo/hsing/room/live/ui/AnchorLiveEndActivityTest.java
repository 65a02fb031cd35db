/*
 * Robolectric test that builds the anchor's end-of-live screen from a LiveEndInfo passed as the
 * liveInfo extra. It runs on a 1080x1920 pixel screen, 360 by 640 dp at xxhdpi's scale of 3, and
 * checks that seven of the screen's views have no overlapping screen boxes.
 */
package com.quavovo.hsing.room.live.ui;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.room.live.bean.LiveEndInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The anchor's end-of-live screen, as LiveController opens it with the live's figures. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AnchorLiveEndActivityTest {
    /**
     * Held so close can destroy the activity; it stays null when the test fails before building
     * one.
     */
    private ActivityController<AnchorLiveEndActivity> screen;

    @After
    public void close() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    /** The avatar, the live count and the four figures (duration, viewers, new fans, income) each stand apart. */
    @Test
    public void theLivesFiguresStandApart() {
        HSingApplication.launchState = 1;
        LiveEndInfo info = new LiveEndInfo(7, "Rosalind", null, true, 0, 12, 3_723_000L, 45, 6, 0, 789);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnchorLiveEndActivity.class).putExtra("liveInfo", info);
        screen = Robolectric.buildActivity(AnchorLiveEndActivity.class, intent).setup();
        // Runs work posted during setup so the views have their final layout before being
        // measured.
        shadowOf(Looper.getMainLooper()).idle();
        AnchorLiveEndActivity activity = screen.get();

        int[] ids = {R.id.ivAvatar, R.id.tvLiveTimes, R.id.tvLiveDuration, R.id.tvUsers, R.id.tvNewFans, R.id.tvIncome, R.id.btnBackHome};
        // Each pair is compared once, j after i, so seven views give 21 pairs, and a failure names
        // the pair by index. Edges that only touch count as apart under Rect.intersects.
        for (int i = 0; i < ids.length; i++) {
            for (int j = i + 1; j < ids.length; j++) {
                assertFalse(i + "," + j, Rect.intersects(bounds(activity.findViewById(ids[i])), bounds(activity.findViewById(ids[j]))));
            }
        }
    }

    /**
     * Box in screen coordinates, so views with different parents can be compared.
     */
    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
