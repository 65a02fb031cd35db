/*
 * Opens the room's manager list from outside the room, passing the rid, a role and the ROOM_OUT
 * origin as extras. setUp makes a live whose only other member is an admin with a profile
 * nickname. open builds the screen for a given viewer role. listed waits for one adapter item,
 * then measures and lays out the RecyclerView by hand so that view holders exist. The owner must
 * see the nickname with a visible remove control and can empty the list. An admin sees the same
 * line without that control.
 */
package com.quavovo.hsing.room.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.quavovo.hsing.activity.Waits.until;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import com.quavovo.hsing.activity.Numbers;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.LiveRooms;

/** The room's managers, as the room owner sees them from outside the room. */
@RunWith(RobolectricTestRunner.class)
public class LiveManagerActivityTest {
    private Backend.Account owner;
    private Backend.Account admin;
    /**
     * Read after a removal to check the admin's role in this room.
     */
    private LiveRooms.Room room;

    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        owner = backend.register("+886-951" + Numbers.unique(), "pw");
        admin = backend.register("+886-952" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = owner.uid;
        HSingApplication.getInstance().token = backend.openSession(owner);
        LiveRooms.get().profile(admin.uid, "Ottilie", "");
        room = LiveRooms.get().createLive(owner.uid, "evening", "", 0, "", System.currentTimeMillis());
        LiveRooms.get().join(room.rid, admin.uid);
        LiveRooms.get().setRole(room.rid, owner.uid, admin.uid, LiveRooms.ROLE_ADMIN);
    }

    /**
     * The role extra decides what the viewer may do, and the rid ties the screen to setUp's room.
     */
    private LiveManagerActivity open(int role) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveManagerActivity.class)
                .putExtra("rid", room.rid).putExtra("role", role)
                .putExtra("from", LiveManagerActivity.RoomFrom.ROOM_OUT.getCode());
        return Robolectric.buildActivity(LiveManagerActivity.class, intent).setup().get();
    }

    /**
     * Measuring and laying out at an exact 1000 by 1000 pixels makes the list bind its first row,
     * so findViewHolderForAdapterPosition(0) has a holder to return.
     */
    private static RecyclerView listed(LiveManagerActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.userRecyclerView);
        // Exactly one row is expected, the admin, for both viewer roles.
        assertTrue(until(() -> list.getAdapter().getItemCount() == 1));
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    @Test
    public void theOwnerSeesTheAdminsWithRemoveButtons() throws Exception {
        LiveManagerActivity activity = open(LiveRooms.ROLE_OWNER);
        RecyclerView list = listed(activity);
        ViewGroup line = (ViewGroup) list.findViewHolderForAdapterPosition(0).itemView;
        // Row children are read by index: 1 holds the nickname and 2 the remove control.
        assertEquals("Ottilie", ((TextView) line.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, line.getChildAt(2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void theOwnerRemovesAnAdmin() throws Exception {
        LiveManagerActivity activity = open(LiveRooms.ROLE_OWNER);
        ViewGroup line = (ViewGroup) listed(activity).findViewHolderForAdapterPosition(0).itemView;
        line.getChildAt(2).performClick();

        // Polled because the list empties only once the removal has gone through.
        assertTrue(until(() -> activity.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE));
        // Removal demotes the admin to a normal member. Their record stays in the room's users.
        assertEquals(LiveRooms.ROLE_NORMAL, room.users.get(admin.uid).role);
    }

    @Test
    public void anAdminSeesTheListWithoutRemoveButtons() throws Exception {
        RecyclerView list = listed(open(LiveRooms.ROLE_ADMIN));
        ViewGroup line = (ViewGroup) list.findViewHolderForAdapterPosition(0).itemView;
        // This is the same row and the same index, but the control is hidden for an admin viewer.
        assertEquals(View.GONE, line.getChildAt(2).getVisibility());
    }
}
