/*
 * Opens the zone picker with an "extra_name" extra and checks what its two grids show and what it
 * returns, with launchState set and ApiServer started before each test. Each test opens the screen
 * through open(), waits on the grids' child counts, then taps a cell, checks the loading view, or
 * reads the latest toast. The first two tests call Online.set() before opening the screen and the
 * third does not.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridLayout;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.Zone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import hsingserver.ApiServer;

/** Picking the profile's zone from the zones the server stand-in lists. */
@RunWith(RobolectricTestRunner.class)
public class SelectZoneActivity2Test {

    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void started() {
        // launchState is a static field, so its value stays across tests in the same JVM; each
        // test sets it again here rather than relying on test order.
        HSingApplication.launchState = 1;
        ApiServer.start();
    }

    /**
     * setup() takes the activity through create, start and resume, so the views exist before a
     * test reads them; the first test expects the same "Taichung" text in the home grid's second
     * cell.
     */
    private static SelectZoneActivity2 open() {
        return Robolectric.buildActivity(SelectZoneActivity2.class,
                new Intent().putExtra("extra_name", "Taichung")).setup().get();
    }

    @Test
    public void aTappedZoneIsReturned() throws Exception {
        Online.set();
        SelectZoneActivity2 activity = open();
        GridLayout home = activity.findViewById(R.id.activity_select_zone_grid_tw);
        GridLayout other = activity.findViewById(R.id.activity_select_zone_grid_other);
        // Both counts sit in one condition, so the tap below runs only once the home grid has 3
        // cells and the other grid has 4; the wait lets the cells fill in after setup() has
        // returned.
        assertTrue(Waits.until(() -> home.getChildCount() == 3 && other.getChildCount() == 4));
        assertEquals("Taichung", ((TextView) home.getChildAt(1)).getText().toString());

        // Only this tap is made; the asserts below expect it alone to finish the screen with
        // result code 2 and a Zone named "Hong Kong" under "zone_data".
        other.getChildAt(0).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(2, shadowOf(activity).getResultCode());
        Zone zone = (Zone) shadowOf(activity).getResultIntent().getSerializableExtra("zone_data");
        assertEquals("Hong Kong", zone.name);
    }

    /** The screen shows its loading in a dialog: once the zones are in, no "loading" line stays under them. */
    @Test
    public void theLoadedZonesShowNoLoadingLine() throws Exception {
        Online.set();
        SelectZoneActivity2 activity = open();
        GridLayout other = activity.findViewById(R.id.activity_select_zone_grid_other);
        assertTrue(Waits.until(() -> other.getChildCount() == 4));
        // isShown() is false when the view or any of its ancestors is not visible, so this passes
        // whether the loading view itself or a parent is hidden.
        assertFalse(activity.findViewById(R.id.loading_view).isShown());
    }

    @Test
    public void withoutANetworkTheUserIsToldAfterTheHomeZones() throws Exception {
        // Unlike the other two tests, there is no Online.set() call here. The home grid is still
        // expected to reach 3 cells, and the toast is read only after that wait.
        SelectZoneActivity2 activity = open();
        GridLayout home = activity.findViewById(R.id.activity_select_zone_grid_tw);
        assertTrue(Waits.until(() -> home.getChildCount() == 3));
        assertEquals(HSingApplication.getResString(R.string.net_is_invalid_tip), ShadowToast.getTextOfLatestToast());
    }
}
