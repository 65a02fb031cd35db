/*
 * Opens the album detail screen on a list of three covers, starting at position 1, and checks the
 * toolbar's "n/total" title before and after one tap on the shown picture. The controller kept in
 * the field is driven through pause, stop and destroy after the test, so each run leaves no live
 * activity behind.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.Photo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** A space's covers, as a tap on the shown cover opens them: the cover at its place, and a tap goes on to the next. */
@RunWith(RobolectricTestRunner.class)
public class AlbumDetailActivityTest {
    /**
     * Set by the test itself, so close() relies on the test having built the screen before it
     * ends.
     */
    private ActivityController<AlbumDetailActivity> screen;

    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    @Test
    public void theTappedCoverShowsAtItsPlaceAndATapGoesOn() {
        HSingApplication.launchState = 1;
        ArrayList<Photo> covers = new ArrayList<>();
        for (String path : new String[]{"cover/a.jpg", "cover/b.jpg", "cover/c.jpg"}) {
            Photo photo = new Photo();
            photo.setPath(path);
            covers.add(photo);
        }
        // The extras carry the covers, a zero-based start position of 1 and the user-space flag;
        // setup() runs the activity through create, start and resume before the title is read.
        screen = Robolectric.buildActivity(AlbumDetailActivity.class, new Intent(HSingApplication.getInstance(), AlbumDetailActivity.class)
                .putExtra("photo_list", covers).putExtra("photo_position", 1).putExtra("isFromUserSpace", true)).setup();
        // The title counts from one: position 1 of the three covers reads "2/3". String.valueOf
        // turns the CharSequence title into a String, so the comparison is by text.
        assertEquals("2/3", String.valueOf(screen.get().getToolbar().getTitle()));

        ((ViewGroup) screen.get().findViewById(R.id.frame_layout)).getChildAt(0).performClick();

        // The tap on the first child of frame_layout moves from index 1 to index 2, so the title
        // reads "3/3".
        assertEquals("3/3", String.valueOf(screen.get().getToolbar().getTitle()));
    }
}
