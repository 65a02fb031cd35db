package com.quavovo.hsing.cp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.cp.models.CPInfo;
import com.quavovo.hsing.cp.models.RankInfo;

import app.event.EventBus;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.CoupleEndpoints;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The couple pages: the user's own couple first, another couple from the rank on top of it. */
@RunWith(RobolectricTestRunner.class)
public class CoupleActivityTest {
    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void started() {
        HSingApplication.launchState = 1;
    }

    private static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    private static String shown(CoupleActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment page = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return page == null || page.getView() == null ? "" : ((TextView) page.getView()).getText().toString();
    }

    @Test
    public void myCoupleShowsAndARankedCoupleOpensOverIt() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account alice = backend.register("alice-" + System.nanoTime(), "pw");
        Backend.Account bob = backend.register("bob-" + System.nanoTime(), "pw");
        Backend.Account carol = backend.register("carol-" + System.nanoTime(), "pw");
        Backend.Account dave = backend.register("dave-" + System.nanoTime(), "pw");
        HSingApplication.getInstance().uid = alice.uid;
        HSingApplication.getInstance().token = backend.openSession(alice);
        int mine = CoupleEndpoints.pair(backend, alice.uid, bob.uid);
        int theirs = CoupleEndpoints.pair(backend, carol.uid, dave.uid);

        Intent intent = new Intent().putExtra("page_typed", 2).putExtra("cp_id", mine);
        CoupleActivity activity = Robolectric.buildActivity(CoupleActivity.class, intent).setup().get();
        try {
            assertEquals(R.id.coupleMainFragment, activity.getNavController().getCurrentDestination().getId());
            assertTrue(until(() -> shown(activity).startsWith(alice.uid + " \u2764 " + bob.uid)));

            CPInfo cp = new CPInfo();
            cp.setCp_id(theirs);
            EventBus.EventMessage message = new EventBus.EventMessage(10404);
            message.data = new RankInfo(1, cp);
            EventBus.getDefault().post(message);
            assertTrue(until(() -> shown(activity).startsWith(carol.uid + " \u2764 " + dave.uid)));

            activity.onBackPressed();
            assertTrue(until(() -> shown(activity).startsWith(alice.uid + " \u2764 " + bob.uid)));
        } finally {
            activity.finish();
        }
    }
}
