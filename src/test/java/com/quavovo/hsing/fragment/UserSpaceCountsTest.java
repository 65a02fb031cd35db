package com.quavovo.hsing.fragment;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.UserSpaceActivity;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.mvvm.viewmodels.UserSpaceViewModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** A user's space counts whom the user follows, who follows them and their medals, as the server keeps them. */
@RunWith(RobolectricTestRunner.class)
public class UserSpaceCountsTest {
    private ActivityController<UserSpaceActivity> screen;

    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    @Test
    public void theSpaceShowsTheFollowFanAndMedalCounts() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-953" + System.nanoTime() % 1000000, "pw");
        Backend.Account nora = backend.register("+886-954" + System.nanoTime() % 1000000, "pw");
        Backend.Account fan = backend.register("+886-955" + System.nanoTime() % 1000000, "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // Nora follows one user and is followed by two; she has three medals.
        backend.list("follows:" + nora.uid).add(fan.uid);
        backend.list("follows:" + me.uid).add(nora.uid);
        backend.list("follows:" + fan.uid).add(nora.uid);
        for (int i = 0; i < 3; i++) {
            backend.list("medals:" + nora.uid).add(new JSONObject().put("name", "Medal " + i));
        }

        screen = Robolectric.buildActivity(UserSpaceActivity.class,
                new Intent(HSingApplication.getInstance(), UserSpaceActivity.class).putExtra("uid", nora.uid)).setup();

        UserSpaceViewModel model = new ViewModelProvider(screen.get().getSupportFragmentManager().findFragmentByTag("UserSpaceFragment"))
                .get(UserSpaceViewModel.class);
        assertTrue(Waits.until(() -> model.getUiStateFlow().getValue().getNumState().getFollowNum() == 1
                && model.getUiStateFlow().getValue().getNumState().getFans() == 2
                && model.getUiStateFlow().getValue().getTopFunctionState().getMedalNum() == 3));
    }
}
