/*
 * Robolectric tests of the screen that adds a work to one of the signed-in user's song bills, run
 * against the local ApiServer backend. setUp registers a fresh account and puts its uid and a
 * session token on the application. It also seeds two bills under "song_bills:<uid>": "Road trip"
 * (empty) and "Rainy days" (holding 12). open passes a SongFriendsCircleItem with id 777 as the
 * "song" extra, and findList walks the content view for the bills list. Each test waits on the
 * list, taps a row by position, and checks the bill's songs, the toast and whether the screen
 * finished.
 */
package com.quavovo.hsing.ui.songbook.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.SongFriendsCircleItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** Adding a work to one of the user's song bills, the screen a work page's menu opens with the work. */
@RunWith(RobolectricTestRunner.class)
public class AddToSongBillActivityTest {
    private Backend backend;
    private Backend.Account me;

    @Before
    public void setUp() throws Exception {
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        me = backend.register("+886-944" + Numbers.unique(), "pw");
        // The uid and token set on the application singleton are what the screen's calls go out
        // with. The no-session test swaps the token for one the backend never issued.
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // Order matters: list position 0 is kid 5 "Road trip" and position 1 is kid 6 "Rainy
        // days", and the tests tap and read by position.
        backend.list("song_bills:" + me.uid).add(new JSONObject().put("kid", 5).put("name", "Road trip").put("songs", new JSONArray()));
        backend.list("song_bills:" + me.uid).add(new JSONObject().put("kid", 6).put("name", "Rainy days").put("songs", new JSONArray().put(12)));
    }

    private AddToSongBillActivity open() {
        SongFriendsCircleItem work = new SongFriendsCircleItem();
        work.id = 777;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddToSongBillActivity.class).putExtra("song", work);
        return Robolectric.buildActivity(AddToSongBillActivity.class, intent).setup().get();
    }

    @Test
    public void theWorkGoesOntoTheBillTapped() throws Exception {
        AddToSongBillActivity activity = open();
        ListView list = findList(activity);
        assertTrue(Waits.until(() -> list.getCount() == 2));
        assertEquals("Rainy days", list.getItemAtPosition(1));

        // Taps position 1 with id 1 and no row view. "Rainy days" held [12], so afterwards its
        // songs are [12, 777]: length 2, with 777 at index 1.
        list.performItemClick(null, 1, 1);

        assertTrue(Waits.until(activity::isFinishing));
        JSONArray songs = ((JSONObject) backend.list("song_bills:" + me.uid).get(1)).getJSONArray("songs");
        assertEquals(2, songs.length());
        assertEquals(777, songs.getInt(1));
        assertEquals("Added", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWorkTheBillHoldsIsNotAddedAgain() throws Exception {
        ((JSONObject) backend.list("song_bills:" + me.uid).get(0)).getJSONArray("songs").put(777);
        // 777 was put into "Road trip" (position 0) before the screen loads, so the tap below
        // meets a bill that already holds the work.
        AddToSongBillActivity activity = open();
        ListView list = findList(activity);
        assertTrue(Waits.until(() -> list.getCount() == 2));

        list.performItemClick(null, 0, 0);

        // Waiting until no call is running lets any request the tap sent come back before the test
        // checks that nothing finished or toasted.
        assertTrue(Waits.until(() -> Waits.callsRunning() == 0));
        assertFalse(activity.isFinishing());
        assertNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutASessionNoBillIsListed() throws Exception {
        HSingApplication.getInstance().token = "expired";
        AddToSongBillActivity activity = open();
        ListView list = findList(activity);
        // The wait's result is ignored. It is expected to run out, and only gives a load the
        // chance to fill the list before the assertion that it stayed empty.
        Waits.until(() -> list.getCount() > 0);
        assertEquals(0, list.getCount());
    }

    private static ListView findList(AddToSongBillActivity activity) {
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        return find(content);
    }

    /**
     * Searches depth-first, parent before children, and returns the first ListView, or null.
     */
    private static ListView find(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
