/*
 * Checks the room menu popup on the main screen. open() stores a user with the given room id and
 * the name "Hall", toggles the popup over the activity's decor view, and idles the looper until it
 * shows. With a room id set, the enter entry closes the popup and posts a bundle with the room id
 * and name on the app's EventBus under 6601. With room id 0 it starts the create-room screen
 * instead. The other two entries start the my-rooms and last-visited screens, which are read back
 * from the application shadow's started-activity queue.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.event.EventBus;
import app.util.UserManager;

/** The main screen's room menu (its "create" button): enter my room, my rooms, last visited. */
@RunWith(RobolectricTestRunner.class)
public class RoomMenuPopupTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The room id is the only thing that changes between tests; 0 stands for a user with no room
     * of their own, as the create-screen test shows.
     */
    private RoomMenuPopup open(int rid) {
        UserInfo info = new UserInfo();
        info.uid = 4201;
        info.rid = rid;
        info.rname = "Hall";
        UserManager.getInstance().setUserInfo(info);
        RoomMenuPopup popup = new RoomMenuPopup(activity);
        popup.toggle(activity.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.isShowing());
        return popup;
    }

    @After
    public void signOut() {
        // Clears the stored user so the next test starts without this test's room.
        UserManager.getInstance().clear();
    }

    /**
     * Each call takes the next started intent off the application shadow's queue and returns its
     * short class name, so each click is checked against its own start.
     */
    private static String nextStarted() {
        return shadowOf(HSingApplication.getInstance()).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void enteringMyRoomAsksTheAppToOpenIt() {
        RoomMenuPopup popup = open(7);
        List<Bundle> asked = new ArrayList<>();
        // The listener is registered before the click so it can capture the Bundle that the popup
        // puts in message.extra.
        EventBus.getInstance().register(message -> asked.add((Bundle) message.extra), 6601);

        popup.getContentView().findViewById(R.id.enterRoomText).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(popup.isShowing());
        // 7 and "Hall" come from the user stored by open(7).
        assertEquals(7, asked.get(0).getInt("extra_kroom_id"));
        assertEquals("Hall", asked.get(0).getString("extra_kroom_name"));
    }

    @Test
    public void withoutARoomEnteringOpensTheCreateScreen() {
        RoomMenuPopup popup = open(0);
        // The icon of the enter entry acts like its text; with room id 0 it opens the create
        // screen.
        popup.getContentView().findViewById(R.id.enterRoomIcon).performClick();
        assertTrue(nextStarted().endsWith("CreateRoomActivity"));
    }

    @Test
    public void theOtherEntriesOpenMyRoomsAndTheLastVisited() {
        open(0).getContentView().findViewById(R.id.myRoomText).performClick();
        assertTrue(nextStarted().endsWith("MyRoomActivity"));
        // A new popup is opened for the last-visited entry, so this click does not depend on the
        // state the first click left behind.
        View lastVisit = open(0).getContentView().findViewById(R.id.lastVisitIcon);
        lastVisit.performClick();
        assertTrue(nextStarted().endsWith("KRoomVisitActivity"));
    }
}
