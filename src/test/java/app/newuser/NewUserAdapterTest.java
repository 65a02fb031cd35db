/*
 * Renders NewUserAdapter inside a real RecyclerView and checks the invite button on each row. The
 * show helper builds the list for one config type and submits two users, of whom only the second
 * has its last constructor flag set. It then idles the main looper and measures and lays out the
 * list, so view holders exist for row lookups. The two tests compare that second user's button
 * under type 1 and under type 6.
 */
package app.newuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.room.kroom.bean.NewUser;
import com.quavovo.hsing.room.shared.newuser.NewUserDialogConfig;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The new users of a room, each with an invite button that an invited user can no longer press. */
@RunWith(RobolectricTestRunner.class)
public class NewUserAdapterTest {

    private RecyclerView show(int type) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        NewUserAdapter adapter = new NewUserAdapter(NewUserDialogConfig.create(3001, type, 11));
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.submitList(List.of(new NewUser(21, "Amy", "", false), new NewUser(22, "Bo", "", true)));
        // Runs any list update the adapter posted to the main thread before layout; without this
        // step the list could still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        // Laying out at full-screen size binds both rows, which findViewHolderForAdapterPosition
        // needs.
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Looks up a child view by id in the bound row at position, and throws a NullPointerException
     * if that row was not laid out.
     */
    private static TextView row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void anInvitedUserCannotBeInvitedAgain() {
        RecyclerView list = show(1);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Amy", row(list, 0, R.id.tvNick).getText().toString());
        assertTrue(row(list, 0, R.id.tvInvite).isEnabled());
        assertEquals(list.getContext().getString(R.string.invite), row(list, 0, R.id.tvInvite).getText().toString());
        // Under type 1, Bo, whose flag is true, gets a disabled button labelled with the invited
        // string.
        assertFalse(row(list, 1, R.id.tvInvite).isEnabled());
        assertEquals(list.getContext().getString(R.string.invited), row(list, 1, R.id.tvInvite).getText().toString());
    }

    @Test
    public void toTheMicOnlyThoseAlreadyOnAMicAreGreyed() {
        RecyclerView list = show(6);
        // Under type 6 the same user's button stays enabled.
        assertTrue(row(list, 1, R.id.tvInvite).isEnabled());
    }
}
