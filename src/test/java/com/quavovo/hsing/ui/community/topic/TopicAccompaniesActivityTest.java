/*
 * Tests for the topic accompaniment list, run under Robolectric against the in-process backend
 * that ApiServer starts. setUp registers an account and stores its uid and session token on the
 * application instance, so requests from the screen carry that session. Each test puts songs into
 * the backend's "songs" list, opens the screen through NavUIHelper as the app would, and polls
 * with until() while callbacks post results to the main looper. The tests then check which of the
 * list and the empty view is shown, the row count, and how paging behaves.
 */
package com.quavovo.hsing.ui.community.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.ListEnds;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.TapTargets;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.TopicModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.util.NavUIHelper;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** The accompaniments of a topic, listed from the server's songs that name the topic. */
@RunWith(RobolectricTestRunner.class)
public class TopicAccompaniesActivityTest {
    /**
     * Topic id that the first test's matching songs carry; songs tagged only with TOPIC + 1 must
     * not be listed.
     */
    private static final int TOPIC = 4242;

    @Before
    public void setUp() throws Exception {
        // The app has started normally (StartActivity), so screens open instead of restarting it.
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account account = backend.register("+886-977" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = account.uid;
        HSingApplication.getInstance().token = backend.openSession(account);
    }

    /**
     * Runs posted main-thread work before each check, so responses that arrive on other threads
     * reach the views. It makes at most 250 rounds with 20 ms sleeps, about five seconds, and
     * returns false rather than hanging, so the assertTrue around it fails.
     */
    private static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Opens the screen through NavUIHelper rather than building an Intent here, so the extras come
     * from the app's own opener.
     */
    private static TopicAccompaniesActivity open() {
        TopicModel topic = new TopicModel();
        topic.setId(TOPIC);
        topic.setTopic("Summer");
        NavUIHelper.openTopicAccompanies(topic);
        // Takes the intent the opener just started off Robolectric's queue; setup() then runs
        // create, start, resume and the visible step.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(TopicAccompaniesActivity.class, intent).setup().get();
    }

    @Test
    public void theSongsOfTheTopicAreListed() throws Exception {
        java.util.List<Object> songs = ApiServer.start().backend().list("songs");
        songs.add(new JSONObject().put("song_id", 71).put("song_name", "Summer Wind").put("singer", "Frank").put("topic_ids", new JSONArray().put(TOPIC)));
        songs.add(new JSONObject().put("song_id", 72).put("song_name", "Winter Song").put("singer", "Sara").put("topic_ids", new JSONArray().put(TOPIC + 1)));
        songs.add(new JSONObject().put("song_id", 73).put("song_name", "Summertime").put("singer", "Ella").put("topic_ids", new JSONArray().put(TOPIC + 1).put(TOPIC)));

        TopicAccompaniesActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Songs 71 and 73 match: 73 names TOPIC as its second id, while 72 names only TOPIC + 1.
        // That gives exactly two rows.
        assertTrue(until(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 2));
        assertEquals(View.GONE, activity.findViewById(R.id.mNoDataView2).getVisibility());
        assertTrue(com.quavovo.hsing.activity.ShownTexts.find(activity.getWindow().getDecorView(), "Topic playlist") != null);
    }

    @Test
    public void aCallTheServerRefusesLeavesTheEmptyView() throws Exception {
        // A token that openSession never issued, so the server turns the request down.
        HSingApplication.getInstance().token = "expired";
        TopicAccompaniesActivity activity = open();
        View empty = activity.findViewById(R.id.mNoDataView2);
        assertTrue(until(() -> empty.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, activity.findViewById(R.id.mRecyclerView).getVisibility());
    }

    @Test
    public void withTheEmptyViewShownTheBackArrowStillTakesATap() throws Exception {
        HSingApplication.getInstance().token = "expired";
        TopicAccompaniesActivity activity = open();
        assertTrue(until(() -> activity.findViewById(R.id.mNoDataView2).getVisibility() == View.VISIBLE));
        android.view.ViewGroup toolbar = activity.findViewById(R.id.real_tool_bar);
        View back = null;
        // Keeps the last ImageButton child of the toolbar, which is taken as the back arrow.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                back = toolbar.getChildAt(i);
            }
        }

        // Dispatches a touch at the arrow's centre through the whole window. If the empty view lay
        // over the arrow, it would take the tap and the activity would not finish.
        TapTargets.touchCentre((android.view.ViewGroup) activity.getWindow().getDecorView(), back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnTheScreenTheListStillGetsItsNextPage() throws Exception {
        // A fresh topic id taken from nanoTime, so songs that earlier tests added under TOPIC are
        // not counted here.
        int id = TOPIC + 1 + (int) (System.nanoTime() % 100000);
        java.util.List<Object> songs = ApiServer.start().backend().list("songs");
        // Twenty-five songs give a first page of 20 and a second page of the last 5.
        for (int i = 0; i < 25; i++) {
            songs.add(new JSONObject().put("song_id", 7400 + i).put("song_name", "Tune " + i).put("singer", "Ann").put("topic_ids", new JSONArray().put(id)));
        }
        TopicModel topic = new TopicModel();
        topic.setId(id);
        topic.setTopic("Autumn");
        NavUIHelper.openTopicAccompanies(topic);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<TopicAccompaniesActivity> controller = Robolectric.buildActivity(TopicAccompaniesActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.mRecyclerView);
        assertTrue(until(() -> list.getAdapter().getItemCount() == 20));
        // The list is drawn again before the next page comes: its last row is bound once more.
        ListEnds.drawnTwiceAt(list, 19);
        // Waits for at least 25 rows with no calls still running, then idles once more before the
        // exact check. A repeated page would therefore show up as more than 25.
        assertTrue(until(() -> list.getAdapter().getItemCount() >= 25 && Waits.callsRunning() == 0));
        ShadowLooper.idleMainLooper();
        assertEquals(25, list.getAdapter().getItemCount());

        // Away and back: the list begins again from its first page, and its end brings the rest again.
        controller.pause().stop().restart().resume();
        assertTrue(until(() -> list.getAdapter().getItemCount() == 20));
        // Row 19 is the last row of the reloaded first page; reaching it asks for the remaining
        // five.
        list.scrollToPosition(19);
        assertTrue(until(() -> list.getAdapter().getItemCount() == 25));
        // This test builds its own controller, so it takes the activity down itself.
        controller.pause().stop().destroy();
    }
}
