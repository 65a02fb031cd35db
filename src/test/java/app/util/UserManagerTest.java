/*
 * Tests UserManager against the backend. A profile fetched by requestInfo reaches a registered
 * listener and then the one-off callback. Looking up a uid that no account has reports failure
 * through the callback and caches nothing. Each test calls clear first so that nothing cached
 * earlier answers it.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.model.UserInfo;

import hsingserver.ApiServer;
import hsingserver.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    /**
     * Polls up to 250 times, idling the main looper and sleeping 20 ms each round, and returns the
     * final check.
     */
    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void theLoggedInUsersProfileIsLoadedFromTheServerAndHeardByTheListeners() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account account = backend.register("+886-933" + Numbers.unique(), "pw");
        // The nickname is set before the request so the served profile carries "singer".
        account.nickname = "singer";
        HSingApplication.getInstance().uid = account.uid;
        UserManager manager = UserManager.getInstance();
        manager.clear();
        List<String> heard = new ArrayList<>();
        UserManager.Callback listener = info -> heard.add("listener " + info.nick);
        manager.addUserInfoListener(listener);
        manager.requestInfo(info -> heard.add("callback " + info.nick));
        assertTrue(waitFor(() -> heard.size() == 2));
        // The listener is removed so it does not hear loads from later tests.
        manager.removeUserInfoListener(listener);
        // The listener hears the profile before the callback does, and both see the new nick.
        assertEquals(List.of("listener singer", "callback singer"), heard);
        assertEquals("singer", manager.getSelf().nick);
        assertEquals(account.uid, manager.getUserId());
    }

    @Test
    public void anUnknownUserIsReportedAsAFailureAndNotCached() throws Exception {
        ApiServer.start();
        UserManager manager = UserManager.getInstance();
        manager.clear();
        List<Boolean> results = new ArrayList<>();
        // getUserInfo returns the cached profile at once, null here, and answers the callback
        // later with success false.
        UserInfo cached = manager.getUserInfo(987654321, (success, info, extra) -> results.add(success), null);
        assertNull(cached);
        assertTrue(waitFor(() -> results.size() == 1));
        assertEquals(List.of(false), results);
        // After the failed lookup, the uid still has no cached profile.
        assertNull(manager.getUserInfo(987654321));
    }
}
