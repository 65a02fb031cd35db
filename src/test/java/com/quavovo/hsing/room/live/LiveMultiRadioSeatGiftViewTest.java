/*
 * Unit tests of LiveMultiRadioSeatGiftView, built directly from the application context and a null
 * attribute set. HSingApplication's uid is set to ME so the view can tell which seat is the
 * sender's own. Each test feeds a seat list that mixes another user, ME, an empty seat with uid 0,
 * a null entry and a guest. It then checks visibility, selection and the '|'-joined uid string the
 * gift goes to.
 */
package com.quavovo.hsing.room.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.LRoomUserInfo;
import com.quavovo.hsing.room.live.bean.LiveRoomRadioSeatInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Choosing the seats a gift goes to in the live room's gift panel. */
@RunWith(RobolectricTestRunner.class)
public class LiveMultiRadioSeatGiftViewTest {
    /**
     * Fixed uid of the signed-in user, which the seat list also places on seat 0.
     */
    private static final int ME = 7001;

    private LiveMultiRadioSeatGiftView view;

    @Before
    public void setUp() {
        HSingApplication.getInstance().uid = ME;
        view = new LiveMultiRadioSeatGiftView(RuntimeEnvironment.getApplication(), null);
    }

    /**
     * A seat whose user has only a uid and the nick 'user' followed by the uid, e.g. 'user200'.
     */
    private static LiveRoomRadioSeatInfo seat(int index, int uid) {
        LRoomUserInfo user = new LRoomUserInfo();
        user.uid = uid;
        user.nick = "user" + uid;
        return LiveRoomRadioSeatInfo.transformUserInfo(index, user);
    }

    /**
     * Five entries: uid 100 at index -1, ME at 0, an empty seat with uid 0, a null, and uid 200 at
     * index 2. The tests expect only 100 and 200 to be pickable.
     */
    private List<LiveRoomRadioSeatInfo> seatsWithAnchorMeEmptyAndGuest() {
        List<LiveRoomRadioSeatInfo> seats = new ArrayList<>();
        seats.add(seat(-1, 100));
        seats.add(seat(0, ME));
        seats.add(seat(1, 0));
        seats.add(null);
        seats.add(seat(2, 200));
        return seats;
    }

    @Test
    public void selectingAllSeatsSendsToEveryHeldSeatButMyOwn() {
        view.updateSeats(seatsWithAnchorMeEmptyAndGuest());

        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(view.hasNoSelection());
        assertEquals("", view.getSendUids());

        // The toggle selects all; the expected '100|200' leaves out ME, the uid-0 seat and the
        // null, and keeps list order.
        view.findViewById(R.id.toggle).performClick();

        assertEquals("100|200", view.getSendUids());
        assertTrue(view.hasMultipleSelection());
        // With two users selected, neither counts as the only one.
        assertFalse(view.isOnlySelected(100));
    }

    @Test
    public void tappingOneSeatSelectsOnlyThatUser() {
        view.updateSeats(seatsWithAnchorMeEmptyAndGuest());
        RecyclerView rv = view.findViewById(R.id.rv);
        // The RecyclerView needs a measure and layout pass before any view holder exists to click.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 200);

        // Adapter position 1 holds user200, so the adapter lists only the two pickable users, 100
        // first.
        TextView second = (TextView) rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("user200", second.getText().toString());
        second.performClick();

        assertTrue(view.isOnlySelected(200));
        assertEquals("200", view.getSendUids());
    }

    @Test
    public void noSeatLeftHidesThePickerAndClearsTheSelection() {
        view.updateSeats(seatsWithAnchorMeEmptyAndGuest());
        view.findViewById(R.id.toggle).performClick();

        ArrayList<LiveRoomRadioSeatInfo> onlyMeAndEmpty = new ArrayList<>();
        onlyMeAndEmpty.add(seat(0, ME));
        onlyMeAndEmpty.add(seat(1, 0));
        // setDatas with only ME and an empty seat leaves nobody to send to, so the view hides
        // itself and drops the earlier select-all.
        view.setDatas(onlyMeAndEmpty);

        assertEquals(View.GONE, view.getVisibility());
        assertTrue(view.hasNoSelection());
    }
}
