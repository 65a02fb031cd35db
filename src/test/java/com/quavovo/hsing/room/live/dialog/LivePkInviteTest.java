/*
 * Robolectric tests of PK invites between two live anchors on the test backend. openInvites()
 * signs an anchor in, starts its live through LiveRoomJNI and hosts the invite dialog in a bare
 * activity. positionOf() and choose() find and tap a friend in the dialog's list. The tests then
 * check the backend's pkInvites map, the dialog's invite button and count, and its layout.
 * tearDown ends both anchors' lives, leaves the room through LiveRoomJNI and releases the live
 * room service.
 */
package com.quavovo.hsing.room.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.quavovo.hsing.activity.Waits.until;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.model.LRoomUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import JNI.pack.LiveRoomJNI;
import adapter.PkFriendAdapter;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.LiveRooms;
import live.entry.LiveRoomService;

/** A PK between two live anchors: the invite goes out from the invite dialog and reaches the other anchor's list (accepting it: LiveRoomPkTest). */
@RunWith(RobolectricTestRunner.class)
public class LivePkInviteTest {
    /**
     * The two anchors, registered anew for each test.
     */
    private Backend.Account first;
    private Backend.Account second;

    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        first = backend.register("+886-971" + Numbers.unique(), "pw");
        second = backend.register("+886-972" + Numbers.unique(), "pw");
        LiveRoomService.Companion.getInstance().initService();
    }

    @After
    public void tearDown() {
        LiveRooms.get().finishLive(first.uid, System.currentTimeMillis());
        LiveRooms.get().finishLive(second.uid, System.currentTimeMillis());
        LiveRoomJNI.LeaveRoom();
        LiveRoomService.Companion.getInstance().releaseService();
        LiveRoomService.Companion.getInstance().decrementInitCount();
    }

    /** The anchor is live (as the start page starts it) and opens the PK invite dialog. */
    private LivePkInviteSendDialog openInvites(Backend.Account anchor) {
        HSingApplication.getInstance().uid = anchor.uid;
        HSingApplication.getInstance().token = ApiServer.start().backend().openSession(anchor);
        LiveRoomJNI.init("", "", anchor.uid, "anchor" + anchor.uid, "", 0, "");
        LiveRoomJNI.createLive(anchor.uid, "pk night", "", 0, "");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LivePkInviteSendDialog dialog = new LivePkInviteSendDialog();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dialog).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Linear scan of the adapter that returns -1 when the uid is absent, as when the list has not
     * loaded or the anchor has been dropped.
     */
    private static int positionOf(RecyclerView list, int uid) {
        PkFriendAdapter adapter = (PkFriendAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (((LRoomUserInfo) adapter.getItem(i)).uid == uid) {
                return i;
            }
        }
        return -1;
    }

    private static void choose(RecyclerView list, int position) {
        // RecyclerView has a holder only for laid-out rows, so the list is scrolled, measured and
        // laid out at 1080 by 1920 before the holder is fetched; otherwise
        // findViewHolderForAdapterPosition could return null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAnchorInvitesAnotherLiveAnchorFromTheInviteDialog() throws Exception {
        LiveRooms.get().createLive(second.uid, "duet", "", 0, "", System.currentTimeMillis());
        LivePkInviteSendDialog dialog = openInvites(first);
        RecyclerView friends = dialog.requireView().findViewById(R.id.recyclerView);
        // The friend list fills after the dialog opens, so the test waits for the second anchor to
        // appear.
        assertTrue(until(() -> positionOf(friends, second.uid) >= 0));

        choose(friends, positionOf(friends, second.uid));
        dialog.requireView().findViewById(R.id.tvInvite).performClick();

        // Asserted without waiting, so the invite is on the backend by the time the click returns.
        assertTrue(LiveRooms.get().room(first.uid).pkInvites.containsKey(second.uid));
        TextView invite = dialog.requireView().findViewById(R.id.tvInvite);
        // The button's label changes to cancel_invite only after a wait, so this one is polled.
        assertTrue(until(() -> dialog.getString(R.string.cancel_invite).contentEquals(invite.getText())));
        assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.groupInviting).getVisibility());
    }

    @Test
    public void theInvitedAnchorSeesTheInviteAmongTheReceivedOnes() throws Exception {
        LiveRooms.get().createLive(first.uid, "solo", "", 0, "", System.currentTimeMillis());
        LiveRooms.get().createLive(second.uid, "duet", "", 0, "", System.currentTimeMillis());
        // The invite from first to second is made on the backend before second opens the dialog.
        assertEquals(LiveRooms.OK, LiveRooms.get().invitePk(first.uid, second.uid, System.currentTimeMillis()));

        LivePkInviteSendDialog dialog = openInvites(second);
        TextView count = dialog.requireView().findViewById(R.id.tvInviteCount);

        assertTrue(until(() -> count.getVisibility() == View.VISIBLE));
        // One pending invite reads "1 waiting".
        assertEquals("1 waiting", count.getText().toString());
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.tvEmptyReceive).getVisibility());
    }

    /** The received invites (avatar, count) and the friend list lie between the top row (Invites, Notice, Manage) and the invite button. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theReceivedInvitesAndTheFriendListLieBetweenTheTopRowAndTheInviteButton() throws Exception {
        LiveRooms.get().createLive(first.uid, "solo", "", 0, "", System.currentTimeMillis());
        LiveRooms.get().createLive(second.uid, "duet", "", 0, "", System.currentTimeMillis());
        assertEquals(LiveRooms.OK, LiveRooms.get().invitePk(first.uid, second.uid, System.currentTimeMillis()));
        LivePkInviteSendDialog dialog = openInvites(second);
        View page = dialog.requireView();
        RecyclerView friends = page.findViewById(R.id.recyclerView);
        assertTrue(until(() -> page.findViewById(R.id.tvInviteCount).getVisibility() == View.VISIBLE && positionOf(friends, first.uid) >= 0));
        shadowOf(Looper.getMainLooper()).idle();

        // Checks every one of the 21 pairs among these seven views for overlap; a failure message
        // of "5,6", for example, means the list and the invite button overlap.
        int[] ids = {R.id.lyReceive, R.id.noticeView, R.id.btnManage, R.id.ivUser1, R.id.tvInviteCount, R.id.recyclerView, R.id.tvInvite};
        for (int i = 0; i < ids.length; i++) {
            for (int j = i + 1; j < ids.length; j++) {
                assertFalse(i + "," + j, Rect.intersects(bounds(page.findViewById(ids[i])), bounds(page.findViewById(ids[j]))));
            }
        }
    }

    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Screen rectangle from the view's on-screen location and its laid-out size.
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    public void anInviteToAnAnchorNowInAnotherPkIsRefusedAndTheAnchorLeavesTheList() throws Exception {
        Backend.Account third = ApiServer.start().backend().register("+886-973" + Numbers.unique(), "pw");
        LiveRooms.get().createLive(second.uid, "duet", "", 0, "", System.currentTimeMillis());
        LivePkInviteSendDialog dialog = openInvites(first);
        RecyclerView friends = dialog.requireView().findViewById(R.id.recyclerView);
        assertTrue(until(() -> positionOf(friends, second.uid) >= 0));
        // The friend is chosen before the conflicting PK starts, so the selection is already made
        // when invite is tapped.
        choose(friends, positionOf(friends, second.uid));
        // Meanwhile the anchor went into a PK with someone else.
        LiveRooms.get().createLive(third.uid, "rival", "", 0, "", System.currentTimeMillis());
        // The third anchor's invite, once accepted, puts the second anchor into another PK.
        LiveRooms.get().invitePk(third.uid, second.uid, System.currentTimeMillis());
        LiveRooms.get().acceptPk(third.uid, second.uid, System.currentTimeMillis());

        dialog.requireView().findViewById(R.id.tvInvite).performClick();

        // After the refusal the second anchor drops out of the list, no invite is recorded, and
        // the button reads send_invite again.
        assertTrue(until(() -> positionOf(friends, second.uid) < 0));
        assertFalse(LiveRooms.get().room(first.uid).pkInvites.containsKey(second.uid));
        assertEquals(dialog.getString(R.string.send_invite),
                ((TextView) dialog.requireView().findViewById(R.id.tvInvite)).getText().toString());
        // Ended here because tearDown ends only the first and second anchors' lives.
        LiveRooms.get().finishLive(third.uid, System.currentTimeMillis());
    }
}
