/*
 * Checks that MallViewModel.searchFriends posts an empty list, rather than leaving the value null,
 * when the routed friend.searchFriendNew answer has no response_data. The loop idles the main
 * looper until a value is posted or about five seconds pass.
 */
package app.viewmodel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import hsingserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MallViewModelTest {

    @Test
    public void aFriendSearchWithNoMatchesPostsAnEmptyList() throws Exception {
        // The server leaves response_data out when no friend matches.
        ApiServer.start().route("friend.searchFriendNew", request -> ApiServer.ok(null));
        MallViewModel model = new MallViewModel();
        model.searchFriends("nobody", 0, 20);

        for (int i = 0; i < 250 && model.getFriendList().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(model.getFriendList().getValue() != null && model.getFriendList().getValue().isEmpty());
    }
}
