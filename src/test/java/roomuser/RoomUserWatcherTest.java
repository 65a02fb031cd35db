/*
 * Feeds a RoomUserWatcher news of its watched user (uid 5) and of another user (uid 6). After the
 * room user is cleared, it sends news of uid 5 again, then checks the listener's reports.
 */
package roomuser;

import static org.junit.Assert.assertEquals;

import com.quavovo.hsing.model.KRoomUserInfo;
import com.quavovo.hsing.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The watcher passes on the news of its one room user only, with the room user kept up to date. */
@RunWith(RobolectricTestRunner.class)
public class RoomUserWatcherTest {

    private static UserInfo user(int uid, String nick) {
        UserInfo info = new UserInfo();
        info.uid = uid;
        info.nick = nick;
        return info;
    }

    @Test
    public void newsOfTheWatchedUserReachTheListenerAndOthersAreDropped() {
        // Each callback records its kind and the user's name or uid, so the order of reports
        // compares as text.
        List<String> heard = new ArrayList<>();
        RoomUserWatcher watcher = new RoomUserWatcher();
        watcher.setListener(new RoomUserListener() {
            @Override
            public void onRoomUserUpdated(KRoomUserInfo userInfo) {
                heard.add("updated " + userInfo.getName());
            }

            @Override
            public void onRoomUserMuted(KRoomUserInfo userInfo) {
                heard.add("muted " + userInfo.getUid());
            }

            @Override
            public void onRoomUserRemoved(KRoomUserInfo userInfo) {
                heard.add("removed " + userInfo.getUid());
            }
        });
        // Starts as "Ann", so a later "Ann B" shows the kept user was updated.
        KRoomUserInfo roomUser = KRoomUserInfo.convertKroomFromUserInfo(new KRoomUserInfo(), user(5, "Ann"));
        watcher.setRoomUser(roomUser);

        watcher.onUserInfoLoaded(user(5, "Ann B"));
        watcher.onUserInfoChanged(user(5, "Ann B"));
        watcher.onUserMicOff(user(5, null));
        watcher.onUserMicOn(user(5, null));
        watcher.onUserMicOff(user(6, null));
        watcher.onUserInfoChanged(user(6, "Other"));
        // With no room user, the mic-off that follows is not reported.
        watcher.setRoomUser(null);
        watcher.onUserMicOff(user(5, null));

        // No report names uid 6 or follows the clearing. The last "updated Ann B" comes after the
        // mute, from news with no nick, so its name is the one the watcher kept.
        assertEquals(List.of("updated Ann B", "muted 5", "updated Ann B"), heard);
    }
}
