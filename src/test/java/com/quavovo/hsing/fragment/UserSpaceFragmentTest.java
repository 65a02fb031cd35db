/*
 * Robolectric tests that open UserSpaceActivity against the in-process backend from
 * ApiServer.start() and read the screen's state through the UserSpaceViewModel of the fragment
 * tagged "UserSpaceFragment". Tests sign a user in by setting uid, and where needed token, on
 * HSingApplication before building the activity, since the activity is opened for the uid in its
 * intent. setUp makes sure an account numbered "space-luna" exists and reuses it when the backend
 * already holds one. The couple tests go through openCoupleSpace, which pairs two fresh accounts
 * and stores the pair id in cpId before any assertion reads it.
 */
package com.quavovo.hsing.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.AlbumDetailActivity;
import com.quavovo.hsing.activity.AlbumGridForBannerActivity;
import com.quavovo.hsing.activity.UserSpaceActivity;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.cp.activity.CoupleActivity;
import com.quavovo.hsing.model.Photo;
import com.quavovo.hsing.mvvm.viewmodels.UserSpaceViewModel;

import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.CoupleEndpoints;

import composeinterop.ComposeHost;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A user's space, opened by its screen for a uid: the user's profile comes from the server. */
@RunWith(RobolectricTestRunner.class)
public class UserSpaceFragmentTest {
    /**
     * Found or registered in setUp; only a newly registered account gets nickname "Luna" and charm
     * 321, and a found one keeps what the backend already holds.
     */
    private Backend.Account luna;
    /**
     * Written by openCoupleSpace from CoupleEndpoints.pair and compared against the cp_id extra of
     * the started couple screen.
     */
    private int cpId;

    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        luna = backend.findByNumber("space-luna");
        // Null when the backend has no account with this number, so registration happens only once
        // per backend.
        if (luna == null) {
            luna = backend.register("space-luna", "x");
            luna.nickname = "Luna";
            luna.charm = 321;
        }
        // The signed-in uid; the first test expects isMe and isSelf false for luna's space, which
        // holds as long as luna.uid is not 7070.
        HSingApplication.getInstance().uid = 7070;
    }

    /**
     * Polls at most 250 rounds, each idling the main looper and then sleeping 20 ms, so about 5
     * seconds in all. The loop stops as soon as the condition holds, and the final re-check lets a
     * condition met in the last round still count.
     */
    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void anotherUsersSpaceShowsTheirProfileFromTheServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserSpaceActivity.class).putExtra("uid", luna.uid);
        UserSpaceActivity activity = Robolectric.buildActivity(UserSpaceActivity.class, intent).setup().get();
        // Runs the posted fragment transaction so findFragmentByTag can see the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("UserSpaceFragment");
        // Reads the model from the fragment's own store, so its flows are the ones the screen
        // fills, provided the fragment scopes its model to itself.
        UserSpaceViewModel model = new ViewModelProvider(fragment).get(UserSpaceViewModel.class);

        // The user id comes straight from the intent extra, while the name arrives from the server
        // and needs waitFor.
        assertEquals(Integer.valueOf(luna.uid), model.getUserIdFlow().getValue());
        assertTrue(waitFor(() -> "Luna".equals(model.getUiStateFlow().getValue().getName())));
        assertFalse(model.getUiStateFlow().getValue().isMe());
        assertFalse(model.isSelf());
    }

    @Test
    public void theOwnSpacesCoupleCardOpensTheCouple() throws Exception {
        UserSpaceActivity activity = openCoupleSpace(false);
        try {
            // Once the couple has loaded, one tap opens it.
            activity.findViewById(com.hou.ev.R.id.ll_cp_level).performClick();
            // Pops the next recorded start, so it must be read right after the tap, before
            // anything else starts an activity.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(CoupleActivity.class.getName(), opened.getComponent().getClassName());
            // A missing extra reads as 0, which fails here unless the pair id is itself 0.
            assertEquals(cpId, opened.getIntExtra("cp_id", 0));
        } finally {
            // Finishing in finally keeps a failed assertion from leaving the activity alive for
            // later tests.
            activity.finish();
        }
    }

    @Test
    public void thePartnersSpaceShowsTheirCoupleWithoutTheIntimacy() throws Exception {
        UserSpaceActivity activity = openCoupleSpace(true);
        try {
            // Intimacy of 12 was added in openCoupleSpace, yet the partner's view must hide it.
            assertEquals(View.GONE, activity.findViewById(com.hou.ev.R.id.tv_cp_intimacy).getVisibility());
        } finally {
            activity.finish();
        }
    }

    /** A picture picked from the album as the own space's first cover shows on the space at once: a tap on it opens the cover. */
    @Test
    public void aPicturePickedAsTheCoverShowsOnTheOwnSpace() throws Exception {
        Backend backend = ApiServer.start().backend();
        // The nanoTime suffix gives a number the backend has not seen, so each run registers a
        // fresh user with no cover.
        Backend.Account me = backend.register("space-cover-" + System.nanoTime(), "x");
        // One album entry under "album:<uid>"; its path is what the detail screen must later
        // receive.
        backend.list("album:" + me.uid).add(new JSONObject().put("path", "album/c.jpg"));
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserSpaceActivity.class).putExtra("uid", me.uid);
        UserSpaceActivity space = Robolectric.buildActivity(UserSpaceActivity.class, intent).setup().get();
        // No cover exists yet, so the first tap on the cover is expected to open the picker.
        assertTrue(Waits.until(() -> Waits.callsRunning() == 0));
        ComposeHost cover = ComposeHost.of(space.findViewById(com.hou.ev.R.id.compose_view_cover));
        cover.clickUntitled(0);
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlbumGridForBannerActivity.class.getName(), picker.getComponent().getClassName());

        // Builds the picker from the exact intent the space started, so its extras carry over.
        AlbumGridForBannerActivity album = Robolectric.buildActivity(AlbumGridForBannerActivity.class, picker).setup().get();
        GridView grid = (GridView) ((ViewGroup) album.findViewById(com.hou.ev.R.id.frame_layout)).getChildAt(0);
        // A count of 1 matches the single album entry seeded above.
        assertTrue(Waits.until(() -> grid.getCount() == 1 && Waits.callsRunning() == 0));
        grid.performItemClick(null, 0, 0);
        assertTrue(Waits.until(() -> album.isFinishing()));
        UserSpaceViewModel model = new ViewModelProvider(space.getSupportFragmentManager().findFragmentByTag("UserSpaceFragment")).get(UserSpaceViewModel.class);
        // The cover list must hold the picked picture before the same tap is expected to open the
        // detail screen instead of the picker.
        assertTrue(ComposeHost.until(() -> model.getUiStateFlow().getValue().getCoverList().size() == 1));

        cover.clickUntitled(0);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlbumDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The "photo_list" extra is a serialized list whose first element must carry the seeded
        // path.
        assertEquals("album/c.jpg", ((java.util.List<Photo>) opened.getSerializableExtra("photo_list")).get(0).getPath());
        space.finish();
    }

    /** Signs in a user paired with Bob (intimacy 12) and opens Bob's space or the user's own, once its couple card has loaded. */
    private UserSpaceActivity openCoupleSpace(boolean partners) throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account bob = backend.register("space-bob-" + System.nanoTime(), "x");
        Backend.Account me = backend.register("space-me-" + System.nanoTime(), "x");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // Stores the pair id for the couple-card test to check.
        cpId = CoupleEndpoints.pair(backend, me.uid, bob.uid);
        CoupleEndpoints.addIntimacy(backend, me.uid, bob.uid, 12);
        // false opens the signed-in user's own space; true opens Bob's.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserSpaceActivity.class).putExtra("uid", partners ? bob.uid : me.uid);
        UserSpaceActivity activity = Robolectric.buildActivity(UserSpaceActivity.class, intent).setup().get();
        View card = activity.findViewById(com.hou.ev.R.id.ll_cp_level);
        // The card only turns visible once the couple data has loaded.
        assertTrue(Waits.until(() -> card.getVisibility() == View.VISIBLE && Waits.callsRunning() == 0));
        assertTrue(Waits.until(() -> Waits.callsRunning() == 0));
        return activity;
    }
}
