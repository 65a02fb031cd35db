package com.quavovo.hsing.cp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.quavovo.hsing.activity.Waits.until;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.cp.models.CPInfo;
import com.quavovo.hsing.cp.models.RankInfo;
import com.quavovo.hsing.model.KRoom;
import com.quavovo.hsing.room.kroom.bean.KRoomDynamicConfig;
import com.quavovo.hsing.utils.KRoomHandler;

import app.event.EventBus;
import app.util.NavUIHelper;
import app.viewmodel.GiftViewModel;
import gm.RoomManager;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.CoupleEndpoints;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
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

    private KRoomDynamicConfig.ListBean banner;

    @After
    public void leaveTheRoom() {
        if (banner != null) {
            RoomManager.getDynamicConfigManager().getConfig().list.remove(banner);
            KRoomHandler.getInstance().setCurrentRoom(null);
        }
    }

    /**
     * Returns an empty string while no page or page view exists yet, so a polling condition keeps
     * waiting instead of throwing. When a view does exist, it must be a TextView.
     */
    private static String shown(CoupleActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment page = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return page == null || page.getView() == null ? "" : ((TextView) page.getView()).getText().toString();
    }

    /** Every text of the page shown, one a line. */
    private static String texts(CoupleActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment page = host.getChildFragmentManager().getPrimaryNavigationFragment();
        List<String> out = new ArrayList<>();
        collect(page == null ? null : page.getView(), out);
        return String.join("\n", out);
    }

    /**
     * Walks the tree depth first and records TextViews in child order. A TextView's children are
     * not visited, and views of any other kind are skipped.
     */
    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Every child of the page's root is cast to TextView. Each child whose text starts with the
     * given text is clicked, not only the first. Callers add a trailing space after a nickname so
     * the prefix ends where the name ends.
     */
    private static void click(CoupleActivity activity, String text) {
        ViewGroup page = (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment().getView();
        for (int i = 0; i < page.getChildCount(); i++) {
            if (((TextView) page.getChildAt(i)).getText().toString().startsWith(text)) {
                page.getChildAt(i).performClick();
            }
        }
    }

    private static Backend.Account signIn(Backend backend, String name) {
        Backend.Account account = backend.register(name + "-" + System.nanoTime(), "pw");
        HSingApplication.getInstance().uid = account.uid;
        HSingApplication.getInstance().token = backend.openSession(account);
        return account;
    }

    private static int current(CoupleActivity activity) {
        return activity.getNavController().getCurrentDestination().getId();
    }

    @Test
    public void theRoomBannersCoupleEntryOpensTheNoCouplePageWithTheFriends() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account carol = backend.register("carol-" + System.nanoTime(), "pw");
        Backend.Account alice = signIn(backend, "alice");
        // Intimacy 7 with carol is what the friend line shows after the heart sign.
        CoupleEndpoints.addIntimacy(backend, alice.uid, carol.uid, 7);
        // The banner entry needs a current room and a config list entry carrying the couple URL;
        // it is matched below by the text "couple-house".
        KRoomHandler.getInstance().setCurrentRoom(new KRoom());
        banner = new KRoomDynamicConfig.ListBean();
        banner.target_url = "https://example.org/couple-house";
        banner.local = 1;
        banner.localType = 3;
        RoomManager.getDynamicConfigManager().getConfig().list.add(banner);

        // openMatchingBanner is expected to return 0 and start an activity on the application. The
        // test then builds CoupleActivity from that recorded intent.
        assertEquals(0, new GiftViewModel().openMatchingBanner(null, "couple-house"));
        Intent opened = shadowOf(HSingApplication.getInstance()).getNextStartedActivity();
        CoupleActivity activity = Robolectric.buildActivity(CoupleActivity.class, opened).setup().get();
        try {
            assertEquals(R.id.noCpFragment, current(activity));
            assertTrue(until(() -> texts(activity).equals("No CP yet\n" + carol.nickname + " \u2661 7")));
        } finally {
            activity.finish();
        }
    }

    @Test
    public void aFriendWithoutACoupleOpensTheLoveWithThemAndThePartnerOpensTheCouple() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account bob = backend.register("bob-" + System.nanoTime(), "pw");
        Backend.Account carol = backend.register("carol-" + System.nanoTime(), "pw");
        Backend.Account alice = signIn(backend, "alice");
        // alice is paired with bob and has intimacy 5 with carol. The list expects bob at 0,
        // because no intimacy was added for the pair.
        CoupleEndpoints.pair(backend, alice.uid, bob.uid);
        CoupleEndpoints.addIntimacy(backend, alice.uid, carol.uid, 5);

        // Starts the activity from the application, like the banner path; the intent is read back
        // below.
        NavUIHelper.openCouple(0, 0, null);
        Intent opened = shadowOf(HSingApplication.getInstance()).getNextStartedActivity();
        CoupleActivity activity = Robolectric.buildActivity(CoupleActivity.class, opened).setup().get();
        try {
            assertTrue(until(() -> texts(activity).contains(carol.nickname + " \u2661 5")));
            click(activity, carol.nickname + " ");
            // A friend with no couple opens cpFriendsFragment, which lists only that friend.
            assertEquals(R.id.cpFriendsFragment, current(activity));
            assertTrue(until(() -> texts(activity).equals(carol.nickname + " \u2661 5")));

            activity.onBackPressed();
            assertTrue(until(() -> texts(activity).contains(bob.nickname + " \u2661 0")));
            click(activity, bob.nickname + " ");
            // The partner opens coupleMainFragment, whose first text begins "name ❤ name".
            assertEquals(R.id.coupleMainFragment, current(activity));
            assertTrue(until(() -> texts(activity).startsWith(alice.nickname + " \u2764 " + bob.nickname)));
        } finally {
            activity.finish();
        }
    }

    @Test
    public void loadingOpensTheCoupleInItsPlace() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account bob = backend.register("bob-" + System.nanoTime(), "pw");
        Backend.Account alice = signIn(backend, "alice");
        CoupleEndpoints.pair(backend, alice.uid, bob.uid);

        // page_typed 4 starts at the loading page; the signed-out test below shows the activity
        // staying on loadingFragment.
        Intent intent = new Intent().putExtra("page_typed", 4);
        CoupleActivity activity = Robolectric.buildActivity(CoupleActivity.class, intent).setup().get();
        try {
            assertTrue(until(() -> texts(activity).startsWith(alice.nickname + " \u2764 " + bob.nickname)));
            // Loading replaced itself with the couple page, so going back finishes the activity
            // instead of showing loading again.
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        } finally {
            activity.finish();
        }
    }

    @Test
    public void loadingWithoutACoupleOpensTheNoCouplePage() throws Exception {
        // Signed in without a pairing, so loading moves to noCpFragment.
        signIn(ApiServer.start().backend(), "alice");
        CoupleActivity activity = Robolectric.buildActivity(CoupleActivity.class, new Intent().putExtra("page_typed", 4)).setup().get();
        try {
            assertTrue(until(() -> current(activity) == R.id.noCpFragment));
        } finally {
            activity.finish();
        }
    }

    @Test
    public void loadingSignedOutStaysWithTheFailure() throws Exception {
        ApiServer.start();
        // uid 1 with a token that openSession never issued, so the load fails. The page then stays
        // on loadingFragment showing the failure text.
        HSingApplication.getInstance().uid = 1;
        HSingApplication.getInstance().token = "expired";
        CoupleActivity activity = Robolectric.buildActivity(CoupleActivity.class, new Intent().putExtra("page_typed", 4)).setup().get();
        try {
            assertTrue(until(() -> texts(activity).equals("Failed to load")));
            assertEquals(R.id.loadingFragment, current(activity));
        } finally {
            activity.finish();
        }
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
        // pair returns the couple's id, which is passed as cp_id with page_typed 2 so the activity
        // opens directly on coupleMainFragment.
        int mine = CoupleEndpoints.pair(backend, alice.uid, bob.uid);
        int theirs = CoupleEndpoints.pair(backend, carol.uid, dave.uid);

        Intent intent = new Intent().putExtra("page_typed", 2).putExtra("cp_id", mine);
        CoupleActivity activity = Robolectric.buildActivity(CoupleActivity.class, intent).setup().get();
        try {
            assertEquals(R.id.coupleMainFragment, activity.getNavController().getCurrentDestination().getId());
            assertTrue(until(() -> shown(activity).startsWith(alice.nickname + " \u2764 " + bob.nickname)));

            CPInfo cp = new CPInfo();
            cp.setCp_id(theirs);
            EventBus.EventMessage message = new EventBus.EventMessage(10404);
            // A RankInfo carrying only the other couple's id, posted as event 10404 on the app's
            // event bus, opens that couple over the current page.
            message.data = new RankInfo(1, cp);
            EventBus.getDefault().post(message);
            assertTrue(until(() -> shown(activity).startsWith(carol.nickname + " \u2764 " + dave.nickname)));

            activity.onBackPressed();
            // Going back returns to the user's own couple, so the ranked couple was pushed on top
            // rather than replacing it.
            assertTrue(until(() -> shown(activity).startsWith(alice.nickname + " \u2764 " + bob.nickname)));
        } finally {
            activity.finish();
        }
    }
}
