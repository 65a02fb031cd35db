/*
 * Runs FollowedNewsMainViewModel against a local ApiServer. It checks whether any followed user
 * has posted works, which live rooms are recommended, and that a refused session ends in a failed
 * result or a finished loading state. Each test starts a fresh server, signs an account in through
 * the application singleton, seeds the backend's lists directly, then calls the model and waits on
 * the LiveData it fills. The generic await idles the main looper between 10 ms sleeps, up to 500
 * times, and asserts that a value arrived.
 */
package app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import binding.RequestResult;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.CommRecomLive;

import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.LiveRooms;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The followed-news page: whether the followed users have posted, and the live rooms it recommends. */
@RunWith(RobolectricTestRunner.class)
public class FollowedNewsMainViewModelTest {

    private static <T> T await(MutableLiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 500 && data.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", data.getValue() != null);
        return data.getValue();
    }

    /**
     * Registers an account and makes it the signed-in user by storing its uid and a freshly opened
     * session token on the application singleton.
     */
    private static Backend.Account signIn(Backend backend, String number) {
        Backend.Account account = backend.register(number, "pw");
        HSingApplication.getInstance().uid = account.uid;
        HSingApplication.getInstance().token = backend.openSession(account);
        return account;
    }

    @Test
    public void aWorkOfAFollowedUserMakesTheFeedNotEmptyAndTheLiveRoomsAreRecommended() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account singer = backend.register("13800000302", "pw");
        Backend.Account me = signIn(backend, "13800000301");
        // Seeds the follow list and one work owned by the singer straight into the backend, so the
        // feed check sees one followed user with one post.
        backend.list("follows:" + me.uid).add(singer.uid);
        backend.list("works").add(new JSONObject().put("id", 301).put("uid", singer.uid));
        // Opens a live room for the singer, which the recommended list is then expected to return
        // first with this title.
        LiveRooms.get().createLive(singer.uid, "Evening songs", "", 0, "", System.currentTimeMillis());
        FollowedNewsMainViewModel model = new FollowedNewsMainViewModel();

        model.focusHaveData(true);
        RequestResult<Boolean> result = await(model.getFocusResult());
        assertTrue(result.isSuccess());
        assertEquals(Boolean.TRUE, result.getData());
        // Idle once more so a loading-state update queued after the result is applied before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(model.getLoadingState().getValue().isLoading());

        model.getCommRecomLive();
        List<CommRecomLive> rooms = await(model.getRecommendedLive());
        // The newest live comes first.
        assertEquals(singer.uid, rooms.get(0).getAnchor_info().getRid());
        assertEquals("Evening songs", rooms.get(0).getAnchor_info().getTitle());
    }

    @Test
    public void withNobodyFollowedTheFeedIsEmpty() throws Exception {
        Backend backend = ApiServer.start().backend();
        signIn(backend, "13800000303");
        FollowedNewsMainViewModel model = new FollowedNewsMainViewModel();

        // With no follows seeded, the feed check still succeeds, carrying FALSE rather than an
        // error.
        model.focusHaveData(false);
        RequestResult<Boolean> result = await(model.getFocusResult());
        assertTrue(result.isSuccess());
        assertEquals(Boolean.FALSE, result.getData());
    }

    @Test
    public void aRefusedSessionIsAnError() throws Exception {
        ApiServer.start();
        HSingApplication.getInstance().uid = 99998;
        HSingApplication.getInstance().token = "none";
        FollowedNewsMainViewModel model = new FollowedNewsMainViewModel();

        model.focusHaveData(false);
        RequestResult<Boolean> result = await(model.getFocusResult());
        assertFalse(result.isSuccess());
    }

    @Test
    public void aRefusedSessionStillEndsTheRecommendedLivesLoading() throws Exception {
        ApiServer.start();
        HSingApplication.getInstance().uid = 99997;
        HSingApplication.getInstance().token = "none";
        FollowedNewsMainViewModel model = new FollowedNewsMainViewModel();

        // No result LiveData is awaited here: Waits.settle must report that pending work finished,
        // and then loading must be off even though the call was refused.
        model.getRecommendLive();
        assertTrue(Waits.settle());
        assertFalse(model.getLoadingState().getValue().isLoading());
    }
}
