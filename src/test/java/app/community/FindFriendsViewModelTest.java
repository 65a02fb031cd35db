/*
 * Drives FindFriendsViewModel against a local ApiServer and checks the RequestResult it posts for
 * a page request. A signed-in account with another registered user gets a successful refresh for
 * page 1, and the page number becomes 1. An unknown uid and token get an error flagged as
 * load-more, and the page stays at 0. The session is stored on the application singleton before
 * the model is built.
 */
package app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import binding.RequestResult;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.ui.community.model.FindFriendsResponse;

import hsingserver.ApiServer;
import hsingserver.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindFriendsViewModelTest {

    /**
     * Waits up to 500 rounds of 10 ms for the result LiveData to hold a value, idling the main
     * looper so posted values land, then fails with "no answer" if none came.
     */
    private static RequestResult<FindFriendsResponse> await(FindFriendsViewModel model) throws InterruptedException {
        for (int i = 0; i < 500 && model.getFriendsResult().getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RequestResult<FindFriendsResponse> result = model.getFriendsResult().getValue();
        assertTrue("no answer", result != null);
        return result;
    }

    @Test
    public void theFirstPageOfSuggestionsLoadsAsARefresh() throws Exception {
        Backend backend = ApiServer.start().backend();
        // Registered before the signed-in account, so the backend holds another user besides it.
        backend.register("13800000202", "pw");
        Backend.Account alice = backend.register("13800000201", "pw");
        HSingApplication.getInstance().uid = alice.uid;
        HSingApplication.getInstance().token = backend.openSession(alice);
        FindFriendsViewModel model = new FindFriendsViewModel();

        model.findFriends(1);
        RequestResult<FindFriendsResponse> result = await(model);

        assertTrue(result.isSuccess());
        assertTrue(result.isRefresh());
        assertFalse(result.isLoadMore());
        // Idle once more so any page-number update still queued on the main looper lands before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(1), model.getPageNumber().getValue());
    }

    @Test
    public void aRefusedCallIsAnErrorAndKeepsThePage() throws Exception {
        ApiServer.start();
        HSingApplication.getInstance().uid = 99999;
        HSingApplication.getInstance().token = "none";
        FindFriendsViewModel model = new FindFriendsViewModel();

        // Page 2 counts as a load-more request; because it fails, the page stays at 0.
        model.findFriends(2);
        RequestResult<FindFriendsResponse> result = await(model);

        assertTrue(result.isError());
        assertTrue(result.isLoadMore());
        assertEquals(Integer.valueOf(0), model.getPageNumber().getValue());
    }
}
