/*
 * Runs TopicViewModel against a backend started in-process: setUp signs in a new singer and adds a
 * topic plus two of the singer's works, only one tagged with that topic. The first test asks for
 * the topic's first page of works and the second for details of a topic id never added. Each test
 * reads the result from the view model's LiveData through await.
 */
package topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.ui.community.model.TopicWorkResp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import binding.RequestResult;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** A topic's page: its works with their singers, from the server, and the server's refusal of an unknown topic. */
@RunWith(RobolectricTestRunner.class)
public class TopicViewModelTest {
    private Backend.Account singer;
    private int topicId;

    @Before
    public void setUp() throws Exception {
        Backend backend = ApiServer.start().backend();
        singer = backend.register("+886-977" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = singer.uid;
        HSingApplication.getInstance().token = backend.openSession(singer);
        // The server's lists outlive a test: each test has a topic of its own.
        topicId = 7000 + backend.list("topics").size();
        String topic = "Winter" + topicId;
        backend.list("topics").add(new JSONObject().put("id", topicId).put("topic", topic));
        // The topics field wraps the name in #. Only this work carries this topic, and 502's
        // "#Other#" keeps that work off the page, so the list has one item.
        backend.list("works").add(new JSONObject().put("id", 501).put("uid", singer.uid).put("song_id", 9)
                .put("song_name", "Snow").put("topics", "#" + topic + "#"));
        backend.list("works").add(new JSONObject().put("id", 502).put("uid", singer.uid).put("song_id", 10)
                .put("song_name", "Rain").put("topics", "#Other#"));
    }

    /**
     * Idling the main looper lets work queued on it run, such as delivering LiveData values. It
     * polls up to 250 times, 20 ms apart (about 5 s), and returns null when no value came.
     */
    private static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 250 && data.getValue() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return data.getValue();
    }

    @Test
    public void theFirstPageOfATopicListsItsWorksWithTheirSingers() throws Exception {
        TopicViewModel vm = new TopicViewModel();
        vm.getTopicWorksListPage(topicId, null, 0, 1, 1);

        RequestResult<TopicWorkResp> result = await(vm.getTopicWorksLiveData());
        assertTrue(result.isSuccess());
        assertTrue(result.isRefresh());
        // Only work 501 matches the topic, so the first page has one work.
        assertEquals(1, result.getData().getList().size());
        SongFriendsCircleItem work = result.getData().getList().get(0);
        assertEquals("Snow", work.mSong.SongName);
        // The work carries its singer's user info, matched against the registered account's
        // nickname.
        assertEquals(singer.nickname, work.mUserInfo.nick);
        // The only page: no more follow.
        assertFalse(result.getData().getPageInfo().getHasMore());
    }

    @Test
    public void anUnknownTopicIsRefusedWithTheServersMessage() throws Exception {
        TopicViewModel vm = new TopicViewModel();
        // 987654 is never added to the topics list, so the server refuses it.
        vm.getTopicDetails(987654, null);

        RequestResult<?> result = await(vm.getTopicLiveData());
        assertTrue(result.isError());
        // The error text is the server's own message, passed through unchanged.
        assertEquals("no such topic", result.getErrorMessage());
    }
}
