/*
 * Checks, under Robolectric and against the in-process ApiServer backend, that opening another
 * account's user space shows that account's cover pictures and medal tags instead of the signed-in
 * viewer's. The test seeds both accounts with different data and signs in as one of them. It then
 * opens UserSpaceActivity for the other account by its uid extra. Once both lists have filled, it
 * reads the state of the fragment's UserSpaceViewModel.
 */
package com.quavovo.hsing.mvvm.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.UserSpaceActivity;
import com.quavovo.hsing.activity.Waits;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** Another user's space loads that user's cover pictures and medals, not the viewer's. */
@RunWith(RobolectricTestRunner.class)
public class UserSpaceLoadsTest {
    /**
     * Assigned by the test; tearDown takes it through pause, stop and destroy so the activity does
     * not outlive the test.
     */
    private ActivityController<UserSpaceActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void anotherUsersSpaceShowsTheirCoversAndMedals() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-960" + Numbers.unique(), "pw");
        Backend.Account luna = backend.register("+886-959" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // Each account gets one cover and one identification with different values, so 'luna.jpg'
        // and 'Star singer' can only have come from luna's lists, never from the signed-in
        // account's.
        backend.list("covers:" + me.uid).add(new JSONObject().put("id", 1).put("cover", "mine.jpg"));
        backend.list("covers:" + luna.uid).add(new JSONObject().put("id", 2).put("cover", "luna.jpg"));
        backend.list("identifications:" + me.uid).add(new JSONObject().put("identity", 1).put("tag", "Mine")
                .put("tag_img", "").put("tag_font_color", ""));
        backend.list("identifications:" + luna.uid).add(new JSONObject().put("identity", 2).put("tag", "Star singer")
                .put("tag_img", "").put("tag_font_color", ""));

        // The uid extra names whose space to show, here luna's rather than the signed-in uid;
        // setup() runs create, start and resume.
        controller = Robolectric.buildActivity(UserSpaceActivity.class,
                new Intent(HSingApplication.getContext(), UserSpaceActivity.class).putExtra("uid", luna.uid)).setup();
        Fragment space = controller.get().getSupportFragmentManager().findFragmentByTag("UserSpaceFragment");
        // Providing from the fragment reaches the view model held in that fragment's
        // ViewModelStore, the one the screen fills.
        UserSpaceViewModel model = new ViewModelProvider(space).get(UserSpaceViewModel.class);

        // Loading runs asynchronously, so the test polls until both the cover list and the shown
        // medal list are non-empty; the get(0) reads below rely on this wait.
        assertTrue(Waits.until(() -> !model.getUiStateFlow().getValue().getCoverList().isEmpty()
                && !model.getUiStateFlow().getValue().getMedalState().getShowMedalList().isEmpty()));
        assertEquals("luna.jpg", model.getUiStateFlow().getValue().getCoverList().get(0).getCover());
        assertEquals("Star singer", model.getUiStateFlow().getValue().getMedalState().getShowMedalList().get(0).getTag());
    }
}
