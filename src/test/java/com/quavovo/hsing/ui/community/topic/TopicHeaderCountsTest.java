package com.quavovo.hsing.ui.community.topic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.TopicActivity;
import com.quavovo.hsing.activity.Waits;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.util.NavUIHelper;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** A topic page's header counts the plays of the topic's works and the moments that name it. */
@RunWith(RobolectricTestRunner.class)
public class TopicHeaderCountsTest {
    private ActivityController<TopicActivity> screen;

    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    @Test
    public void theHeaderCountsPlaysAndPosts() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account singer = backend.register("+886-967" + System.nanoTime() % 1000000, "pw");
        HSingApplication.getInstance().uid = singer.uid;
        HSingApplication.getInstance().token = backend.openSession(singer);
        int id = 9000 + backend.list("topics").size();
        String topic = "Autumn" + id;
        backend.list("topics").add(new JSONObject().put("id", id).put("topic", topic).put("topicDesc", "Falling leaves"));
        int work = (int) (System.nanoTime() % 100000) * 10 + 6300000;
        backend.list("works").add(new JSONObject().put("id", work).put("uid", singer.uid).put("song_name", "Leaves").put("topics", "#" + topic + "#"));
        // The work was played three times; two moments name the topic, one another topic.
        for (int i = 0; i < 3; i++) {
            backend.list("play_durations:" + work).add(30);
        }
        backend.list("moments").add(new JSONObject().put("uid", singer.uid).put("content", "Red").put("topics", "#" + topic + "#"));
        backend.list("moments").add(new JSONObject().put("uid", singer.uid).put("content", "Gold").put("topics", "#Rain#" + topic + "#"));
        backend.list("moments").add(new JSONObject().put("uid", singer.uid).put("content", "Snow").put("topics", "#Winter#"));

        NavUIHelper.Companion.openTopicPage(topic);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(TopicActivity.class, intent).setup();
        View page = screen.get().findViewById(R.id.frame_layout);

        assertTrue(Waits.until(() -> "3 plays".contentEquals(((TextView) page.findViewById(R.id.listenAmount)).getText())
                && "2 posts".contentEquals(((TextView) page.findViewById(R.id.feedAmount)).getText())));
    }
}
