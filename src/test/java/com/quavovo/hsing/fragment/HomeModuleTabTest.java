package com.quavovo.hsing.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.MainActivity;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.GTAccount;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import hsingserver.ApiServer;
import hsingserver.Backend;
import session.SessionStore;

/** The home page's modules: a module's tab, or its row in the more list, turns to its page, which shows its songs from the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeModuleTabTest {
    private ActivityController<MainActivity> screen;

    @After
    public void closed() {
        screen.pause().stop().destroy();
    }

    private static void module(Backend backend, int id, int songs, int uid) throws Exception {
        backend.list("recom_modules").add(new JSONObject().put("id", id).put("name", "Module " + id));
        List<Object> list = backend.list("recom_songs:" + id);
        list.clear();
        for (int i = 0; i < songs; i++) {
            list.add(new JSONObject().put("id", id * 10 + i).put("uid", uid));
        }
    }

    /** The main screen, its home page showing the server's two modules. */
    private Fragment home() throws Exception {
        HSingApplication.launchState = 1;
        Online.set();
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("138" + System.nanoTime() % 100000000, "pw");
        HSingApplication app = HSingApplication.getInstance();
        app.uid = me.uid;
        app.token = backend.openSession(me);
        SessionStore.getInstance(app).saveLogin(new GTAccount(me.number, me.passwd), app.uid, app.token);
        backend.list("recom_modules").clear();
        module(backend, 31, 3, me.uid);
        module(backend, 32, 2, me.uid);
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        Fragment home = screen.get().fragments.get(0);
        assertTrue(Waits.until(() -> home.getView() != null && ShownTexts.find(home.requireView().findViewById(R.id.tab_layout), "Module 32") != null));
        return home;
    }

    @Test
    public void tappingAModulesTabShowsItsSongs() throws Exception {
        Fragment home = home();

        ShownTexts.find(home.requireView().findViewById(R.id.tab_layout), "Module 32").performClick();

        ViewPager pager = home.requireView().findViewById(R.id.recycler_view_layout);
        assertEquals(1, pager.getCurrentItem());
        RecomDataFragment page = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof RecomDataFragment && ((RecomDataFragment) f).getModuleId() == 32) {
                page = (RecomDataFragment) f;
            }
        }
        RecyclerView songs = (RecyclerView) page.requireView();
        assertTrue(Waits.until(() -> songs.getAdapter().getItemCount() == 2));
    }

    @Test
    public void pickingAModuleInTheMoreListTurnsToIt() throws Exception {
        Fragment home = home();

        home.requireView().findViewById(R.id.iv_more_label).performClick();
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ShownTexts.find(more.getContentView(), "Module 32").performClick();

        assertEquals(1, ((ViewPager) home.requireView().findViewById(R.id.recycler_view_layout)).getCurrentItem());
    }
}
