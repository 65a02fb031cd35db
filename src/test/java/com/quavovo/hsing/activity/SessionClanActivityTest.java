/*
 * Drives the clan-notice screen against a Backend from ApiServer, with one saved join request as
 * the list's first row. setUp registers an owner account, puts its uid and token on the
 * application, and saves a ClanMsgItem through ClanMessageManager before any test opens the
 * screen, so the list has a row at position 0. Each test then acts on that row by long press,
 * agree or reject, and checks the message store, the item's mAnswer, or the backend's
 * clan_join_answers and clan_members lists. tearDown pauses, stops and destroys the controller
 * when a test has stored one.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.ClanMsgItem;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.session.ClanMessageManager;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** The clan notices: a join request answered from the list reaches the server and shows its answer (parked: needs BasicActivity). */
@RunWith(RobolectricTestRunner.class)
public class SessionClanActivityTest {
    private Backend backend;
    private ClanMsgItem request;
    private ActivityController<SessionClanActivity> controller;

    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        Backend.Account owner = backend.register("+886-933" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = owner.uid;
        HSingApplication.getInstance().token = backend.openSession(owner);
        request = new ClanMsgItem();
        // The id comes from System.nanoTime() % 100000, so it fits an int; the delete and reject
        // tests look the item up by this id.
        request.mId = (int) (System.nanoTime() % 100000);
        request.mClanId = 7;
        request.mUid = 4242;
        request.mName = "applicant";
        request.mBody = "applicant asks to join";
        // Saved before any activity is built, so the screen can find it when it loads; the tests
        // use row 0 and expect it to be this request.
        ClanMessageManager.getInstance(HSingApplication.getContext()).save(request);
    }

    @After
    public void tearDown() {
        // controller stays null until a test assigns it, so the check keeps tearDown from
        // dereferencing null.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aLongPressedNoticeIsDeletedOnConfirm() throws Exception {
        controller = Robolectric.buildActivity(SessionClanActivity.class, new Intent().putExtra("extra_session_id", 3)).setup();
        ViewGroup page = (ViewGroup) controller.get().getWindow().getDecorView();
        // The decor view is measured and laid out at 1080 x 1920 by hand so the list lays out rows
        // with real sizes for getChildAt(0) and the hit box below.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        ListView list = controller.get().findViewById(R.id.ptr_recyclerview);
        View row = list.getChildAt(0);
        Rect box = new Rect(0, 0, row.getWidth(), row.getHeight());
        // This turns the row's local box into page coordinates, so the centre used below is where
        // a finger on the page meets the row.
        page.offsetDescendantRectToMyCoords(row, box);
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, box.exactCenterX(), box.exactCenterY(), 0));
        // The main looper is advanced by one second between down and up so the posted long-press
        // check can fire; the up event's time of 1000 ms matches that gap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, box.exactCenterX(), box.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // Tapping the dialog's R.string.yes text confirms; the assert then expects no stored item
        // with the request's mId.
        ShownTexts.find(dialog.getWindow().getDecorView(), HSingApplication.getResString(R.string.yes)).performClick();
        assertTrue(ClanMessageManager.getInstance(HSingApplication.getContext()).getItems().stream().noneMatch(m -> m.mId == request.mId));
    }

    @Test
    public void anAgreedJoinRequestAsksByNameAndShowsItsAnswer() throws Exception {
        controller = Robolectric.buildActivity(SessionClanActivity.class, new Intent().putExtra("extra_session_id", 3)).setup();
        // The agree button's id and position 0 are passed to onItemChildClick directly, with no
        // touch dispatched.
        controller.get().onItemChildClick(R.id.msg_list_item_answer_agree_btn, 0);
        assertTrue(ShownTexts.inLatestDialog("Accept applicant into the clan?"));
        ShownTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), HSingApplication.getResString(R.string.confirm)).performClick();
        // The first wait watches mAnswer on the test's own request object. The second waits until
        // Waits.callsRunning() is 0, so no call is still open when tearDown destroys the screen.
        assertTrue(Waits.until(() -> "agreed".equals(request.mAnswer)));
        assertTrue(Waits.until(() -> Waits.callsRunning() == 0));
    }

    @Test
    public void aRejectedJoinRequestReachesTheServerAndShowsItsAnswer() throws Exception {
        SessionClanActivity activity = Robolectric.buildActivity(SessionClanActivity.class,
                new Intent().putExtra("extra_session_id", 3)).setup().get();
        ListView list = activity.findViewById(R.id.ptr_recyclerview);
        // At least one row must be in the adapter before position 0 is used.
        assertTrue(list.getAdapter().getCount() >= 1);
        activity.onItemChildClick(R.id.msg_list_item_answer_reject_btn, 0);
        assertTrue(Waits.until(() -> "rejected".equals(request.mAnswer)));
        // recorded is ORed over every answer, so one entry with the request's mId is enough; the
        // last assert checks that uid 4242 gained no clan_members entry after a reject.
        boolean recorded = false;
        for (Object o : backend.list("clan_join_answers")) {
            recorded |= ((JSONObject) o).optInt("msg_id") == request.mId;
        }
        assertTrue(recorded);
        assertEquals(0, backend.list("clan_members").stream().filter(o -> ((JSONObject) o).optInt("uid") == 4242).count());
    }
}
