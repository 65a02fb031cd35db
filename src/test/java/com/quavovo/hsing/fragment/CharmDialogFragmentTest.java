package com.quavovo.hsing.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.activity.LiveCharmViewModel;

import app.event.EventBus;
import hsingserver.ApiServer;
import hsingserver.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The charm rank that the K-room's top bar opens as a dialog, its ranks from the server. */
@RunWith(RobolectricTestRunner.class)
public class CharmDialogFragmentTest {
    private FragmentActivity activity;
    private CharmDialogFragment dialog;

    @Before
    public void setUp() {
        Backend backend = ApiServer.start().backend();
        if (backend.findByNumber("charm-star") == null) {
            Backend.Account star = backend.register("charm-star", "x");
            star.nickname = "Star";
            star.charm = 900_000_000L;
            Backend.Account second = backend.register("charm-second", "x");
            second.nickname = "Second";
            second.charm = 800_000_000L;
        }
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putInt("extra_singer", -1);
        args.putInt("charm_from", 3);
        args.putInt("select_tab", 0);
        args.putInt("extra_rid", 7);
        dialog = new CharmDialogFragment();
        dialog.showCharmDialog(activity.getSupportFragmentManager(), "CharmDialogFragment", args);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void showsTheCharmRankFromTheServerAndATapOutsideCloses() throws Exception {
        CharmTopFragment top = (CharmTopFragment) dialog.getChildFragmentManager().findFragmentByTag("CharmTopFragment");
        ListView list = (ListView) top.getView();
        assertTrue(waitFor(() -> list.getAdapter().getCount() >= 2));
        assertEquals("1. Star  900000000", list.getAdapter().getItem(0));
        assertEquals("2. Second  800000000", list.getAdapter().getItem(1));
        assertEquals(7, top.requireArguments().getInt("extra_rid"));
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
        assertFalse(EventBus.getInstance().isRegistered(dialog, -102));
    }
}
