/*
 * Two tests run against the in-process ApiServer backend. setUp makes a fixed account the
 * logged-in user by writing its uid and session token into the app and into the session store, and
 * each test seeds backend lists before opening the community tab. The first makes the user follow
 * a singer who has one moment, then waits for that text on the following page. The second puts the
 * user in one clan and two new accounts in another, then checks the order of the clan rows, the
 * join control's visibility and the intent a join tap starts.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.GTAccount;
import com.quavovo.hsing.views.SegmentedTitleLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import hsingserver.ApiServer;
import hsingserver.Backend;
import session.SessionStore;

/** The community tab's following page and clan page, chosen from the main screen's segments. */
@RunWith(RobolectricTestRunner.class)
public class CommunityFollowedAndClanTest {
    private ActivityController<MainActivity> controller;
    private Backend backend;
    private Backend.Account me;

    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        Online.set();
        backend = ApiServer.start().backend();
        me = backend.register("+886-911043001", "hash43");
        // register gives null here when it does not create the account, as on a second run with
        // this fixed number; the existing account is then fetched by number.
        if (me == null) {
            me = backend.findByNumber("+886-911043001");
        }
        HSingApplication app = HSingApplication.getInstance();
        app.uid = me.uid;
        app.token = backend.openSession(me);
        SessionStore.getInstance(app).saveLogin(new GTAccount(me.number, me.passwd), app.uid, app.token);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /** Opens the main screen, taps the community tab and then its segment titled so. */
    private View openSegment(String title) throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        BottomTabs.tap(activity, 3);
        assertTrue(Waits.settle());
        // The segments bar is found first so that the title is searched only within it; the title
        // text's parent container is what takes the click.
        View segments = ShownTexts.find(activity.getWindow().getDecorView(), SegmentedTitleLayout.class);
        ((View) ShownTexts.find(segments, title).getParent()).performClick();
        assertTrue(Waits.settle());
        // Returns the view of the fragment at the pager's current item, so the checks look only at
        // the page the segment selected and not at its neighbours.
        return activity.fragments.get(activity.mainFragment.getViewPager().getCurrentItem()).requireView();
    }

    @Test
    public void theFollowingPageShowsTheMomentsOfAFollowedUser() throws Exception {
        Backend.Account singer = backend.register("+886-911043002", "hash43");
        // The "follows:<uid>" list holds the uids that user follows; adding the singer here is
        // what puts the singer's moment on the following page.
        backend.list("follows:" + me.uid).add(singer.uid);
        backend.list("moments").add(new JSONObject().put("uid", singer.uid).put("content", "Sang by the sea tonight")
                .put("topics", "").put("likes", 0));

        View page = openSegment("Following");

        assertTrue(Waits.until(() -> ShownTexts.in(page, "Sang by the sea tonight")));
    }

    @Test
    public void theClanTabShowsTheUsersClanFirstAndAnotherToApplyTo() throws Exception {
        backend.list("clans").add(new JSONObject().put("fid", 4301).put("familyName", "Night Owls"));
        backend.list("clans").add(new JSONObject().put("fid", 4302).put("familyName", "Morning Larks"));
        // The other clan has more members; the user's own comes first all the same.
        for (String number : new String[] {"+886-911043003", "+886-911043004"}) {
            // Two fresh accounts join clan 4302, giving it two members against the user's one in
            // 4301.
            backend.list("clan_members").add(new JSONObject().put("clan_id", 4302).put("uid", backend.register(number, "hash43").uid));
        }
        backend.list("clan_members").add(new JSONObject().put("clan_id", 4301).put("uid", me.uid));

        View page = openSegment("Clan");

        assertTrue(Waits.until(() -> ShownTexts.in(page, "Morning Larks")));
        // Three parents up from the clan name text is the clan's row, whose top is compared and
        // within which the join control is looked up.
        View mine = (View) ShownTexts.find(page, "Night Owls").getParent().getParent().getParent();
        View theirs = (View) ShownTexts.find(page, "Morning Larks").getParent().getParent().getParent();
        assertTrue(mine.getTop() < theirs.getTop());
        assertEquals(View.GONE, mine.findViewById(com.hou.ev.R.id.tvJoinStatus).getVisibility());
        theirs.findViewById(com.hou.ev.R.id.tvJoinStatus).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ClanSpaceActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(4302, opened.getIntExtra("extra_clan_id", 0));
        // Tapping the other clan's join control opens that clan's space, with id 4302 and
        // auto-apply set.
        assertTrue(opened.getBooleanExtra("extra_auto_apply", false));
    }
}
