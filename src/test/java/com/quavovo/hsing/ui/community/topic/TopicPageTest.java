package com.quavovo.hsing.ui.community.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.TopicActivity;
import com.quavovo.hsing.activity.Waits;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.util.NavUIHelper;
import hsingserver.ApiServer;
import hsingserver.Backend;
import topic.TopicWorksAdapter;

/**
 * A topic page: its header counts the plays of the topic's works and the moments that name it; it lists
 * its works in the order its sort asks for: the most liked first, or the newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicPageTest {
    private String topic;
    private Backend backend;
    private int work;
    private ActivityController<TopicActivity> page;

    @Before
    public void setUp() throws Exception {
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        Backend.Account singer = backend.register("+886-967" + System.nanoTime() % 1000000, "pw");
        HSingApplication.getInstance().uid = singer.uid;
        HSingApplication.getInstance().token = backend.openSession(singer);
        int id = 8000 + backend.list("topics").size();
        topic = "Rain" + id;
        backend.list("topics").add(new JSONObject().put("id", id).put("topic", topic).put("topicDesc", "Wet songs"));
        // Two works, the second one published later.
        work = (int) (System.nanoTime() % 100000) * 10 + 6300000;
        for (int i = 0; i < 2; i++) {
            backend.list("works").add(new JSONObject().put("id", work + i).put("uid", singer.uid)
                    .put("song_name", "Drop " + i).put("topics", "#" + topic + "#"));
        }
    }

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
    }

    private TopicHomeFragment openTopicPage() throws Exception {
        NavUIHelper.Companion.openTopicPage(topic);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        page = Robolectric.buildActivity(TopicActivity.class, intent).setup();
        TopicHomeFragment home = (TopicHomeFragment) page.get().getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        assertTrue(Waits.until(() -> {
            RecyclerView list = home.requireView().findViewById(R.id.fragment_rv);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= 2;
        }));
        return home;
    }

    private static TopicWorksAdapter works(TopicHomeFragment home) {
        return (TopicWorksAdapter) ((RecyclerView) home.requireView().findViewById(R.id.fragment_rv)).getAdapter();
    }

    @Test
    public void theHeaderCountsPlaysAndPosts() throws Exception {
        // A work was played three times; two moments name the topic, one another topic.
        for (int i = 0; i < 3; i++) {
            backend.list("play_durations:" + work).add(30);
        }
        int uid = HSingApplication.getInstance().uid;
        backend.list("moments").add(new JSONObject().put("uid", uid).put("content", "Red").put("topics", "#" + topic + "#"));
        backend.list("moments").add(new JSONObject().put("uid", uid).put("content", "Gold").put("topics", "#Autumn#" + topic + "#"));
        backend.list("moments").add(new JSONObject().put("uid", uid).put("content", "Snow").put("topics", "#Winter#"));

        View header = openTopicPage().requireView();

        assertTrue(Waits.until(() -> "3 plays".contentEquals(((TextView) header.findViewById(R.id.listenAmount)).getText())
                && "2 posts".contentEquals(((TextView) header.findViewById(R.id.feedAmount)).getText())));
    }

    @Test
    public void aTopicsPlaylistOpensItsAccompaniments() throws Exception {
        for (Object o : backend.list("topics")) {
            if (topic.equals(((JSONObject) o).optString("topic"))) {
                ((JSONObject) o).put("playListTitle", "Songs for rain");
            }
        }
        View header = openTopicPage().requireView();
        assertTrue(Waits.until(() -> header.findViewById(R.id.singerPlaylist).isShown()));

        header.findViewById(R.id.singerPlaylist).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicAccompaniesActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void theNewestOrderListsTheLaterWorkFirst() throws Exception {
        TopicHomeFragment home = openTopicPage();

        ((TextView) home.requireView().findViewById(R.id.tvSelected)).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_new).performClick();
        assertTrue(Waits.until(() -> works(home).getItem(0).mSong.SongId == work + 1));

        assertEquals(work + 1, works(home).getItem(0).mSong.SongId);
        assertEquals(work, works(home).getItem(1).mSong.SongId);
    }

    @Test
    public void theHottestOrderListsTheMostLikedWorkFirst() throws Exception {
        backend.list("song_likes:" + (work + 1)).add(HSingApplication.getInstance().uid);

        TopicHomeFragment home = openTopicPage();

        assertEquals(work + 1, works(home).getItem(0).mSong.SongId);
        assertEquals(work, works(home).getItem(1).mSong.SongId);
    }
}
