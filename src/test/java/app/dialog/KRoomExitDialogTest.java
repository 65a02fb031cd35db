/*
 * Checks that the exit dialog's go-to-new-room control closes the dialog and posts event 6601,
 * whose Bundle carries the dialog room's id. The listener is registered before the click so it
 * catches the event the click posts.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Bundle;

import com.hou.ev.R;
import com.quavovo.hsing.model.KRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.event.EventBus;

/** The K room's exit dialog, shown on a screen. */
@RunWith(RobolectricTestRunner.class)
public class KRoomExitDialogTest {
    @Test
    public void goingToTheNewRoomClosesTheDialogAndEntersThatRoom() {
        KRoom room = new KRoom();
        room.rid = 42;
        KRoomExitDialog dialog = new KRoomExitDialog(Robolectric.buildActivity(Activity.class).setup().get(), room);
        List<Bundle> entered = new ArrayList<>();
        // Each message's extra is cast to Bundle, so an event of this number with any other kind
        // of extra would fail here.
        EventBus.getInstance().register(message -> entered.add((Bundle) message.extra), 6601);
        dialog.show();
        dialog.findViewById(R.id.exit_kroom_go_new_room_tv).performClick();
        assertFalse(dialog.isShowing());
        // The room id given to the dialog, 42, comes back under extra_kroom_id.
        assertEquals(42, entered.get(0).getInt("extra_kroom_id"));
    }
}
