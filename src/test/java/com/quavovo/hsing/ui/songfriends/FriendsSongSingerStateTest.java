/*
 * Robolectric tests that drive the work page against an in-process backend started through
 * ApiServer. setUp registers a signed-in account and a singer, puts the signed-in uid and session
 * token on the application instance, and adds one work owned by the singer to the backend's
 * "works" list. Each test opens the page for that work through open(), which returns only once the
 * toolbar shows the song name. Tests then check view frames after the main looper idles, or act
 * through the page or the singer's space and poll with Waits.until until backend lists and views
 * agree. tearDown ends whichever of the two activities a test built.
 */
package com.quavovo.hsing.ui.songfriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.UserSpaceActivity;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.fragment.UserSpaceFragment;
import com.quavovo.hsing.mvvm.viewmodels.UserSpaceViewModel;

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

import java.util.ArrayList;
import java.util.Locale;

import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.KRooms;

/**
 * A work page shows the topics its work was published with, the K room its singer is in now, and the singer's follower count that
 * comes back when the user stops following the singer in their space opened from the singer's avatar;
 * a follow of the singer on the work page reaches the singer's space below it.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsSongSingerStateTest {
    /**
     * In-process backend whose named lists the tests seed before opening pages and read back
     * afterwards.
     */
    private Backend backend;
    /**
     * Signed-in account: its uid and an opened session token go on the application instance, so
     * the page's requests act as this user.
     */
    private Backend.Account me;
    /**
     * Owner of the seeded work, whose avatar, K room, follower count and space the tests check.
     */
    private Backend.Account singer;
    /**
     * Id of the seeded work, written into its "works" entry and passed to the page as its only id.
     */
    private int sid;
    /**
     * Kept in fields so tearDown can end them; space stays null in tests that never open the
     * singer's space.
     */
    private ActivityController<FriendsSongActivity> page;
    private ActivityController<UserSpaceActivity> space;

    @Before
    public void setUp() throws Exception {
        // Application-wide state is set before any activity is built, since every test builds one.
        HSingApplication.launchState = 1;
        Online.set();
        backend = ApiServer.start().backend();
        // Numbers.unique() is appended so each registration in a run uses a different phone
        // number.
        me = backend.register("+886-981" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        singer = backend.register("+886-982" + Numbers.unique(), "pw");
        // The cast applies to the remainder before the multiply, so a remainder of 12345 gives
        // 123450 + 2700000 = 2823450; ids land on multiples of 10 from 2700000 to 3699990.
        sid = (int) (System.nanoTime() % 100000) * 10 + 2700000;
        // The topics go in as one string, "#Summer#Rain", and the first test expects the page to
        // show "Summer" and "Rain" as separate texts.
        backend.list("works").add(new JSONObject().put("sid", sid).put("uid", singer.uid).put("song_name", "Moon River")
                .put("topics", "#Summer#Rain").put("create_at", System.currentTimeMillis()));
    }

    @After
    public void tearDown() {
        // Null checks cover tests that fail before building an activity and tests that never open
        // the space.
        if (space != null) {
            // The space is ended first because it was built last, on top of the page.
            space.pause().stop().destroy();
        }
        if (page != null) {
            page.pause().stop().destroy();
        }
    }

    /**
     * Builds the page from an intent whose "extra_ids" list holds only sid and whose position 0
     * selects it; setup() runs create through resume.
     */
    private FriendsSongActivity open() throws Exception {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(sid);
        page = Robolectric.buildActivity(FriendsSongActivity.class, new Intent(HSingApplication.getContext(), FriendsSongActivity.class)
                .putExtra("extra_ids", ids).putExtra("extra_position", 0)).setup();
        FriendsSongActivity activity = page.get();
        // Polls until the toolbar title equals the seeded song name, so callers start from a page
        // that shows this work.
        assertTrue(Waits.until(() -> "Moon River".contentEquals(String.valueOf(activity.getToolbar().getTitle()))));
        return activity;
    }

    /**
     * Runs on a fixed 360x640 dp, xxhdpi screen so the frames compared below come from the same
     * layout each run.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theWorksTopicsAreShownClearOfTheSingersAvatar() throws Exception {
        FriendsSongActivity activity = open();
        View topics = activity.findViewById(R.id.topic_container);

        // Also waits for Waits.callsRunning() to reach 0 so no pending response can change the
        // layout after the frames are read.
        assertTrue(Waits.until(() -> topics.getVisibility() == View.VISIBLE
                && ShownTexts.find(topics, "Summer") != null && ShownTexts.find(topics, "Rain") != null && Waits.callsRunning() == 0));
        // Idling the main looper runs any posted layout pass before the frames are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The topics and the avatar are siblings in the singer layout: their frames compare.
        View avatar = activity.findViewById(R.id.gsv_avatar);
        // A height above 0 proves the topics were laid out, and a top at or below the avatar's
        // bottom means they sit wholly under it.
        assertTrue(topics.getHeight() > 0 && topics.getTop() >= avatar.getBottom());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aSingerInAKRoomShowsTheRoomRowWithItsAnimationBesideTheRoomsName() throws Exception {
        // The room id falls between 5300000 and 5399999, apart from the work ids used here.
        int rid = (int) (System.nanoTime() % 100000) + 5300000;
        backend.list("party_rooms").add(new JSONObject().put("rid", rid).put("rname", "Night Hall").put("uid", singer.uid));
        // Joins the singer into the room that KRooms returns for this id and owner, so the page
        // finds the singer in a K room when it loads.
        KRooms.get().join(KRooms.get().room(rid, singer.uid).rid, singer.uid, "Singer", "", "");
        FriendsSongActivity activity = open();

        TextView text = activity.findViewById(R.id.ktv_status_text);
        // Polls until the status text is shown and contains the room's name "Night Hall".
        assertTrue(Waits.until(() -> text.isShown() && String.valueOf(text.getText()).contains("Night Hall") && Waits.callsRunning() == 0));
        shadowOf(Looper.getMainLooper()).idle();
        View svga = activity.findViewById(R.id.ktv_status_svga);
        // The animation must have a laid-out size, share the text's parent, and end at or before
        // the text's left edge, which puts it beside and left of the name.
        assertTrue(svga.isShown() && svga.getWidth() > 0 && svga.getHeight() > 0
                && svga.getParent() == text.getParent() && svga.getRight() <= text.getLeft());
    }

    @Test
    public void unfollowingInTheSingersSpaceShowsTheirFollowerCount() throws Exception {
        // Seeds the signed-in user's follow list, so the singer starts with this user as their one
        // follower.
        backend.list("follows:" + me.uid).add(singer.uid);
        FriendsSongActivity activity = open();

        unfollowInSpaceFromAvatar(activity);

        TextView fans = activity.findViewById(R.id.fans_count);
        // Formats the count resource with 0 in Locale.US, the text expected once the only follower
        // is gone.
        String none = String.format(Locale.US, activity.getString(R.string.fans_count_d), 0);
        // Both the backend's follow list and the page's count must agree before the wait ends.
        assertTrue(Waits.until(() -> !backend.list("follows:" + me.uid).contains(singer.uid) && none.contentEquals(fans.getText())));
    }

    @Test
    public void anUnfollowRefusedInTheSingersSpaceIsToldOverTheWorkPage() throws Exception {
        backend.list("follows:" + me.uid).add(singer.uid);
        FriendsSongActivity activity = open();
        // Closes the session after the page has loaded, so the unfollow sent later from the space
        // fails on the server.
        backend.closeSession(HSingApplication.getInstance().token);

        unfollowInSpaceFromAvatar(activity);

        // ShadowToast reads the latest toast for the whole application, so the message counts
        // wherever it was raised.
        assertTrue(Waits.until(() -> "not logged in".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Opens the singer's space from the work page's avatar, as the page does, and confirms an unfollow there. */
    private void unfollowInSpaceFromAvatar(FriendsSongActivity activity) throws Exception {
        // The click is only made once the avatar is shown, after the page has bound the singer.
        assertTrue(Waits.until(() -> activity.findViewById(R.id.gsv_avatar).isShown()));
        activity.findViewById(R.id.gsv_avatar).performClick();
        Intent started;
        // Drains intents the application started until one names UserSpaceActivity; the loop body
        // is empty because the condition does the work.
        while ((started = shadowOf(HSingApplication.getInstance()).getNextStartedActivity()) != null
                && (started.getComponent() == null || !UserSpaceActivity.class.getName().equals(started.getComponent().getClassName()))) {
        }
        // If no such intent was queued, started is null here and the test fails with a
        // NullPointerException instead of an assertion.
        assertEquals(singer.uid, started.getIntExtra("uid", 0));
        // The space is built from the very intent the page started, so the extras the page sets
        // are the ones under test.
        space = Robolectric.buildActivity(UserSpaceActivity.class, started).setup();
        UserSpaceFragment fragment = (UserSpaceFragment) space.get().getSupportFragmentManager().findFragmentByTag("UserSpaceFragment");
        // Shows the unfollow dialog directly, then clicks the view in the latest dialog whose text
        // is the "yes" string.
        fragment.showUnfollowDialog();
        ShownTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), space.get().getString(R.string.yes)).performClick();
    }

    @Test
    public void followingTheSingerOnTheWorkPageShowsInTheirSpaceBelow() throws Exception {
        // The space is opened before the page, so it is already live when the follow happens on
        // the page.
        space = Robolectric.buildActivity(UserSpaceActivity.class,
                new Intent(HSingApplication.getInstance(), UserSpaceActivity.class).putExtra("uid", singer.uid)).setup();
        // A ViewModelProvider on the fragment returns the fragment-scoped instance, the same view
        // model the fragment renders from.
        UserSpaceViewModel model = new ViewModelProvider(space.get().getSupportFragmentManager().findFragmentByTag("UserSpaceFragment"))
                .get(UserSpaceViewModel.class);
        FriendsSongActivity activity = open();
        assertTrue(Waits.until(() -> activity.findViewById(R.id.iv_focus_chat).isShown()));

        activity.findViewById(R.id.iv_focus_chat).performClick();

        // Passes when the backend records the follow and the space's UI state reports it as
        // followed.
        assertTrue(Waits.until(() -> backend.list("follows:" + me.uid).contains(singer.uid) && model.getUiStateFlow().getValue().isFocus()));
    }
}
