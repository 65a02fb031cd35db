/*
 * Seeds the live room's song view model with one song, hosts the playlist fragment in a bare
 * FragmentActivity, and checks that the play button starts playing from that song and relabels
 * itself. The view model is taken from LiveRoomService's ViewModelStoreOwner, so the fragment is
 * expected to read the same instance the test seeded. setUp initialises the service and tearDown
 * releases it.
 */
package com.quavovo.hsing.room.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.Song;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import live.entry.LiveRoomService;
import viewmodel.LiveSongViewModel;

/** The anchor's playlist in the live room: the play button plays the list from its first song. */
@RunWith(RobolectricTestRunner.class)
public class LiveMySongFragmentTest {

    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        LiveRoomService.Companion.getInstance().initService();
    }

    @After
    public void tearDown() {
        // Release and the init-count decrement pair with initService in setUp, so the service does
        // not carry over into later tests.
        LiveRoomService.Companion.getInstance().releaseService();
        LiveRoomService.Companion.getInstance().decrementInitCount();
    }

    @Test
    public void thePlayButtonPlaysTheList() {
        // The test obtains the view model from the same owner the fragment is expected to use.
        LiveSongViewModel songs = new ViewModelProvider(LiveRoomService.Companion.getInstance().getViewModelStoreOwner()).get(LiveSongViewModel.class);
        Song first = new Song();
        first.SongId = 7001;
        first.SongName = "Moon River";
        songs.addSong(first, false);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveMySongFragment fragment = new LiveMySongFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idling runs the work posted while the fragment attaches, so the list and the button are
        // in place before the click.
        shadowOf(Looper.getMainLooper()).idle();

        TextView play = fragment.requireView().findViewById(R.id.tvPlay);
        // The click is followed by another idle so the play state and the button text settle
        // before they are read.
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(songs.getPlayingState().getValue());
        assertEquals(first, songs.getCurrentSong().getValue());
        // Once play begins, the button's text switches to the stop label.
        assertEquals(activity.getString(R.string.stop_play), play.getText().toString());
    }
}
