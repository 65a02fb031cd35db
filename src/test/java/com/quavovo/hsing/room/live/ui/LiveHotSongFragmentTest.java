/*
 * Hosts the hot-song fragment in a bare FragmentActivity and checks that clicking its search bar
 * adds a child fragment tagged SearchSongFragment. The main looper is idled after attaching and
 * again after the click, so posted work runs before each step.
 */
package com.quavovo.hsing.room.live.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hsingserver.ApiServer;

/** The live room's hot-song page: its search bar opens the song search. */
@RunWith(RobolectricTestRunner.class)
public class LiveHotSongFragmentTest {

    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        ApiServer.start();
    }

    @Test
    public void theSearchBarOpensTheSongSearch() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveHotSongFragment fragment = new LiveHotSongFragment();
        // commitNow attaches the fragment synchronously, so requireView works right after idling.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        fragment.requireView().findViewById(R.id.tv_kroom_search_songlist).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The search is expected as a child of the hot-song fragment, found by its tag, not in the
        // activity's own manager.
        assertNotNull(fragment.getChildFragmentManager().findFragmentByTag("SearchSongFragment"));
    }
}
