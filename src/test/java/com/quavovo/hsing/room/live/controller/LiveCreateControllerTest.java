/*
 * Robolectric tests of the anchor's side of a live: starting it from the start page, the confirm
 * dialog and end screen, the anchor's menu for a viewer, the managers list reached from settings,
 * and the start page's text and layout. setUp registers an anchor and a viewer, signs the anchor
 * in and caches a UserInfo for it. startPage() opens LiveRoomWrapperActivity with extra_start_live
 * true and waits for the start button. close() leaves the room and tears the activity down.
 * Results are checked against the test backend's LiveRooms state and the list viewers see, through
 * listed(), and click() finds dialog buttons by their text.
 */
package com.quavovo.hsing.room.live.controller;

import static org.junit.Assert.assertEquals;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.quavovo.hsing.activity.Waits.untilTicking;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.model.CommRecomLive;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.room.live.LiveRoomWrapperActivity;
import com.quavovo.hsing.activity.MainActivity;
import com.quavovo.hsing.room.live.ui.AnchorLiveEndActivity;
import com.quavovo.hsing.room.live.ui.LiveManagerActivity;
import com.quavovo.hsing.room.live.ui.LiveSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import JNI.pack.ProtoInterface;
import app.community.FollowedNewsMainViewModel;
import app.coroutines.LiveDialogHelperProvider;
import app.util.UserManager;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.LiveRooms;
import live.entry.LiveRoomEntry;


/** An anchor starts a live from the start page, a viewer can enter it, and ending it shows the anchor's end screen. */
@RunWith(RobolectricTestRunner.class)
public class LiveCreateControllerTest {
    private Backend.Account anchor;
    private Backend.Account viewer;
    /**
     * Set by startPage() and torn down in close().
     */
    private ActivityController<LiveRoomWrapperActivity> screen;

    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        anchor = backend.register("+886-961" + Numbers.unique(), "pw");
        viewer = backend.register("+886-962" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = anchor.uid;
        HSingApplication.getInstance().token = backend.openSession(anchor);
        UserManager.getInstance().clear();
        // After the clear, a profile with the anchor's uid and a nick is cached, so screens that
        // read the signed-in user find the anchor.
        UserInfo me = new UserInfo();
        me.uid = anchor.uid;
        me.nick = "Rosalind";
        UserManager.getInstance().setUserInfo(me);
        Waits.startKeepLive();
    }

    @After
    public void close() {
        if (screen != null) {
            LiveRoomEntry.getInstance().leaveRoom();
            screen.pause().stop().destroy();
        }
        ProtoInterface.getInstance().stopKeepLive();
    }

    private LiveRoomWrapperActivity startPage() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomWrapperActivity.class)
                .putExtra("extra_start_live", true).putExtra("extra_anchor_uid", anchor.uid);
        screen = Robolectric.buildActivity(LiveRoomWrapperActivity.class, intent).setup();
        LiveRoomWrapperActivity activity = screen.get();
        // Waits for the start button to exist before returning, since callers click it or read it
        // next.
        assertTrue(untilTicking(() -> activity.findViewById(R.id.tvStartLive) != null));
        return activity;
    }

    @Test
    public void anAnchorStartsALiveAndSeesTheEndScreenWhenItEnds() throws Exception {
        LiveRoomWrapperActivity activity = startPage();
        ((EditText) activity.findViewById(R.id.etLiveTitle)).setText("Sunday songs");
        // The title is typed before the click so the created room can be checked for it.
        activity.findViewById(R.id.tvStartLive).performClick();

        // The room may be null until the backend creates it, so both null and the live flag are
        // checked.
        assertTrue(untilTicking(() -> LiveRooms.get().room(anchor.uid) != null && LiveRooms.get().room(anchor.uid).live));
        LiveRooms.Room room = LiveRooms.get().room(anchor.uid);
        assertEquals("Sunday songs", room.title);
        // The live is in the list that viewers see, and a viewer may enter it.
        assertTrue(listed(room.rid));
        // The only join in this test, which matches the "1" the end screen later shows.
        assertEquals(LiveRooms.OK, LiveRooms.get().join(room.rid, viewer.uid));

        // Back asks to confirm ending the live rather than leaving at once.
        activity.onBackPressed();
        assertTrue(untilTicking(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(ShownTexts.find(confirm.getWindow().getDecorView(), "End your live?"));
        assertNotNull(ShownTexts.find(confirm.getWindow().getDecorView(), "Keep going"));
        // The close button is found by its string resource text, since click() matches shown text.
        assertTrue(click(confirm.getWindow().getDecorView(), activity.getString(R.string.close_live_room)));

        // peekNextStartedActivity waits without taking the intent, and getNextStartedActivity then
        // takes it.
        assertTrue(untilTicking(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent end = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnchorLiveEndActivity.class.getName(), end.getComponent().getClassName());
        // The same Room object read before ending is checked, so ending the live clears its flag
        // in place.
        assertTrue(!room.live);
        assertTrue(!listed(room.rid));
        // The end screen is built from the recorded intent, so it gets whatever extras the room
        // passed.
        AnchorLiveEndActivity endScreen = Robolectric.buildActivity(AnchorLiveEndActivity.class, end).setup().get();
        TextView users = endScreen.findViewById(R.id.tvUsers);
        assertNotNull(users);
        assertEquals("1", users.getText().toString());
        // Back home leaves the end screen for the main screen.
        endScreen.findViewById(R.id.btnBackHome).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(endScreen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(endScreen.isFinishing());
    }

    /** The anchor's menu for a viewer (the mini profile's "more", as it calls it) reads words. */
    @Test
    public void theAnchorsMenuForAViewerReadsWords() throws Exception {
        LiveRoomWrapperActivity activity = startPage();
        ((EditText) activity.findViewById(R.id.etLiveTitle)).setText("Sunday songs");
        activity.findViewById(R.id.tvStartLive).performClick();
        assertTrue(untilTicking(() -> LiveRooms.get().room(anchor.uid) != null && LiveRooms.get().room(anchor.uid).live));
        assertEquals(LiveRooms.OK, LiveRooms.get().join(LiveRooms.get().room(anchor.uid).rid, viewer.uid));

        LiveDialogHelperProvider.get().showLinkUserMenu(viewer.uid, 3);

        assertTrue(untilTicking(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(ShownTexts.find(menu, "Mute"));
        assertNotNull(ShownTexts.find(menu, "Make manager"));
    }

    /** From the start page's settings, the anchor's managers list: the settings open on the anchor's own room, as its owner. */
    @Test
    public void theAnchorsManagersListFromTheStartPagesSettings() throws Exception {
        // A past live is set up with this account made ROLE_ADMIN by the anchor, then ended, so
        // the managers list has an entry even though no live runs now.
        Backend.Account admin = ApiServer.start().backend().register("+886-963" + Numbers.unique(), "pw");
        // Gives the manager the display name the last assertion looks for.
        LiveRooms.get().profile(admin.uid, "Ottilie", "");
        LiveRooms.Room room = LiveRooms.get().createLive(anchor.uid, "yesterday", "", 0, "", System.currentTimeMillis());
        LiveRooms.get().join(room.rid, admin.uid);
        LiveRooms.get().setRole(room.rid, anchor.uid, admin.uid, LiveRooms.ROLE_ADMIN);
        LiveRooms.get().finishLive(anchor.uid, System.currentTimeMillis());
        // The start page opens only after that live has ended.
        LiveRoomWrapperActivity activity = startPage();

        activity.findViewById(R.id.tvLiveSetting).performClick();
        // The settings screen is built from the intent that the settings button started.
        LiveSettingActivity settings = Robolectric.buildActivity(LiveSettingActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.layoutManager).performClick();
        // The managers screen may be started after a delay, so the test waits for its intent
        // before building it.
        assertTrue(untilTicking(() -> shadowOf(settings).peekNextStartedActivity() != null));
        LiveManagerActivity managers = Robolectric.buildActivity(LiveManagerActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();

        assertTrue(untilTicking(() -> ShownTexts.find(managers.getWindow().getDecorView(), "Ottilie") != null));
    }

    /** The start page's button reads words. */
    @Test
    public void theStartButtonReadsWords() throws Exception {
        LiveRoomWrapperActivity activity = startPage();

        assertEquals("Go live", ((TextView) activity.findViewById(R.id.tvStartLive)).getText().toString());
    }

    /** The start page fills the room (not piled at its top-left corner): the title field spans the screen's width. */
    @Test
    public void theStartPagesTitleFieldSpansTheScreen() throws Exception {
        LiveRoomWrapperActivity activity = startPage();
        View page = activity.getWindow().getDecorView();
        // Measuring and laying out the decor view at exactly 1080 by 1920 gives real widths, and a
        // title field spanning the screen must then be 1080 wide.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);

        assertEquals(1080, activity.findViewById(R.id.etLiveTitle).getWidth());
    }

    /** Whether the live list that viewers see (Community.recommendLive) holds the room. */
    private static boolean listed(int rid) throws InterruptedException {
        // A fresh view model loads the list, and the wait lasts until its LiveData holds a value.
        FollowedNewsMainViewModel list = new FollowedNewsMainViewModel();
        list.getCommRecomLive();
        assertTrue(untilTicking(() -> list.getRecommendedLive().getValue() != null));
        // Rooms are matched by the anchor_info rid.
        for (CommRecomLive live : list.getRecommendedLive().getValue()) {
            if (live.getAnchor_info().getRid() == rid) {
                return true;
            }
        }
        // False when no entry has that rid, including when the list is empty.
        return false;
    }

    /**
     * Depth-first search that clicks the first TextView whose text equals the given string and
     * returns performClick's result; contentEquals compares against any CharSequence, so styled
     * text matches too, and false means no such view.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
