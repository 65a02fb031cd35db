/*
 * Robolectric tests of the chorus parts of FriendsSongActivity's work page, run against the
 * backend that ApiServer.start() hands back. setUp registers an account, signs the app in as it
 * and puts one work owned by that account into the backend's "works" list. open() launches the
 * activity on that work alone. Each test then taps views and checks the screen, the latest toast,
 * the next started intent or the work's JSON. Conditions are polled through Waits.until inside
 * assertTrue, so a test fails when its condition is not reached, and tearDown takes the activity
 * down after each test.
 */
package com.quavovo.hsing.ui.songfriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.PersonWithChorusActivity;
import com.quavovo.hsing.activity.Waits;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** The owner of a published chorus adds a chorus gift on its work page; its count row opens the chorus's singers. */
@RunWith(RobolectricTestRunner.class)
public class FriendsSongChorusGiftTest {
    private Backend backend;
    private Backend.Account me;
    /**
     * The work as stored in the backend's "works" list; the gift test reads this same object back
     * to see what the backend wrote into it, such as gp_info.
     */
    private JSONObject work;
    /**
     * Set by open(); it stays null in a test that never opens the page, which tearDown checks.
     */
    private ActivityController<FriendsSongActivity> controller;

    @Before
    public void setUp() throws Exception {
        HSingApplication.launchState = 1;
        Online.set();
        // Each test takes the backend from its own ApiServer.start() call, and the account and
        // work below are added to it.
        backend = ApiServer.start().backend();
        me = backend.register("+886-979" + Numbers.unique(), "pw");
        // The app's uid and token become the new account's, and the work below carries the same
        // uid, so the page opens as the viewer's own work.
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // The cast binds to the remainder, which is then scaled by ten and offset: a remainder of
        // 4321 gives 43210 + 1800000 = 1843210. For non-negative remainders sids fall between
        // 1800000 and 2799990, and they always end in 0.
        int sid = (int) (System.nanoTime() % 100000) * 10 + 1800000;
        work = new JSONObject().put("sid", sid).put("uid", me.uid).put("mode", 2).put("song_name", "Blue Moon");
        backend.list("works").add(work);
    }

    @After
    public void tearDown() {
        // A test that fails before open() leaves no activity to take down.
        if (controller != null) {
            // The lifecycle steps run in order from the resumed state that setup() left.
            controller.pause().stop().destroy();
        }
    }

    /** Opens the work page on the work, as FriendsSongActivityTest does. */
    private FriendsSongActivity open() throws Exception {
        // The activity reads a list of sids and a position in it; a one-element list at position 0
        // opens just this work.
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(work.getInt("sid"));
        Intent intent = new Intent(HSingApplication.getContext(), FriendsSongActivity.class)
                .putExtra("extra_ids", ids).putExtra("extra_position", 0);
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        controller = Robolectric.buildActivity(FriendsSongActivity.class, intent).setup();
        return controller.get();
    }

    /** Opens the work page and taps "Add gift". */
    private FriendsSongActivity openAndTapAddGift() throws Exception {
        FriendsSongActivity activity = open();
        TextView addGift = activity.findViewById(R.id.tv_add_chorus_gift);
        // The tap waits until the button is visible and reads add_gift, that is, until the page
        // has loaded the work.
        assertTrue(Waits.until(() -> addGift.getVisibility() == View.VISIBLE
                && activity.getString(R.string.add_gift).contentEquals(addGift.getText())));
        // The app drops any tap within 500 ms of the last one it took (ClickThrottle), an earlier test's too.
        Thread.sleep(520);
        addGift.performClick();
        return activity;
    }

    @Test
    public void theGiftPickedInTheDialogIsKeptAndItsRemainShown() throws Exception {
        FriendsSongActivity activity = openAndTapAddGift();
        // The dialog is found by its fragment tag; idling the main looper afterwards lets the
        // fragment's view be built, so requireView() has one to return.
        assertTrue(Waits.until(() -> activity.getSupportFragmentManager().findFragmentByTag("AddChorusGiftDialog") != null));
        shadowOf(Looper.getMainLooper()).idle();
        // The form is the first child of the dialog's root view: its first two children are edit
        // texts, filled with 5 and 3, and its third is tapped. The checks below tie the 5 to
        // gp_remain_num and the 3 to gp_divide_num.
        ViewGroup form = (ViewGroup) ((ViewGroup) activity.getSupportFragmentManager()
                .findFragmentByTag("AddChorusGiftDialog").requireView()).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("5");
        ((EditText) form.getChildAt(1)).setText("3");
        form.getChildAt(2).performClick();

        TextView remain = activity.findViewById(R.id.remain_tip_text);
        // The tip must read chorus_gift_remain_tip formatted with 5 and then 3.
        assertTrue(Waits.until(() -> activity.getString(R.string.chorus_gift_remain_tip, 5, 3).contentEquals(remain.getText())));
        // gp_info appears on the work only once the submitted gift has reached the backend.
        assertTrue(Waits.until(() -> work.has("gp_info")));
        assertEquals(5, work.getJSONObject("gp_info").getInt("gp_remain_num"));
        assertEquals(3, work.getJSONObject("gp_info").getInt("gp_divide_num"));
        // The media service's current item must carry the same remain count, so the playing item
        // is updated as well as the screen.
        assertEquals(5, HSingApplication.getInstance().getMediaService().getCurrentItem().gp_info.gp_remain_num);
    }

    @Test
    public void aSecondGiftTheSameDayIsRefusedWithTheServersReason() throws Exception {
        // Today's epoch day goes into the backend list keyed "chorus_gifts:" plus the uid,
        // standing for a gift already given today. The tap must then bring the server's refusal as
        // a toast, with no dialog opened and no gp_info written.
        backend.list("chorus_gifts:" + me.uid).add(LocalDate.now().toEpochDay());
        FriendsSongActivity activity = openAndTapAddGift();

        assertTrue(Waits.until(() -> "A chorus gift can be added once a day".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AddChorusGiftDialog"));
        assertFalse(work.has("gp_info"));
    }

    /** The chorus's count (with its icon) stands in its own row under the description, not on the singer's avatar and name. */
    @Test
    public void theChorusCountStandsUnderTheDescriptionClearOfTheSinger() throws Exception {
        FriendsSongActivity activity = open();
        TextView count = activity.findViewById(R.id.tv_chorused_num);
        // The check waits until the count reads attract_more_chorus and Waits.callsRunning() is
        // zero; idling the looper next settles layout before any bounds are read.
        assertTrue(Waits.until(() -> activity.getString(R.string.attract_more_chorus).contentEquals(count.getText())
                && Waits.callsRunning() == 0));
        shadowOf(Looper.getMainLooper()).idle();

        Rect text = bounds(count);
        Rect icon = bounds(activity.findViewById(R.id.iv_chorused));
        // Neither the count's text nor its icon may overlap the avatar, the nickname layout, the
        // description or the add-gift button.
        for (int id : new int[]{R.id.gsv_avatar, R.id.nick_layout, R.id.singer_desc, R.id.tv_add_chorus_gift}) {
            assertFalse(Rect.intersects(text, bounds(activity.findViewById(id))) || Rect.intersects(icon, bounds(activity.findViewById(id))));
        }
        // The text must start at or below the description's bottom edge, and the icon must end at
        // or left of the text's left edge.
        assertTrue(text.top >= bounds(activity.findViewById(R.id.singer_desc)).bottom && icon.right <= text.left);
    }

    /** The chorus's count row (its icon and count) takes a tap and opens the chorus's singers. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void tappingTheChorusCountRowOpensTheChorusSingers() throws Exception {
        FriendsSongActivity activity = open();
        TextView count = activity.findViewById(R.id.tv_chorused_num);
        assertTrue(Waits.until(() -> count.length() > 0 && Waits.callsRunning() == 0));
        shadowOf(Looper.getMainLooper()).idle();
        View row = activity.findViewById(R.id.rl_chorused);
        // The row, its icon and its count are siblings in the singer layout: their frames compare.
        Rect frame = new Rect(row.getLeft(), row.getTop(), row.getRight(), row.getBottom());
        View icon = activity.findViewById(R.id.iv_chorused);
        // The row must be shown, and its frame must wholly contain both the count's frame and the
        // icon's frame.
        assertTrue(row.isShown() && frame.contains(count.getLeft(), count.getTop(), count.getRight(), count.getBottom())
                && frame.contains(icon.getLeft(), icon.getTop(), icon.getRight(), icon.getBottom()));

        // Drains every intent started so far, so the one read after the tap is the tap's own.
        while (shadowOf(HSingApplication.getInstance()).getNextStartedActivity() != null) {
        }
        Thread.sleep(520);
        row.performClick();

        Intent started = shadowOf(HSingApplication.getInstance()).getNextStartedActivity();
        assertEquals(PersonWithChorusActivity.class.getName(), started.getComponent().getClassName());
        // The intent must open PersonWithChorusActivity with extra_from_type 2.
        assertEquals(2, started.getIntExtra("extra_from_type", 0));
    }

    /** "Sing it too" offers the song; singing a chorus opens the chorus's singers. */
    @Test
    public void singItTooOnAChorusOpensItsSingers() throws Exception {
        FriendsSongActivity activity = open();
        // Waits until the media service has a current item and no calls are running, so the menu
        // acts on a loaded work.
        assertTrue(Waits.until(() -> HSingApplication.getInstance().getMediaService().getCurrentItem() != null && Waits.callsRunning() == 0));
        while (shadowOf(HSingApplication.getInstance()).getNextStartedActivity() != null) {
        }
        activity.findViewById(R.id.action_view).performClick();

        // The dialog's content view holds the menu list as its first child; item 0 must read
        // go_to_sing before it is tapped.
        ListView menu = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.go_to_sing), String.valueOf(menu.getAdapter().getItem(0)));
        menu.performItemClick(null, 0, menu.getAdapter().getItemId(0));

        Intent started = shadowOf(HSingApplication.getInstance()).getNextStartedActivity();
        assertEquals(PersonWithChorusActivity.class.getName(), started.getComponent().getClassName());
        // The started intent carries a SongFriendsCircleItem under "chorus_list_sign", and its id
        // must be the work's sid.
        assertEquals(work.getInt("sid"), ((com.quavovo.hsing.model.SongFriendsCircleItem) started.getSerializableExtra("chorus_list_sign")).id);
    }

    /**
     * Returns the view's rectangle in screen coordinates, built from its on-screen top-left corner
     * plus its width and height. A view at (40, 300) sized 200×50 gives Rect(40, 300, 240, 350).
     * Screen rectangles let views with different parents be compared, which getLeft and getTop
     * cannot do because they are relative to the parent.
     */
    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
