/*
 * Checks the tab of a user's space that lists the user's imported accompaniments, against the
 * backend returned by ApiServer.start(). setUp registers and signs in a fresh account, turns on
 * the remote music-entry switch and seeds two songs in that account's "music:" list. openMusicTab
 * opens UserSpaceActivity, selects the pager's last page and waits until the tab's RecyclerView
 * shows the first page, so each test starts from a populated list. The tests then long-press rows
 * or scroll to the end, and compare the adapter and the server list afterwards. tearDown resets
 * the switch because the Analytics config is reached through a shared getInstance().
 */
package com.quavovo.hsing.ui.customaccompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.UserSpaceActivity;
import com.quavovo.hsing.activity.Waits;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.util.Analytics;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** The accompaniments a user imported, a tab of the user's own space: listed, and deleted by a long press. */
@RunWith(RobolectricTestRunner.class)
public class CustomAccompanyFragmentTest {
    /**
     * Kept so the tests can seed the per-user lists before a screen opens and read them back after
     * the screen has acted on them.
     */
    private Backend backend;
    /**
     * The signed-in account; its uid keys the "music:" list whose songs count as this user's own.
     */
    private Backend.Account me;

    @Before
    public void setUp() throws Exception {
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        // The unique suffix keeps the phone number distinct between registrations.
        me = backend.register("+886-955" + Numbers.unique(), "pw");
        HSingApplication app = HSingApplication.getInstance();
        // The uid and token on the application object are read by the screens as the signed-in
        // user, so both must be set before openMusicTab builds an activity.
        app.uid = me.uid;
        app.token = backend.openSession(me);
        // The remote switch that shows the music tab on a user's space.
        Analytics.getInstance().config.userMusicEntry = 1;
        // Seeded in this order, ids 41 then 42: the delete test expects 41 in row 0 and 42 to be
        // the only entry left.
        backend.list("music:" + me.uid).add(new JSONObject().put("music_id", 41).put("song_id", 41).put("song_name", "My Tune").put("singer", "Me"));
        backend.list("music:" + me.uid).add(new JSONObject().put("music_id", 42).put("song_id", 42).put("song_name", "Night Bus").put("singer", "Me"));
    }

    @After
    public void tearDown() {
        Analytics.getInstance().config.userMusicEntry = 0;
    }

    @Test
    public void aLongPressOnAnImportedSongOfMyOwnSpaceDeletesItThere() throws Exception {
        RecyclerView list = openMusicTab(me.uid);
        // A row reads "song_name - singer", so "My Tune" with "Me" gives "My Tune - Me".
        assertEquals("My Tune - Me", ((TextView) list.getChildAt(0)).getText().toString());

        list.getChildAt(0).performLongClick();
        // getLatestDialog returns the most recently shown dialog, which here is the confirmation
        // raised by the long press.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        assertNotNull(ShownTexts.find(confirm.getWindow().getDecorView(), "Delete this accompaniment?"));
        // The button is matched by its text, ignoring case, anywhere in the dialog's view tree.
        buttonNamed(confirm.getWindow().getDecorView(), "Yes").performClick();

        // The deletion reaches the adapter asynchronously, so the test polls for one row before it
        // reads the server list.
        assertTrue(Waits.until(() -> list.getAdapter().getItemCount() == 1));
        List<Object> left = backend.list("music:" + me.uid);
        assertEquals(1, left.size());
        assertEquals(42, ((JSONObject) left.get(0)).optInt("music_id"));
    }

    @Test
    public void onAnotherUsersSpaceTheSongsAreListedButALongPressDeletesNothing() throws Exception {
        Backend.Account other = backend.register("+886-956" + Numbers.unique(), "pw");
        backend.list("music:" + other.uid).add(new JSONObject().put("music_id", 43).put("song_id", 43).put("song_name", "Far Away").put("singer", "Them"));
        RecyclerView list = openMusicTab(other.uid);
        assertEquals("Far Away - Them", ((TextView) list.getChildAt(0)).getText().toString());

        // performLongClick returns false when no long-click listener consumed the press, which
        // shows that rows on another user's space have no delete handler.
        assertFalse(list.getChildAt(0).performLongClick());
        assertEquals(1, backend.list("music:" + other.uid).size());
    }

    @Test
    public void scrolledToItsEndTheListGetsTheNextPageOnce() throws Exception {
        // This adds ids 43 to 70, so there are 30 songs in all: 20 on the first page and 10 on the
        // next.
        for (int i = 3; i <= 30; i++) {
            backend.list("music:" + me.uid).add(new JSONObject().put("music_id", 40 + i).put("song_id", 40 + i).put("song_name", "Tune " + i).put("singer", "Me"));
        }
        RecyclerView list = openMusicTab(me.uid);

        // Row 19 is the last of the first twenty, and reaching it is what asks for the next page.
        list.scrollToPosition(19);
        assertTrue(Waits.until(() -> list.getAdapter().getItemCount() >= 30));
        // The extra sleep and the looper idle let any further load requests posted by later binds
        // finish, so a second fetch of the same page would push the count past 30.
        Thread.sleep(300);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The next ten after the first twenty, once each, however many of the last rows were bound.
        assertEquals(30, list.getAdapter().getItemCount());
    }

    /** Opens the space of uid and its music tab; the list once it shows the user's songs. */
    private RecyclerView openMusicTab(int uid) throws Exception {
        // Read before the screen opens, so the wait at the end knows how many rows the first page
        // holds, e.g. min(2, 20) = 2.
        int songs = backend.list("music:" + uid).size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserSpaceActivity.class).putExtra("uid", uid);
        UserSpaceActivity activity = Robolectric.buildActivity(UserSpaceActivity.class, intent).setup().get();
        Fragment space = activity.getSupportFragmentManager().findFragmentByTag("UserSpaceFragment");
        // A one-element array lets the lambda record the fragment it finds, because a captured
        // local must be effectively final.
        CustomAccompanyFragment[] tab = new CustomAccompanyFragment[1];
        assertTrue(Waits.until(() -> {
            // The space's child fragments can only be searched once the space fragment is
            // attached.
            if (space.isAdded()) {
                for (Fragment f : space.getChildFragmentManager().getFragments()) {
                    if (f instanceof CustomAccompanyFragment) {
                        tab[0] = (CustomAccompanyFragment) f;
                    }
                }
            }
            // The wait also requires the tab's view, because the RecyclerView is looked up inside
            // it next.
            return tab[0] != null && tab[0].getView() != null;
        }));
        ViewPager pager = ShownTexts.find(space.requireView(), ViewPager.class);
        // Selects the last page, which is where this test expects the music tab.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        RecyclerView list = ShownTexts.find(tab[0].requireView(), RecyclerView.class);
        // The first page holds up to 20.
        assertTrue(Waits.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == Math.min(songs, 20) && list.getChildCount() > 0));
        return list;
    }

    /**
     * Depth-first search from root that returns the first Button whose text equals text ignoring
     * case, or null when none matches.
     */
    private static Button buttonNamed(View root, String text) {
        if (root instanceof Button && text.equalsIgnoreCase(((Button) root).getText().toString())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = buttonNamed(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
