/*
 * Robolectric tests of actions taken on a work's page, run against the in-process backend. setUp
 * signs in one account by putting its uid and a session token on the application instance. Each
 * test builds a work entry with work(); open() stores it in the backend, asks NavUIHelper to start
 * the page, builds the activity from the intent that call queued, and waits for the song name.
 * Tests then act through the page, by a click, the more menu or onActionSelected, and poll backend
 * lists or the gift panel's views.
 */
package com.quavovo.hsing.ui.songfriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.ui.gift.GiftPopWindow;
import com.quavovo.hsing.ui.gift.GiftViewPage;
import com.quavovo.hsing.views.HSingWebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.util.NavUIHelper;
import app.util.UserManager;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** A work's page acting on the work: collecting it, its owner deleting it, a gift of the panel's pack. */
@RunWith(RobolectricTestRunner.class)
public class FriendsSongWorkActionsTest {
    /**
     * Null until open() builds a page; tearDown ends it only then.
     */
    private ActivityController<FriendsSongActivity> controller;
    private Backend backend;
    private Backend.Account me;

    @Before
    public void setUp() throws Exception {
        HSingApplication.launchState = 1;
        Online.set();
        backend = ApiServer.start().backend();
        me = backend.register("+886-979" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Opens the page of the work, as the app opens a work, once its song is shown. */
    private FriendsSongActivity open(JSONObject work) throws Exception {
        // The work is stored before navigation so the page can load it.
        backend.list("works").add(work);
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(work.getInt("sid"));
        NavUIHelper.Companion.openFriendsSong(ids, 0, 0);
        // The activity is built from the intent openFriendsSong queued, not from one made here, so
        // the extras that helper sets are covered too; it takes the first queued intent.
        controller = Robolectric.buildActivity(FriendsSongActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        FriendsSongActivity activity = controller.get();
        String name = work.getString("song_name");
        assertTrue(Waits.until(() -> name.contentEquals(String.valueOf(activity.getToolbar().getTitle()))));
        return activity;
    }

    private JSONObject work(int uid, String name) throws Exception {
        // Ids are multiples of 10 from 1800000 to 2799990: a remainder of 42 gives 420 + 1800000 =
        // 1800420.
        int sid = (int) (System.nanoTime() % 100000) * 10 + 1800000;
        return new JSONObject().put("sid", sid).put("uid", uid).put("song_name", name).put("create_at", System.currentTimeMillis());
    }

    @Test
    public void theCollectButtonCollectsTheWork() throws Exception {
        Backend.Account singer = backend.register("+886-980" + Numbers.unique(), "pw");
        JSONObject work = work(singer.uid, "Star Dust");
        FriendsSongActivity activity = open(work);

        // The player's children: listeners, lyric, progress, play, collect, record.
        ViewGroup player = activity.findViewById(R.id.friends_song_music_layout_include);
        // Index 4 finds the collect button only by its position in the comment's list, so
        // reordering the player's children breaks this test.
        player.getChildAt(4).performClick();
        // Collections are keyed by the collecting user's uid and hold work ids.
        assertTrue(Waits.until(() -> backend.list("collects:" + me.uid).contains(work.optInt("sid"))));
    }

    @Test
    public void deletingOnesOwnWorkFromTheMoreMenuClosesItsPage() throws Exception {
        // The work is owned by the signed-in account, and the test clicks the more menu's first
        // item to delete it.
        JSONObject work = work(me.uid, "Moon River");
        FriendsSongActivity activity = open(work);

        activity.findViewById(R.id.menu_more).performClick();
        Dialog menuDialog = ShadowDialog.getLatestDialog();
        // The menu list is taken as the first child of the dialog's content view.
        ListView menu = (ListView) ((ViewGroup) menuDialog.findViewById(android.R.id.content)).getChildAt(0);
        // Clicks position 0 with a null view, using the adapter's own id for that row.
        menu.performItemClick(null, 0, menu.getAdapter().getItemId(0));

        assertTrue(Waits.until(activity::isFinishing));
        // JSONObject does not override equals, so this checks that this very entry object left the
        // list.
        assertFalse(backend.list("works").contains(work));
    }

    @Test
    public void anUpgradeGiftPickedInThePackShowsTheUpgradePage() throws Exception {
        UserInfo info = new UserInfo();
        info.uid = me.uid;
        // Stores user info carrying the signed-in uid in UserManager before the page opens.
        UserManager.getInstance().setUserInfo(info);
        Backend.Account singer = backend.register("+886-975" + Numbers.unique(), "pw");
        JSONObject work = work(singer.uid, "Blue Moon");
        // Deriving the gift id from sid ties it to this run's range of ids.
        int gift = work.getInt("sid") + 1;
        // Seeds the signed-in user's pack with 3 of one gift, under the keys shown.
        backend.list("knapsack:" + me.uid).add(new JSONObject().put("id", gift).put("name", "Lily")
                .put("price", 20).put("bid", 7).put("num", 3).put("flag", 0x10000));
        // Action 2 opens the gift panel, which is then read as the latest dialog.
        open(work).onActionSelected(2, false);

        GiftPopWindow<?> panel = (GiftPopWindow<?>) ShadowDialog.getLatestDialog();
        // Page type 3 is the one held here as the pack.
        GiftViewPage pack = panel.getGiftPan().findPageByType(3);
        // Polled until the seeded gift can be selected in the pack.
        assertTrue(Waits.until(() -> pack.selectGiftById(gift)));
        ViewGroup frame = panel.findViewById(R.id.gift_web_frame);
        // The web frame must hold exactly one child, a HSingWebView, and that child must become
        // visible.
        assertEquals(1, frame.getChildCount());
        assertTrue(frame.getChildAt(0) instanceof HSingWebView);
        assertTrue(Waits.until(() -> frame.getChildAt(0).getVisibility() == View.VISIBLE));
    }
}
