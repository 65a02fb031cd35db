/*
 * Opens a K-room the way a notice to enter it does, taps the charm entry on the room fragment's
 * top bar, and finds CharmDialogFragment by tag in the activity. setUp seeds two high-charm
 * accounts once per server, signs in a fresh account, and lists a room under a rid built from
 * Numbers.unique(). leave exits the room after each test. One test waits for CharmTopFragment, a
 * child of the dialog, to list the server's two top ranks in order. It also checks the rid in that
 * fragment's arguments and the view model's background style, then closes the dialog with a tap on
 * charm_view. The other test posts event -102 on the app bus and expects the dialog gone and
 * unregistered.
 */
package com.quavovo.hsing.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.KRoomWrapperActivity;
import com.quavovo.hsing.activity.LiveCharmViewModel;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.utils.KRoomHandler;

import app.event.EventBus;
import hsingserver.ApiServer;
import hsingserver.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/** The charm rank that the K-room's top bar opens as a dialog, its ranks from the server. */
@RunWith(RobolectricTestRunner.class)
public class CharmDialogFragmentTest {
    private ActivityController<KRoomWrapperActivity> room;
    private Backend.Account me;
    private int rid;
    private FragmentActivity activity;
    private CharmDialogFragment dialog;

    @Before
    public void setUp() throws Exception {
        Backend backend = ApiServer.start().backend();
        // The two ranked accounts are registered only when the first is not found, which lets
        // setUp run before every test against the same server.
        if (backend.findByNumber("charm-star") == null) {
            Backend.Account star = backend.register("charm-star", "x");
            star.nickname = "Star";
            // The rank rows checked below embed these exact values, so 900_000_000 shows as "1.
            // Star  900000000".
            star.charm = 900_000_000L;
            Backend.Account second = backend.register("charm-second", "x");
            second.nickname = "Second";
            second.charm = 800_000_000L;
        }
        HSingApplication.launchState = 1;
        me = backend.register("+886-967" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // The rid is an offset plus the unique number, narrowed to int; the same rid is used to
        // list, open and leave the room.
        rid = 31000000 + (int) (Numbers.unique());
        KRoomFragmentTest.listRoom(backend, rid, "Charm Hall", 4);
        // The room opens as a notice to enter it does, and the user taps its top bar's charm.
        room = KRoomFragmentTest.openAsNotice(rid, "Charm Hall");
        activity = room.get();
        KRoomHandler.getInstance().getRoomFragment().requireView().findViewById(R.id.admire_tv).performClick();
        // Idles the main looper so the dialog's show transaction has run before the dialog is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (CharmDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CharmDialogFragment");
    }

    @After
    public void leave() {
        KRoomFragmentTest.leaveRoom(room, rid, me.uid);
    }

    @Test
    public void showsTheCharmRankFromTheServerAndATapOutsideCloses() throws Exception {
        CharmTopFragment top = (CharmTopFragment) dialog.getChildFragmentManager().findFragmentByTag("CharmTopFragment");
        ListView list = (ListView) top.getView();
        // Waits until at least two rows are listed; each row is formatted as rank, name, two
        // spaces and charm.
        assertTrue(Waits.until(() -> list.getAdapter().getCount() >= 2));
        assertEquals("1. Star  900000000", list.getAdapter().getItem(0));
        assertEquals("2. Second  800000000", list.getAdapter().getItem(1));
        assertEquals(rid, top.requireArguments().getInt("extra_rid"));
        assertEquals(Integer.valueOf(0), new ViewModelProvider(activity).get(LiveCharmViewModel.class).getBgStyle().getValue());

        dialog.getView().findViewById(R.id.charm_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CharmDialogFragment"));
    }

    @Test
    public void anEventOfItsIdClosesIt() {
        EventBus.getInstance().post(new EventBus.EventMessage(-102));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CharmDialogFragment"));
        // The dialog's bus registration for -102 must be gone as well, not only the fragment.
        assertFalse(EventBus.getInstance().isRegistered(dialog, -102));
    }
}
