package com.quavovo.hsing.fragment;

import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.MainActivity;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.Waits;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** The home page's new-user gift widget: it counts down the time left of the user's new-user day. */
@RunWith(RobolectricTestRunner.class)
public class NewRecomGiftWidgetTest {
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aNewUsersWidgetShowsTheTimeLeftOfTheirFirstDay() throws Exception {
        HSingApplication.launchState = 1;
        Online.set();
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-955" + System.nanoTime() % 1000000, "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        NewRecomFragment home = (NewRecomFragment) controller.get().fragments.get(0);
        NewRecomViewModel widget = new ViewModelProvider(home).get(NewRecomViewModel.class);

        assertTrue(Waits.until(() -> Boolean.TRUE.equals(widget.getUiState().getValue().getShowWidget())));
        long left = widget.getUiState().getValue().getBean().getLeftTime();
        assertTrue(String.valueOf(left), left > 23 * 3600 && left <= 24 * 3600);
    }
}
