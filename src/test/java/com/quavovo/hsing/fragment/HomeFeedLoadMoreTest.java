package com.quavovo.hsing.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.MainActivity;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.GTAccount;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import hsingserver.ApiServer;
import hsingserver.Backend;
import session.SessionStore;

/** The home page's feed pages: scrolled to its end, it asks the server for the module's next page. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedLoadMoreTest {
    private ActivityController<MainActivity> screen;

    @After
    public void closed() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    private RecyclerView feed() {
        for (Fragment page : screen.get().fragments.get(0).getChildFragmentManager().getFragments()) {
            if (page instanceof HomeV2Fragment && ((HomeV2Fragment) page).getRecyclerView() != null) {
                return ((HomeV2Fragment) page).getRecyclerView();
            }
        }
        return null;
    }

    @Test
    public void scrollingTheFeedToItsEndShowsTheNextPage() throws Exception {
        HSingApplication.launchState = 1;
        Online.set();
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("139" + System.nanoTime() % 100000000, "pw");
        HSingApplication app = HSingApplication.getInstance();
        app.uid = me.uid;
        app.token = backend.openSession(me);
        SessionStore.getInstance(app).saveLogin(new GTAccount(me.number, me.passwd), app.uid, app.token);
        List<Object> modules = backend.list("recom_modules");
        modules.clear();
        modules.add(new JSONObject().put("id", 9).put("name", "Songs"));
        List<Object> songs = backend.list("recom_songs:9");
        songs.clear();
        for (int i = 0; i < 25; i++) {
            songs.add(new JSONObject().put("id", 900 + i).put("uid", me.uid));
        }
        backend.list("recom_rooms:9").clear();
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Waits.until(() -> feed() != null && feed().getAdapter().getItemCount() == 20));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, feed().getAdapter().getItemCount());

        RecyclerView list = feed();
        list.scrollToPosition(19);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // The second page holds the module's last 5 songs.
        assertTrue(Waits.until(() -> list.getAdapter().getItemCount() == 5));
    }
}
