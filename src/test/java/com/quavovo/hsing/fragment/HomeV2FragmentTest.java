package com.quavovo.hsing.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BottomTabs;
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
import hsingserver.KRooms;
import session.SessionStore;

/** The home page's feed (the first module of the recommend tab): a K room at its top is heard as a preview. */
@RunWith(RobolectricTestRunner.class)
public class HomeV2FragmentTest {
    private ActivityController<MainActivity> screen;

    @After
    public void closed() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    /** Taps a bottom tab of the main screen, as the user does. */
    private void tab(int index) {
        BottomTabs.tap(screen.get(), index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The recommend tab's first module page, once its feed is shown. */
    private HomeV2Fragment feed() {
        for (Fragment page : screen.get().fragments.get(0).getChildFragmentManager().getFragments()) {
            if (page instanceof HomeV2Fragment && ((HomeV2Fragment) page).getRecyclerView() != null) {
                return (HomeV2Fragment) page;
            }
        }
        return null;
    }

    @Test
    public void theKRoomAtTheTopOfTheFeedIsPreviewedWhenThePageShowsAgain() throws Exception {
        HSingApplication.launchState = 1;
        Online.set();
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("137" + System.nanoTime() % 100000000, "pw");
        HSingApplication app = HSingApplication.getInstance();
        app.uid = me.uid;
        app.token = backend.openSession(me);
        SessionStore.getInstance(app).saveLogin(new GTAccount(me.number, me.passwd), app.uid, app.token);
        int rid = 830000 + (int) (System.nanoTime() % 10000);
        KRooms.get().room(rid, 7001);
        List<Object> modules = backend.list("recom_modules");
        modules.clear();
        modules.add(new JSONObject().put("id", 9).put("name", "Rooms"));
        List<Object> songs = backend.list("recom_songs:9");
        songs.clear();
        songs.add(new JSONObject().put("id", 901).put("uid", me.uid));
        List<Object> rooms = backend.list("recom_rooms:9");
        rooms.clear();
        rooms.add(new JSONObject().put("pos", 0).put("rid", rid).put("rname", "Evening choir"));
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Waits.until(() -> feed() != null && feed().getRecyclerView().getAdapter().getItemCount() == 2));

        // The user looks at the karaoke tab and comes back: the feed shown again previews its top row, the room.
        tab(1);
        tab(0);

        assertTrue(Waits.until(() -> KRooms.get().find(rid).users.containsKey(me.uid)));
    }
}
