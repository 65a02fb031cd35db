/*
 * Builds a logged-in account whose album on the backend holds two pictures, opens the banner album
 * grid, and taps the second picture. It then checks that the screen finishes and that exactly one
 * cover entry, naming that picture's path, was stored under the account. Each step that depends on
 * a network call is checked through Waits.until, together with no calls still running.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** The album to pick the own space's cover from, as the empty cover opens it: the picture tapped becomes a cover. */
@RunWith(RobolectricTestRunner.class)
public class AlbumGridForBannerActivityTest {
    private ActivityController<AlbumGridForBannerActivity> screen;

    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    @Test
    public void theAlbumPictureTappedBecomesACover() throws Exception {
        HSingApplication.launchState = 1;
        // The System.nanoTime suffix gives each run a new user name, so register is not handed a
        // name an earlier run already used.
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("album-me-" + System.nanoTime(), "pw");
        // The album list is keyed by the new uid, so only these two entries belong to this
        // account: index 0 is album/a.jpg and index 1 is album/b.jpg.
        backend.list("album:" + me.uid).add(new JSONObject().put("path", "album/a.jpg"));
        backend.list("album:" + me.uid).add(new JSONObject().put("path", "album/b.jpg"));
        // The uid and the session token go on the application object, where the screen's requests
        // take them from.
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);

        screen = Robolectric.buildActivity(AlbumGridForBannerActivity.class,
                new Intent(HSingApplication.getInstance(), AlbumGridForBannerActivity.class).putExtra("photosSelected", new ArrayList<>())).setup();
        GridView grid = (GridView) ((ViewGroup) screen.get().findViewById(R.id.frame_layout)).getChildAt(0);
        // The grid must hold both pictures and no call may still be running before the tap;
        // otherwise the click could land on an empty grid or overlap the load.
        assertTrue(Waits.until(() -> grid.getCount() == 2 && Waits.callsRunning() == 0));

        // Position 1 is the second album entry, album/b.jpg.
        grid.performItemClick(null, 1, 1);

        // Finishing alone is not enough, because the cover is saved by a call; the check also
        // needs no call running before the backend is read.
        assertTrue(Waits.until(() -> screen.get().isFinishing() && Waits.callsRunning() == 0));
        assertEquals(1, backend.list("covers:" + me.uid).size());
        // The stored entry keeps the picture's path under the key "cover", so tapping position 1
        // yields "album/b.jpg".
        assertEquals("album/b.jpg", ((JSONObject) backend.list("covers:" + me.uid).get(0)).getString("cover"));
    }
}
