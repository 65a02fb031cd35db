/*
 * Exercises one user's chorus-works screen against the backend. setUp registers a new account,
 * makes it the app's signed-in user and seeds three works: a chorus-flagged one, a non-chorus
 * "Solo", and a mode 2 one. Tests check the list order and the tap intent, paging from 20 to 25
 * rows, the confirm-then-delete path with the broadcast of the remaining count, the gift warning,
 * the no-works view and comment counts. Each opened controller is stored so that tearDown destroys
 * all of them.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.fragment.UserWorksFragment;
import com.quavovo.hsing.model.UserInfo;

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
import java.util.List;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** The chorus list of a user: the user's chorus works from the server with their comment counts, and the owner deleting one. */
@RunWith(RobolectricTestRunner.class)
public class LaunchChorusActivityTest {
    private Backend backend;
    private Backend.Account me;
    /**
     * Base sid of the seeded works; tests address them as first, first + 1, first + 2 and onward.
     */
    private int first;
    /**
     * Controllers returned through open(), all destroyed in tearDown.
     */
    private final List<ActivityController<LaunchChorusActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        HSingApplication.launchState = 1;
        Online.set();
        backend = ApiServer.start().backend();
        // Numbers.unique() gives each test its own phone number to register.
        me = backend.register("+886-975" + Numbers.unique(), "pw");
        // The app instance gets the new account's uid and a session token opened on the backend,
        // so the screen acts as this signed-in user.
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // For example, nanoTime ending in 12345 gives 12345 * 10 + 500000 = 623450; the seeded
        // works take that id and the ones after it.
        first = (int) (System.nanoTime() % 100000) * 10 + 500000;
        backend.list("works").add(new JSONObject().put("sid", first).put("uid", me.uid).put("song_name", "Moon River").put("chorus", true));
        backend.list("works").add(new JSONObject().put("sid", first + 1).put("uid", me.uid).put("song_name", "Solo").put("chorus", false));
        // Duet has mode 2 and no chorus flag. The list test expects Duet and Moon River but not
        // Solo, so mode 2 counts as a chorus and chorus false is left out.
        backend.list("works").add(new JSONObject().put("sid", first + 2).put("uid", me.uid).put("song_name", "Duet").put("mode", 2));
    }

    @After
    public void tearDown() {
        for (ActivityController<LaunchChorusActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Passes a UserInfo holding only the uid under "launch_chorus_userinfo", so the screen lists
     * that user's works.
     */
    private LaunchChorusActivity open() {
        UserInfo user = new UserInfo();
        user.uid = me.uid;
        Intent intent = new Intent(HSingApplication.getContext(), LaunchChorusActivity.class)
                .putExtra("launch_chorus_userinfo", user);
        ActivityController<LaunchChorusActivity> controller = Robolectric.buildActivity(LaunchChorusActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Reads from the row-th child view, so it sees only rows that are currently laid out.
     */
    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.song_friends_name)).getText().toString();
    }

    @Test
    public void theUsersChorusWorksAreListedNewestFirstAndTappingOneOpensItsSong() throws Exception {
        LaunchChorusActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.launch_chorus_recycler_view);
        assertTrue(Waits.until(() -> list.getChildCount() == 2));
        // Duet (first + 2) precedes Moon River (first): the higher sid comes first.
        assertEquals("Duet", name(list, 0));
        assertEquals("Moon River", name(list, 1));

        // Tapping the second row must start FriendsSongActivity with extra_position 1, the tapped
        // row's index.
        list.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.quavovo.hsing.ui.songfriends.FriendsSongActivity", started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("extra_position", -1));
    }

    @Test
    public void scrolledToItsEndTheListBringsTheNextWorksOnce() throws Exception {
        for (int i = 3; i < 26; i++) {
            // Adds sids first + 3 through first + 25, 23 more chorus works, which with Duet and
            // Moon River makes 25; the first page holds 20.
            backend.list("works").add(new JSONObject().put("sid", first + i).put("uid", me.uid).put("song_name", "Song " + i).put("chorus", true));
        }
        RecyclerView list = open().findViewById(R.id.launch_chorus_recycler_view);
        assertTrue(Waits.until(() -> list.getAdapter().getItemCount() == 20));

        // Scrolled to its end, the list is drawn again before the next page comes.
        ListEnds.drawnTwiceAt(list, 19);

        // The five oldest chorus works follow, once each.
        assertTrue(Waits.until(() -> list.getAdapter().getItemCount() >= 25 && Waits.callsRunning() == 0));
        // A final idle runs any work still posted, and the exact count of 25 shows the next page
        // was added once and not twice.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void theOwnerDeletesAWorkAfterConfirmingAndItLeavesTheServerAndTheList() throws Exception {
        LaunchChorusActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.launch_chorus_recycler_view);
        // The screen tells the remaining count only once it knows the count (its own request).
        assertTrue(Waits.until(() -> list.getChildCount() == 2 && Waits.callsRunning() == 0));

        // Row 0 is Duet. Its delete button opens a confirmation dialog, and the delete waits for
        // the yes button.
        list.getChildAt(0).findViewById(R.id.song_friends_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The yes button is found by the text of R.string.yes among the dialog's views.
        button(dialog.getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(R.string.yes)).performClick();

        assertTrue(Waits.until(() -> list.getChildCount() == 1));
        assertEquals("Moon River", name(list, 0));
        // Iterates over a copy of the backend list rather than the shared list itself.
        List<Object> works = new ArrayList<>(backend.list("works"));
        for (Object work : works) {
            assertTrue(((JSONObject) work).optInt("sid") != first + 2);
        }
        // The user's works page is told the chorus count that remains (two on the server, one deleted).
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast must be UserWorksFragment.A with chorusCount "1": two chorus works
        // were listed and one was deleted.
        Intent count = sent.get(sent.size() - 1);
        assertEquals(UserWorksFragment.A, count.getAction());
        assertEquals("1", count.getStringExtra("chorusCount"));
    }

    @Test
    public void deletingAChorusWithGiftsLeftWarnsOfTheGiftFirst() throws Exception {
        // Duet, the chorus this user started, still holds gifts for its singers.
        synchronized (backend.list("works")) {
            // The loop holds the list's monitor, which excludes only code that also synchronizes
            // on this list.
            for (Object work : backend.list("works")) {
                if (((JSONObject) work).optInt("sid") == first + 2) {
                    ((JSONObject) work).put("gp_info", new JSONObject().put("gp_remain_num", 5).put("gp_divide_num", 2));
                }
            }
        }
        LaunchChorusActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.launch_chorus_recycler_view);
        assertTrue(Waits.until(() -> list.getChildCount() == 2));

        list.getChildAt(0).findViewById(R.id.song_friends_delete).performClick();

        assertTrue(ShownTexts.inLatestDialog("This chorus still holds gifts for its singers. Delete it anyway?"));
        // "Let me think" is clicked to back out of the gift warning, leaving both rows for the
        // next click.
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Let me think").performClick();

        // Moon River holds no gifts: its dialog asks plainly and tells what is lost.
        list.getChildAt(1).findViewById(R.id.song_friends_delete).performClick();
        assertTrue(ShownTexts.inLatestDialog("Delete this?"));
        assertTrue(ShownTexts.inLatestDialog("Its likes and comments will be lost."));
    }

    @Test
    public void aUserWithoutChorusWorksGetsTheNoWorksText() throws Exception {
        // Only me is replaced: the app's uid and token still belong to the setUp account, while
        // open() asks for the works of this new account, which has none.
        me = backend.register("+886-976" + Numbers.unique(), "pw");
        LaunchChorusActivity activity = open();
        View noData = activity.findViewById(R.id.launch_no_data_view);

        assertTrue(Waits.until(() -> noData.getVisibility() == View.VISIBLE
                && ShownTexts.in(noData, activity.getString(R.string.no_works))));
    }

    @Test
    public void aChorusRowShowsItsWorksCommentCount() throws Exception {
        // Two comments on Moon River, one a reply.
        backend.list("song_comments").add(new JSONObject().put("id", first).put("sid", first).put("uid", me.uid).put("content", "Nice").put("root", 0));
        backend.list("song_comments").add(new JSONObject().put("id", first + 1).put("sid", first).put("uid", me.uid).put("content", "Thanks").put("root", first));

        RecyclerView list = open().findViewById(R.id.launch_chorus_recycler_view);

        // Row 1 is Moon River, and its count must read "2": the top-level comment plus the reply.
        assertTrue(Waits.until(() -> list.getChildCount() == 2
                && "2".contentEquals(((TextView) list.getChildAt(1).findViewById(R.id.song_friends_item_comment)).getText())));
    }

    /**
     * Depth-first search from view for a Button whose text equals text; it returns the first match
     * in child order, or null when there is none.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
