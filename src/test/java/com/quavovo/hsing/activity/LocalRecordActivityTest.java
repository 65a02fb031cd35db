/*
 * Saves one draft through LocalSongStore, opens the local records screen through
 * NavUIHelper.openLocalRecord, finds the draft by name in its ListView, and clicks it to check
 * that UploadWorksActivity starts with that draft.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.MySong;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.NavUIHelper;
import songstore.LocalSongStore;

/** The local records screen lists the drafts that the recording screens kept on the phone, and opens one for publishing. */
@RunWith(RobolectricTestRunner.class)
public class LocalRecordActivityTest {

    @Test
    public void listsTheDraftsAndOpensOne() throws Exception {
        HSingApplication.launchState = 1;
        MySong draft = new MySong();
        // A timeSpan taken from nanoTime makes the draft's name differ from drafts saved by other
        // runs.
        draft.timeSpan = String.valueOf(System.nanoTime());
        draft.SongName = "Draft " + draft.timeSpan;
        assertTrue(LocalSongStore.getInstance(HSingApplication.getContext()).saveSong(draft, false));

        NavUIHelper.openLocalRecord();
        Intent opened = shadowOf(HSingApplication.getInstance()).getNextStartedActivity();
        // The screen is built from the intent the navigation helper started, so it gets the app's
        // own extras.
        LocalRecordActivity activity = Robolectric.buildActivity(LocalRecordActivity.class, opened).setup().get();
        ListView list = ShownTexts.find(activity.getWindow().getDecorView(), ListView.class);
        int at = 0;
        // The linear search compares each item object to the name string, so the adapter's items
        // must be the song names themselves.
        while (at < list.getCount() && !draft.SongName.equals(list.getItemAtPosition(at))) {
            at++;
        }
        assertTrue(at < list.getCount());

        // Clicks with a null view at the found position; the started intent must carry a MySong
        // under "song" with the same timeSpan.
        list.performItemClick(null, at, at);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UploadWorksActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(draft.timeSpan, ((MySong) started.getSerializableExtra("song")).timeSpan);
    }
}
