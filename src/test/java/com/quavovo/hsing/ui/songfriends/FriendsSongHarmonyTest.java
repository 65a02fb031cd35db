/*
 * Robolectric tests that drive a work page's harmony list against an in-process API backend,
 * checking both what the page shows and what the backend stored. setUp registers the current user
 * and a singer, opens a session for the current user, and seeds one work with two takes: the
 * singer's take and the current user's. Most tests open the page through openPage, which waits for
 * the rows and for every running call to end before returning. Tests then act through row views,
 * dialogs, the activity or the shared HarmonyViewModel. The helpers row, storedHarmony, fragment,
 * click and clickLast reach the views and the backend records that the tests check. tearDown
 * destroys the activity so the next test builds a fresh page.
 */
package com.quavovo.hsing.ui.songfriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.service.MediaService;
import com.quavovo.hsing.ui.harmony.model.Harmony;
import com.quavovo.hsing.ui.harmony.model.HarmonyList;
import com.quavovo.hsing.ui.harmony.model.HarmonyWrapper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import harmony.HarmonyViewModel;
import hsingserver.ApiServer;
import hsingserver.Backend;
import kotlin.Pair;

/**
 * A work page's harmony takes: the list from the server, praising, picking and deleting one,
 * commenting on one and deleting the comment, and recording one and inviting others to sing.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsSongHarmonyTest {
    private Backend backend;
    private Backend.Account me;
    private int sid;
    private ActivityController<FriendsSongActivity> controller;

    @Before
    public void setUp() throws Exception {
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        // Each number gets a unique suffix, so every test registers a fresh account even though
        // the backend is started from the same call each time.
        me = backend.register("+886-979" + Numbers.unique(), "pw");
        // The app's uid and token make the page's calls act as this account, which owns one of the
        // two takes but not the work.
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        Backend.Account singer = backend.register("+886-976" + Numbers.unique(), "pw");
        // The cast applies to the remainder, which is then scaled: a remainder of 12345 gives
        // 123450 + 2700000 = 2823450. The ids sid + 1, sid + 2 and sid + 9 then name this test's
        // takes and comment.
        sid = (int) (System.nanoTime() % 100000) * 10 + 2700000;
        // The record-guide test rewrites this work's mode to 0 to get a work that is no harmony.
        backend.list("works").add(new JSONObject().put("id", sid).put("uid", singer.uid).put("song_name", "Blue Moon").put("mode", 3));
        backend.list("harmonies:" + sid).add(new JSONObject().put("id", sid + 1).put("uid", singer.uid).put("sid", sid));
        // The current user's take is added last, and the page lists newest first, so it shows as
        // row 0 and the singer's take as row 1.
        backend.list("harmonies:" + sid).add(new JSONObject().put("id", sid + 2).put("uid", me.uid).put("sid", sid));
    }

    @After
    public void tearDown() {
        // The controller stays null when a test fails before building the page.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theWorksHarmoniesShowAndAPraiseIsKept() throws Exception {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(sid);
        Intent intent = new Intent(HSingApplication.getContext(), FriendsSongActivity.class)
                .putExtra("extra_ids", ids).putExtra("extra_position", 0);
        controller = Robolectric.buildActivity(FriendsSongActivity.class, intent).setup();
        // The provider is keyed on the activity, so it returns the same view model instance that
        // the page itself uses.
        HarmonyViewModel model = new ViewModelProvider(controller.get()).get(HarmonyViewModel.class);
        // The page may ask its list more than once as it opens (when its song is applied, and again
        // when its menu is built): the praise waits until the page's calls are all answered, since a
        // list read before the praise was kept but answered after it would show the take unpraised.
        assertTrue(Waits.until(() -> model.getHarmonyListResult().getValue() != null && Waits.callsRunning() == 0));
        // Running the posted main-thread tasks lets any pending LiveData update land before the
        // value is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Pair<Integer, HarmonyList> shown = model.getHarmonyListResult().getValue();
        // The pair's first value is the work id that the list was loaded for.
        assertEquals(sid, (int) shown.getFirst());
        assertEquals(2, shown.getSecond().harmonyWrapperList.size());
        Harmony newest = shown.getSecond().harmonyWrapperList.get(0).getHarmony();
        assertEquals(sid + 2, newest.getId());
        assertEquals(me.uid, newest.getUserInfo().uid);

        model.likeHarmony(sid, newest.getId());
        // The wait reads the take from the model's current list on each check, so it picks up any
        // list object that replaces the shown one.
        assertTrue(Waits.until(() -> shown(model, newest.getId()).getPraised() == 1));
        assertEquals(1, shown(model, newest.getId()).getPraisednum());
        // The backend keeps praises as a list of user ids per take, so the praise must have
        // reached the server and not only the view model.
        assertTrue(backend.list("harmony_praises:" + newest.getId()).contains(me.uid));

        // A reload still shows the take as praised by me.
        model.loadList(sid, true);
        // This compares by identity: any reload posts a new pair object, even when its contents
        // match the old one.
        assertTrue(Waits.until(() -> model.getHarmonyListResult().getValue() != shown));
        assertEquals(1, model.getHarmonyListResult().getValue().getSecond().harmonyWrapperList.get(0).getHarmony().getPraised());
    }

    @Test
    public void theHarmonyTabCountsTheWorksHarmonies() throws Exception {
        openPage(2);
        String tab = String.valueOf(((android.widget.TextView) controller.get().findViewById(R.id.harmony_count)).getText());
        android.content.Context context = HSingApplication.getContext();
        // The tab may use either of two string resources, so both are accepted. The tab's text is
        // the failure message.
        assertTrue(tab, tab.equals(context.getString(R.string.harmony_count_2, "2")) || tab.equals(context.getString(R.string.harmony_count, "2")));
    }

    @Test
    public void aPickIsKeptAndUndone() throws Exception {
        List<HarmonyWrapper> rows = openPage(2);
        // The row's take is the object the adapter holds, so the page's changes show up on it
        // without a reload.
        Harmony theirs = rows.get(1).getHarmony();

        // Row 1 is the singer's take. Tapping the pick count a second time must undo the first
        // pick, in both the take and the stored record.
        row(1).findViewById(R.id.tvPickCount).performClick();
        assertTrue(Waits.until(() -> theirs.getPicked() == 1));
        assertEquals(1, storedHarmony(sid + 1).optInt("picked"));

        row(1).findViewById(R.id.tvPickCount).performClick();
        assertTrue(Waits.until(() -> theirs.getPicked() == 0));
        assertEquals(0, storedHarmony(sid + 1).optInt("picked"));
    }

    @Test
    public void aHarmonyTappedIsFetchedThenPlayed() throws Exception {
        List<HarmonyWrapper> rows = openPage(2);
        Harmony theirs = rows.get(1).getHarmony();
        HarmonyViewModel model = new ViewModelProvider(controller.get()).get(HarmonyViewModel.class);

        ((ViewGroup) row(1)).getChildAt(0).performClick();
        // The first tap downloads the take and sets its local path. The second tap, made once the
        // file is there, starts playing it.
        assertNotNull(theirs.getLocalPath());
        ((ViewGroup) row(1)).getChildAt(0).performClick();
        assertSame(theirs, model.getPlayingHarmony());
    }

    @Test
    public void aHarmonyFetchedOnItsTapIsSeekedTo() throws Exception {
        // The start time is stored before the page opens, so the listed take carries it. With the
        // 2 s lead-in, 30000 gives the 28000 checked below.
        storedHarmony(sid + 1).put("stime", 30000);
        openPage(2);
        MediaService media = HSingApplication.getInstance().getMediaService();
        // The work must already be playing, since the seek is applied to the media service's
        // current playback.
        assertTrue(Waits.until(media::isPlaying));

        // The download's answer takes the work to 2 s before the take's part.
        ((ViewGroup) row(1)).getChildAt(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(media.getCurrentPosition() >= 28000);
    }

    @Test
    public void aSingerDeletesTheirHarmony() throws Exception {
        List<HarmonyWrapper> rows = openPage(2);
        ((ViewGroup) row(0)).getChildAt(0).performLongClick();
        click(ShadowDialog.getLatestDialog(), HSingApplication.getContext().getString(R.string.confirm));
        assertTrue(Waits.until(() -> rows.size() == 1));
        assertEquals(sid + 1, rows.get(0).getHarmony().getId());
        // storedHarmony returns null once no record with that id remains in the backend.
        assertEquals(null, storedHarmony(sid + 2));
    }

    @Test
    public void noDeleteIsOfferedForAnotherSingersHarmonyOnAnotherUsersWork() throws Exception {
        openPage(2);
        // Kept so the check below can show that the long press opened no new dialog. It may be
        // null when no dialog has been shown yet.
        Dialog before = ShadowDialog.getLatestDialog();
        ((ViewGroup) row(1)).getChildAt(0).performLongClick();
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aCommentOnAHarmonyShowsUnderItAndItsSenderDeletesIt() throws Exception {
        List<HarmonyWrapper> rows = openPage(2);
        ((ViewGroup) row(1)).getChildAt(3).performClick();
        controller.get().replyToUser(null, "Lovely part");
        // The comment becomes a third row, listed after the two takes.
        assertTrue(Waits.until(() -> rows.size() == 3));
        assertEquals("Lovely part", rows.get(2).getComment().getContent());
        assertEquals(me.uid, rows.get(2).getComment().getMSender().uid);
        assertEquals(1, backend.list("harmony_comments:" + (sid + 1)).size());

        row(2).performLongClick();
        // The long press shows a dialog holding a list menu. Its first item leads to a yes/no
        // dialog, which the main looper must show before it can be tapped.
        ListView menu = ShownTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        menu.performItemClick(menu.getChildAt(0), 0, menu.getAdapter().getItemId(0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(ShadowDialog.getLatestDialog(), HSingApplication.getContext().getString(R.string.yes));
        assertTrue(Waits.until(() -> rows.size() == 2));
        assertTrue(backend.list("harmony_comments:" + (sid + 1)).isEmpty());
    }

    @Test
    public void aHarmonysStoredCommentShowsUnderItWhenThePageOpens() throws Exception {
        // The comment is stored under the singer's take before the page opens, with zero answer
        // and emoji fields.
        backend.list("harmony_comments:" + (sid + 1)).add(new JSONObject().put("id", sid + 9).put("hid", sid + 1)
                .put("uid", me.uid).put("content", "Nice part").put("answer_id", 0).put("answer_uid", 0).put("emoji_id", 0));
        // Three rows: the two takes plus the stored comment, which follows the take it belongs to.
        List<HarmonyWrapper> rows = openPage(3);
        assertEquals(sid + 1, rows.get(1).getHarmony().getId());
        assertEquals("Nice part", rows.get(2).getComment().getContent());
    }

    @Test
    public void aHarmonyRecordedFromTheLabelledButtonIsUploadedAndOthersAreInvited() throws Exception {
        openPage(2);
        FriendsSongMusicLayout music = controller.get().findViewById(R.id.friends_song_music_layout_include);
        // The player's record button, found by the label it shows.
        ShownTexts.find(music, controller.get().getString(R.string.harmony_record)).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // clickLast taps the dialog's last text, which is its button.
        clickLast(fragment("HarmonRecordDialog"));
        assertTrue(Waits.until(() -> backend.list("harmonies:" + sid).size() == 3));
        // The new take is appended as the third record and must belong to the current user.
        assertEquals(me.uid, ((JSONObject) backend.list("harmonies:" + sid).get(2)).optInt("uid"));

        // The info dialog only shows after the upload is answered, so it is waited for.
        assertTrue(Waits.until(() -> fragment("HarmonyInfoDialog") != null));
        clickLast(fragment("HarmonyInfoDialog"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        clickLast(fragment("HarmonyInviteDialog"));
        // The invite is kept on the server as a list of user ids per work.
        assertTrue(Waits.until(() -> backend.list("harmony_invites:" + sid).contains(me.uid)));
    }

    @Test
    public void onAWorkThatIsNoHarmonyTheRecordButtonShowsTheGuide() throws Exception {
        // The copy lets the records be edited without iterating the backend's own list. Only the
        // matching record is changed in place.
        for (Object o : new ArrayList<>(backend.list("works"))) {
            if (((JSONObject) o).optInt("id") == sid) {
                ((JSONObject) o).put("mode", 0);
            }
        }
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(sid);
        controller = Robolectric.buildActivity(FriendsSongActivity.class, new Intent(HSingApplication.getContext(), FriendsSongActivity.class)
                .putExtra("extra_ids", ids).putExtra("extra_position", 0)).setup();
        // Waiting until the title shows the song name and no call is running means the page has
        // applied its song before the button is tapped.
        assertTrue(Waits.until(() -> "Blue Moon".contentEquals(String.valueOf(controller.get().getToolbar().getTitle())) && Waits.callsRunning() == 0));
        FriendsSongMusicLayout music = controller.get().findViewById(R.id.friends_song_music_layout_include);
        ShownTexts.find(music, controller.get().getString(R.string.harmony_record)).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(ShownTexts.find(fragment("HarmonGuideDialog"), controller.get().getString(R.string.harmony_guide)));
    }

    @Test
    public void theHarmonyTabsEndBringsTheNextPageOfTwenty() throws Exception {
        // This adds 23 more takes, sid + 3 to sid + 25, for 25 in all. The first page holds the
        // twenty newest.
        for (int i = 3; i <= 25; i++) {
            backend.list("harmonies:" + sid).add(new JSONObject().put("id", sid + i).put("uid", me.uid).put("sid", sid));
        }
        List<HarmonyWrapper> rows = openPage(20);
        RecyclerView list = controller.get().findViewById(R.id.harmony_list);
        controller.get().findViewById(R.id.harmony_count).performClick();

        // The tab scrolled to its last row: the five oldest takes follow, once each, though the
        // last row is bound again before they come.
        list.scrollToPosition(19);
        controller.get().onLoadMore();
        // The wait accepts 25 or more rows, and the exact check follows once the looper is idle. A
        // row loaded twice would show up as a count above 25.
        assertTrue(Waits.until(() -> rows.size() >= 25 && Waits.callsRunning() == 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(25, rows.size());
        // The oldest take, the singer's, must come last.
        assertEquals(sid + 1, rows.get(24).getHarmony().getId());
    }

    /** Opens the work page and waits for its first harmony rows (newest first: mine, then the singer's). */
    private List<HarmonyWrapper> openPage(int count) throws Exception {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(sid);
        Intent intent = new Intent(HSingApplication.getContext(), FriendsSongActivity.class)
                .putExtra("extra_ids", ids).putExtra("extra_position", 0);
        controller = Robolectric.buildActivity(FriendsSongActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.harmony_list);
        List<HarmonyWrapper> rows = ((harmonylist.HarmonyCommentAdapter) list.getAdapter()).getItems();
        // As in the praise test: a list asked twice at start may be answered after the test acts.
        assertTrue(Waits.until(() -> rows.size() == count && Waits.callsRunning() == 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return rows;
    }

    /** The row shown at this position of the harmony list. */
    private View row(int position) {
        RecyclerView list = controller.get().findViewById(R.id.harmony_list);
        // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView bind view
        // holders. findViewHolderForAdapterPosition returns null for a position that has not been
        // laid out, and this method then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Looks up the take in the list the view model currently holds, so a replaced list is read
     * afresh. An AssertionError is thrown when the take is not there.
     */
    private static Harmony shown(HarmonyViewModel model, int id) {
        for (HarmonyWrapper row : model.getHarmonyListResult().getValue().getSecond().harmonyWrapperList) {
            if (row.getHarmony() != null && row.getHarmony().getId() == id) {
                return row.getHarmony();
            }
        }
        throw new AssertionError("harmony " + id + " not shown");
    }

    /**
     * Searches a copy of the work's stored takes and returns null when none has this id.
     */
    private JSONObject storedHarmony(int id) {
        for (Object o : new ArrayList<>(backend.list("harmonies:" + sid))) {
            if (((JSONObject) o).optInt("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /**
     * Returns null when no fragment has this tag, so it can be polled inside Waits.until.
     */
    private View fragment(String tag) {
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag(tag);
        return dialog == null ? null : dialog.getView();
    }

    /** Taps the last text of a dialog's view (its button). */
    private static void clickLast(View root) {
        // The texts are collected depth-first, so the last one is the deepest and rightmost. A
        // view without texts makes the index -1 and throws.
        List<TextView> texts = new ArrayList<>();
        collect(root, texts);
        texts.get(texts.size() - 1).performClick();
    }

    /**
     * Taps the first Button, in depth-first order, whose text equals the given string. It throws
     * when there is none.
     */
    private static void click(Dialog dialog, String text) {
        List<TextView> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        for (TextView view : texts) {
            if (view instanceof Button && text.contentEquals(view.getText())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static void collect(View view, List<TextView> into) {
        // TextViews, Buttons included, are collected but not descended into. Other ViewGroups are
        // walked child by child in order.
        if (view instanceof TextView) {
            into.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

}
