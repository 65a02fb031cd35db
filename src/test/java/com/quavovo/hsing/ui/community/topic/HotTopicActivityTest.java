/*
 * Tests the hot topic screen against the local API server. setUp signs in a new account and resets
 * the server's topics to Rainy (id 1) and Sunny (id 2). It then adds three works that name Sunny,
 * one of which also names Rainy, so Sunny counts 3 and Rainy 1. Each test builds the screen, which
 * loads asynchronously, and then waits, idling the main looper, until the adapter or the list's
 * children reach the expected state. The tests cover the order by hotness, the tap that opens a
 * topic's page, the next page at the list's end and the empty view.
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
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.activity.TopicActivity;
import com.quavovo.hsing.ui.community.model.TopicDetail;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import adapters.TopicAdapter;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** The hot topic list: the server's topics, hottest first (most published works naming them). */
@RunWith(RobolectricTestRunner.class)
public class HotTopicActivityTest {

    @Before
    public void setUp() throws Exception {
        // The app has started normally (StartActivity), so screens open instead of restarting it.
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account account = backend.register("+886-999" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = account.uid;
        HSingApplication.getInstance().token = backend.openSession(account);
        List<Object> topics = backend.list("topics");
        // Only the topics are cleared; works are appended on every setUp, but each adds three to
        // Sunny's count and one to Rainy's, so Sunny stays hotter.
        topics.clear();
        topics.add(new JSONObject().put("id", 1).put("topic", "Rainy"));
        topics.add(new JSONObject().put("id", 2).put("topic", "Sunny"));
        backend.list("works").add(new JSONObject().put("uid", account.uid).put("topics", "#Sunny#"));
        backend.list("works").add(new JSONObject().put("uid", account.uid).put("topics", "#Sunny#Rainy#"));
        backend.list("works").add(new JSONObject().put("uid", account.uid).put("topics", "#Sunny#"));
    }

    @Test
    public void startListsTheTopicsHottestFirst() throws Exception {
        HotTopicActivity.Companion.start();
        // start() fires from the application, so the intent is taken from the application's
        // started-activity queue.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HotTopicActivity activity = Robolectric.buildActivity(HotTopicActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Up to 250 polls 20 ms apart, about 5 s, until both topics are in the adapter; the
        // assertions below fail if they never arrive.
        for (int i = 0; i < 250 && list.getAdapter().getItemCount() < 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        TopicAdapter adapter = (TopicAdapter) list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        TopicDetail first = adapter.getItem(0);
        assertEquals("Sunny", first.getTopic());
        // The comparison is strict: Sunny's count is three times Rainy's, never equal to it.
        assertTrue(first.getHotNum() > adapter.getItem(1).getHotNum());
        assertEquals(View.GONE, activity.findViewById(R.id.noDataView).getVisibility());
    }

    @Test
    public void aTappedTopicOpensItsPage() throws Exception {
        HotTopicActivity activity = Robolectric.buildActivity(HotTopicActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits on laid-out children rather than adapter items, since the click needs a row view.
        for (int i = 0; i < 250 && list.getChildCount() < 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), opened.getComponent().getClassName());
        // The extra carries the topic's name, not its id of 2.
        assertEquals("Sunny", opened.getStringExtra("tag_id"));
    }

    @Test
    public void theListsEndBringsTheNextTopicsOnce() throws Exception {
        // Topics 3 to 25 make 25 in all; the wait for exactly 20 shows that a page holds 20,
        // leaving five for the next.
        List<Object> topics = ApiServer.start().backend().list("topics");
        for (int i = 3; i <= 25; i++) {
            topics.add(new JSONObject().put("id", i).put("topic", "Topic " + i));
        }
        HotTopicActivity activity = Robolectric.buildActivity(HotTopicActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(Waits.until(() -> list.getAdapter().getItemCount() == 20));

        // Scrolled to its end, the list is drawn again before the next page comes.
        ListEnds.drawnTwiceAt(list, 19);

        // The last five topics follow, once each.
        assertTrue(Waits.until(() -> list.getAdapter().getItemCount() >= 25 && Waits.callsRunning() == 0));
        ShadowLooper.idleMainLooper();
        // Exactly 25 once the calls settle shows that the two draws at the end fetched the next
        // page only once; a second fetch of the same five would give 30.
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void withNoTopicsTheEmptyViewShows() throws Exception {
        // The topics are cleared before the screen is built, so its first load finds none.
        ApiServer.start().backend().list("topics").clear();
        HotTopicActivity activity = Robolectric.buildActivity(HotTopicActivity.class).setup().get();
        View empty = activity.findViewById(R.id.noDataView);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The loop stops only when the adapter is empty and the empty view is shown at the same
        // time.
        for (int i = 0; i < 250 && !(list.getAdapter().getItemCount() == 0 && empty.getVisibility() == View.VISIBLE); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
