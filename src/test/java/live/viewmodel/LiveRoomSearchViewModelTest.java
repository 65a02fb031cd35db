/*
 * Checks that LiveRoomSearchViewModel sends a whitespace-only keyword to the in-process server and
 * publishes the refusal. The result arrives as a response with no data and status code "400". The
 * test logs a registered account in by writing its uid and session token onto the application,
 * then searches and polls the LiveData while draining the main looper.
 */
package live.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.mvvm.net.ApiResponse;
import com.quavovo.hsing.room.live.bean.LiveRoomAnchorInfo;

import hsingserver.ApiServer;
import hsingserver.Backend;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room search (LiveRoomSearchActivity's view model) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomSearchViewModelTest {

    /**
     * Up to 250 rounds of 20 ms, idling the main looper each time; the final check is returned for
     * assertTrue.
     */
    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    private static Backend.Account account(Backend backend, String nickname) {
        Backend.Account account = backend.register("+886-921" + Numbers.unique(), "pw");
        account.nickname = nickname;
        return account;
    }

    @Test
    public void aBlankKeywordIsRefusedAndGivesNoAnchors() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account me = account(backend, "viewer");
        HSingApplication.getInstance().uid = me.uid;
        // The token comes from a session opened for this account, so the search is made as a
        // logged-in user.
        HSingApplication.getInstance().token = backend.openSession(me);

        LiveRoomSearchViewModel model = new LiveRoomSearchViewModel();
        // A single space is blank; the refusal comes back as a published response and is not
        // thrown.
        model.searchAnchor(" ", 0);

        assertTrue(waitFor(() -> model.getSearchResult().getValue() != null));
        ApiResponse<List<LiveRoomAnchorInfo>> result = model.getSearchResult().getValue();
        // A refused search carries no anchor list at all, not an empty one.
        assertNull(result.response_data);
        assertEquals("400", result.response_status.code);
    }
}
