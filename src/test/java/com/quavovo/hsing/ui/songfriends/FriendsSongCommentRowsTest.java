/*
 * Robolectric tests of the comment list on FriendsSongActivity's work page, run against the
 * backend from ApiServer.start(). setUp registers and signs in an account and picks a sid. open()
 * stores a work and its comments in the backend's "works" and "song_comments" lists, launches the
 * page on that sid and waits for the last comment to show; the other tests build the page the same
 * way with their own data. rowShowing lays the list out at a fixed size and finds the row that
 * shows a given text, which the tests then tap or inspect. One test swaps the server's
 * "Harmony.getList" route for a delayed one and puts the original back in a finally block.
 */
package com.quavovo.hsing.ui.songfriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.UserSpaceActivity;
import com.quavovo.hsing.activity.Waits;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import hsingserver.ApiServer;
import hsingserver.Backend;

/**
 * The rows of a work page's comment list after they change: the "more replies" row tapped shows
 * the further replies and keeps the comments after them; after a reply is deleted, the avatar of a
 * later comment opens that comment's sender; an empty list loads again when its empty view is tapped;
 * the singer's comment is labelled the anchor's, the viewer's own "me".
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsSongCommentRowsTest {
    private Backend backend;
    private Backend.Account me;
    /**
     * One sid per test; it names the work and is the base of its comments' ids.
     */
    private int sid;
    private ActivityController<FriendsSongActivity> controller;

    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        Online.set();
        backend = ApiServer.start().backend();
        me = backend.register("+886-975" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // A remainder of 1234 gives 12340 + 3700000 = 3712340. For non-negative remainders sids
        // run from 3700000 to 4699990, and they always end in 0.
        sid = (int) (System.nanoTime() % 100000) * 10 + 3700000;
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The work (by singer) with its comments, each by the uid given, a reply when root > 0 (an index); opened, its list. */
    private RecyclerView open(int singer, String[] texts, int[] uids, int[] roots) throws Exception {
        // The work is owned by the given singer, who need not be the signed-in viewer.
        backend.list("works").add(new JSONObject().put("sid", sid).put("uid", singer).put("song_name", "Moon River"));
        for (int i = 0; i < texts.length; i++) {
            // Comment i gets id sid*10+i. A root of -1 stores 0, a top-level comment; any other
            // root r stores the id of comment r. With sid 3712340, a reply to index 0 gets root
            // 37123400, the first comment's id. The largest id used, 46999907, still fits in an
            // int.
            backend.list("song_comments").add(new JSONObject().put("id", sid * 10 + i).put("sid", sid).put("uid", uids[i])
                    .put("content", texts[i]).put("root", roots[i] < 0 ? 0 : sid * 10 + roots[i]));
        }
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(sid);
        Intent intent = new Intent(HSingApplication.getContext(), FriendsSongActivity.class)
                .putExtra("extra_ids", ids).putExtra("extra_position", 0);
        controller = Robolectric.buildActivity(FriendsSongActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.comment_list);
        // The list counts as ready only when the last text is on screen and Waits.callsRunning()
        // is zero, so every test starts on a fully loaded list.
        assertTrue(Waits.until(() -> rowShowing(list, texts[texts.length - 1]) != null && Waits.callsRunning() == 0));
        return list;
    }

    @Test
    public void theMoreRepliesRowShowsTheRestAndTheCommentsAfterStay() throws Exception {
        // One comment with four replies (a page brings two), then three more comments.
        String[] texts = {"Root", "Reply 1", "Reply 2", "Reply 3", "Reply 4", "Second", "Third", "Fourth"};
        int u = me.uid;
        // Index 0 is a top-level comment answered by indexes 1 to 4; the last three are top-level
        // comments, and the viewer wrote all eight.
        RecyclerView list = open(u, texts, new int[]{u, u, u, u, u, u, u, u}, new int[]{-1, 0, 0, 0, 0, -1, -1, -1});
        // A one-element array holds the found row, because the lambda can only read effectively
        // final locals.
        View[] tip = new View[1];
        String more = HSingApplication.getContext().getString(R.string.show_more_replies_more);
        assertTrue(Waits.until(() -> (tip[0] = rowShowing(list, more)) != null));

        tip[0].performClick();
        assertTrue(Waits.until(() -> rowShowing(list, "Reply 4") != null));
        // Each of the eight texts must still be in some row, so the comments after the replies are
        // not lost when the replies are inserted.
        for (String text : texts) {
            assertNotNull(text, rowShowing(list, text));
        }
        // The list must also hold exactly eight children, one per text.
        assertEquals(texts.length, list.getChildCount());
    }

    @Test
    public void afterAReplyIsDeletedALaterAvatarOpensItsOwnSender() throws Exception {
        Backend.Account singer = backend.register("+886-974" + Numbers.unique(), "pw");
        Backend.Account second = backend.register("+886-973" + Numbers.unique(), "pw");
        Backend.Account third = backend.register("+886-972" + Numbers.unique(), "pw");
        String[] texts = {"First", "My reply", "Second", "Third"};
        // "My reply", by the viewer, answers "First"; "Second" and "Third" are top-level comments
        // by two other accounts.
        RecyclerView list = open(singer.uid, texts, new int[]{singer.uid, me.uid, second.uid, third.uid}, new int[]{-1, 0, -1, -1});

        rowShowing(list, "My reply").performLongClick();
        ListView menu = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        int i = 0;
        // Scans the long-press menu's items for the delete string, so the test does not rely on
        // the item's position.
        while (!HSingApplication.getContext().getString(R.string.delete).equals(String.valueOf(menu.getAdapter().getItem(i)))) {
            i++;
        }
        menu.performItemClick(null, i, menu.getAdapter().getItemId(i));
        // Choosing delete opens a confirmation dialog, and the test taps its yes text.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ShownTexts.find(confirm.getWindow().getDecorView(), HSingApplication.getContext().getString(R.string.yes)).performClick();
        assertTrue(Waits.until(() -> rowShowing(list, "My reply") == null));
        // Clears the intents started so far, so the next one read is the avatar tap's.
        shadowOf(HSingApplication.getInstance()).clearNextStartedActivities();

        // The avatar tapped belongs to a row after the deleted one; the UserSpaceActivity intent
        // must carry third's uid, not that of a neighbouring row.
        rowShowing(list, "Third").findViewById(R.id.friends_song_comment_head).performClick();
        Intent opened = shadowOf(HSingApplication.getInstance()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(UserSpaceActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(third.uid, opened.getIntExtra("uid", 0));
    }

    @Test
    public void tappingTheEmptyCommentListLoadsItAgain() throws Exception {
        Backend.Account singer = backend.register("+886-984" + Numbers.unique(), "pw");
        backend.list("works").add(new JSONObject().put("sid", sid).put("uid", singer.uid).put("song_name", "Moon River")
                .put("create_at", System.currentTimeMillis()));
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(sid);
        controller = Robolectric.buildActivity(FriendsSongActivity.class, new Intent(HSingApplication.getContext(), FriendsSongActivity.class)
                .putExtra("extra_ids", ids).putExtra("extra_position", 0)).setup();
        FriendsSongActivity activity = controller.get();
        View empty = activity.findViewById(R.id.empty_view);
        // A ViewModelProvider on the activity returns the FriendSongViewModel stored for that
        // activity, so the test reads the comment list the page holds.
        FriendSongViewModel model = new ViewModelProvider(activity).get(FriendSongViewModel.class);
        // The work is playing and its comments came back empty.
        assertTrue(Waits.until(() -> empty.getVisibility() == View.VISIBLE && model.getCommentList().getValue() != null
                && "Moon River".contentEquals(String.valueOf(activity.getToolbar().getTitle())) && Waits.callsRunning() == 0));

        // The comment is added only after the empty load, so only a reload can bring it in.
        backend.list("song_comments").add(new JSONObject().put("id", sid).put("sid", sid).put("uid", singer.uid)
                .put("content", "Thanks for listening").put("root", 0));
        activity.findViewById(R.id.no_data_root_layout).performClick();

        // Success means the model's list is non-empty and the empty view has gone.
        assertTrue(Waits.until(() -> model.getCommentList().getValue() != null && !model.getCommentList().getValue().isEmpty()
                && empty.getVisibility() == View.GONE));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aHarmonyListAnsweringAfterTheCommentsLeavesThemShown() throws Exception {
        // The work's harmony list (none) answers only after its comments are on screen.
        ApiServer server = ApiServer.start();
        // Keeps the route's current handler, so the wrapper can delegate to it and the finally
        // block can restore it.
        ApiServer.Handler harmonies = Waits.routeOf("Harmony.getList");
        CountDownLatch late = new CountDownLatch(1);
        // The replacement blocks for up to ten seconds on the latch and then answers as the kept
        // handler would; an interrupt is rethrown as an IllegalStateException.
        server.route("Harmony.getList", request -> {
            try {
                late.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return harmonies.handle(request);
        });
        try {
            backend.list("works").add(new JSONObject().put("sid", sid).put("uid", me.uid).put("song_name", "Moon River"));
            backend.list("song_comments").add(new JSONObject().put("id", sid).put("sid", sid).put("uid", me.uid)
                    .put("content", "Nice song").put("root", 0));
            ArrayList<Integer> ids = new ArrayList<>();
            ids.add(sid);
            controller = Robolectric.buildActivity(FriendsSongActivity.class, new Intent(HSingApplication.getContext(), FriendsSongActivity.class)
                    .putExtra("extra_ids", ids).putExtra("extra_position", 0)).setup();
            View empty = controller.get().findViewById(R.id.empty_view);
            RecyclerView list = controller.get().findViewById(R.id.comment_list);
            // The comments must be shown, and the empty view gone, while the harmony answer is
            // still held back.
            assertTrue(Waits.until(() -> rowShowing(list, "Nice song") != null && empty.getVisibility() == View.GONE));

            // Releases the held harmony answer.
            late.countDown();

            // Once every call has finished and the looper is idle, the empty view must still be
            // GONE: the late, empty harmony answer must not bring it back.
            assertTrue(Waits.until(() -> Waits.callsRunning() == 0));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, empty.getVisibility());
        } finally {
            // Counting down again does nothing once the count is zero. It also frees the handler
            // when a test fails before the earlier release, so the handler does not wait out its
            // ten seconds. The original route is then restored for later tests.
            late.countDown();
            server.route("Harmony.getList", harmonies);
        }
    }

    @Test
    public void theSingersCommentIsLabelledTheAnchorsAndTheViewersOwnMe() throws Exception {
        Backend.Account singer = backend.register("+886-985" + Numbers.unique(), "pw");
        // Two top-level comments, one by the singer and one by the viewer.
        RecyclerView list = open(singer.uid, new String[]{"By the singer", "By me"}, new int[]{singer.uid, me.uid}, new int[]{-1, -1});

        View singers = rowShowing(list, "By the singer");
        // The singer's row must show the harmony_anchor label and not me; the viewer's own row
        // must show me.
        assertNotNull(ShownTexts.find(singers, HSingApplication.getContext().getString(R.string.harmony_anchor)));
        assertEquals(null, ShownTexts.find(singers, HSingApplication.getContext().getString(R.string.me)));
        assertNotNull(ShownTexts.find(rowShowing(list, "By me"), HSingApplication.getContext().getString(R.string.me)));
    }

    /**
     * Measures and lays the list out at exactly 1080×4000 px, so it lays out rows for its current
     * data before the scan. It returns the first child whose views show the text, or null. Only
     * rows that fit in those 4000 px are children, so a text further down counts as not showing.
     */
    private static View rowShowing(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ShownTexts.find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
