/*
 * Robolectric tests that drive UploadWorksActivity against an in-process ApiServer and check what
 * reaches the server's lists. started() resets the static publishing markers on HSingApplication
 * and gives each test a fresh account and session. Each test builds the screen from an Intent made
 * by work(), chorusToStart() or chorusToStore(), taps its views, then polls with Waits.until for a
 * server-side result such as the work found by published(). Tests seed backend lists by name
 * before the screen is built, so data it loads at start is already there, and close() ends the
 * screens so the next test starts from a fresh screen.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.MySong;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.mvvm.viewmodels.SearchHotTopicViewModel;
import com.quavovo.hsing.dialog.SearchTopicDialog;
import com.quavovo.hsing.ui.songbook.custom.AddToSongBillActivity;

import java.util.List;
import java.util.Locale;

import hsingserver.ApiServer;
import hsingserver.Backend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Publishing a recorded work: it reaches the server with its description (private when switched so,
 * the score out of the hint when switched off) and the main screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadWorksActivityTest {
    /**
     * The server's store; tests seed it and read results from it by list name, such as "works" or
     * "follows:<uid>".
     */
    private Backend backend;
    /**
     * A new account per test; the nanoTime suffix gives every run of started() a different user
     * name, so lists keyed by this uid begin empty.
     */
    private Backend.Account me;
    /**
     * Kept as fields so close() can end the screens a test built, even when an assertion fails
     * midway.
     */
    private ActivityController<UploadWorksActivity> controller;
    private ActivityController<InviteFriendChorusActivity> invite;

    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void started() {
        HSingApplication.launchState = 1;
        // A test sets this to a nonzero id to stand for another work still uploading; resetting it
        // here and in close() keeps that from leaking into the next test.
        HSingApplication.sPublishingId = 0;
        HSingApplication.publishingMomentId = 0;
        Online.set();
        backend = ApiServer.start().backend();
        me = backend.register("upload-" + System.nanoTime(), "pw");
        // The uid and token are put on the application instance before any screen is built, and
        // published() later filters works by this same uid.
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
    }

    /** The screen listens on the app's event bus until it is destroyed. */
    @After
    public void close() {
        HSingApplication.sPublishingId = 0;
        // Only the chorus invite test builds this screen, so it is null in every other test.
        if (invite != null) {
            invite.pause().stop().destroy();
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Builds the song extra that most tests start from; its values come back in assertions:
     * mMusicId 77 as "mid", the singer in "Original singer: Andy", the name in the hint, and
     * timeSpan as the "time_span" that published() matches.
     */
    private static Intent work() {
        MySong song = new MySong();
        song.SongID = 5;
        song.SongName = "Moon River";
        song.Singer = "Andy";
        song.mMusicId = 77;
        song.timeSpan = "1700000000";
        song.mScore = "4200";
        return new Intent().putExtra("song", song);
    }

    /**
     * Returns the first work in the server's "works" list with this uid and a time_span of
     * "1700000000", or null while the upload has not arrived; callers poll it with Waits.until.
     */
    private static JSONObject published(Backend backend, int uid) {
        // The server's threads add works meanwhile; its lists are guarded by themselves.
        List<Object> works = backend.list("works");
        // Holding the list's own lock while iterating keeps a server thread from adding to it in
        // the middle of the loop.
        synchronized (works) {
            for (Object o : works) {
                JSONObject work = (JSONObject) o;
                // Works seeded by the topic tests share this uid but carry no time_span, so
                // optString gives an empty string and they never match.
                if (work.optInt("uid") == uid && "1700000000".equals(work.optString("time_span"))) {
                    return work;
                }
            }
        }
        return null;
    }

    @Test
    public void publishingSendsTheWorkAndOpensTheMainScreen() throws Exception {
        // setup() takes the screen through create, start and resume, so its views exist and take
        // clicks.
        controller = Robolectric.buildActivity(UploadWorksActivity.class, work()).setup();
        UploadWorksActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.descEdit)).setText("my first song");

        activity.findViewById(R.id.publish).performClick();

        // Gives the Intent of the next screen started, or null if none was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The open main screen takes it (onNewIntent), rather than a second one opening over it.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, activity.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode);
        // The screen finishes right after starting the main screen, while the upload finishes
        // later, which is why the server is polled after this.
        assertTrue(activity.isFinishing());
        // Waits.until returns false if the work never arrives, so the assertion fails instead of
        // the test hanging.
        assertTrue(Waits.until(() -> published(backend, me.uid) != null));
        JSONObject work = published(backend, me.uid);
        assertEquals(77, work.getInt("mid"));
        // Passing the description as the message shows it on failure; contains only asks that the
        // typed words appear in it.
        assertTrue(work.getString("desc"), work.getString("desc").contains("my first song"));
        // 0 is the value when the private switch is left alone;
        // aWorkSwitchedPrivateIsPublishedPrivate expects 1 after one tap.
        assertEquals(0, work.getInt("privacy"));
    }

    @Test
    public void aFollowedFriendInvitedToTheChorusShowsBesideTheInvite() throws Exception {
        Backend.Account friend = backend.register("invited-" + System.nanoTime(), "pw");
        friend.nickname = "Bella";
        // Seeding the follow list gives the invite screen exactly one friend to list.
        backend.list("follows:" + me.uid).add(friend.uid);
        MySong song = (MySong) work().getSerializableExtra("song");
        // Mode 2 is a chorus this user starts, the kind that offers the chorus invite.
        song.mode = 2;
        controller = Robolectric.buildActivity(UploadWorksActivity.class, new Intent().putExtra("song", song)).setup();
        UploadWorksActivity activity = controller.get();

        activity.findViewById(R.id.public_chorus_inner_layout).performClick();
        // The shadow records the Intent started for a result but opens nothing, so the test builds
        // the invite screen from that same Intent.
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        invite = Robolectric.buildActivity(InviteFriendChorusActivity.class, opened).setup();
        ViewGroup page = invite.get().findViewById(R.id.frame_layout);
        // The friend list is filled after a server reply, so each poll idles the main looper to
        // run posted work before counting one ListView with one row.
        assertTrue(Waits.until(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return page.getChildCount() == 1 && ((ListView) page.getChildAt(0)).getAdapter().getCount() == 1;
        }));
        ((ListView) page.getChildAt(0)).performItemClick(null, 0, 0);
        invite.get().onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(invite.get()).getResultCode());
        // Hands that result to the upload screen as if the invite screen had returned it.
        shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, shadowOf(invite.get()).getResultIntent());

        // The avatar row sits as the first child of the invite container, one child per invited
        // friend.
        ViewGroup avatars = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.inviteAvatarContainer)).getChildAt(0);
        assertEquals(1, avatars.getChildCount());
    }

    @Test
    public void aPortraitMvWorkGetsItsCoverFrameAndIsPublished() throws Exception {
        Intent intent = work();
        ((MySong) intent.getSerializableExtra("song")).mSizeType = "540x960";
        controller = Robolectric.buildActivity(UploadWorksActivity.class, intent).setup();
        UploadWorksActivity activity = controller.get();
        View frame = activity.findViewById(R.id.upload_mv_file_icon_layout);
        // In ConstraintLayout's "h,96:69" form the height is derived from the width at a
        // width-to-height ratio of 96:69.
        assertEquals("h,96:69", ((ConstraintLayout.LayoutParams) frame.getLayoutParams()).dimensionRatio);

        activity.findViewById(R.id.publish).performClick();
        assertTrue(Waits.until(() -> published(backend, me.uid) != null));
    }

    @Test
    public void aWorkSwitchedPrivateIsPublishedPrivate() throws Exception {
        controller = Robolectric.buildActivity(UploadWorksActivity.class, work()).setup();
        UploadWorksActivity activity = controller.get();
        // One tap turns the private switch on, so the work is sent with privacy 1.
        activity.findViewById(R.id.public_chorus_set_private_switch).performClick();
        activity.findViewById(R.id.publish).performClick();

        assertTrue(Waits.until(() -> published(backend, me.uid) != null));
        assertEquals(1, published(backend, me.uid).getInt("privacy"));
    }

    @Test
    public void withNoKeyboardUpThePublishButtonShowsAtTheTopAndTheBottomOneHides() {
        controller = Robolectric.buildActivity(UploadWorksActivity.class, work()).setup();
        UploadWorksActivity activity = controller.get();
        View decor = activity.getWindow().getDecorView();
        // Measures and lays out the window at 1080x1920, then fires the view tree's global-layout
        // listeners so they run against a full-height window, the state the test name calls no
        // keyboard up.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();

        View publish = activity.findViewById(R.id.publish);
        assertEquals(View.VISIBLE, publish.getVisibility());
        // A width above zero shows the button was really laid out, and a top of 0 puts it at the
        // top of its parent.
        assertTrue(publish.getWidth() > 0 && publish.getTop() == 0);
        assertEquals(View.GONE, activity.findViewById(R.id.confirm_tv).getVisibility());
    }

    @Test
    public void thePublishButtonAndTheHintReadWords() {
        controller = Robolectric.buildActivity(UploadWorksActivity.class, work()).setup();
        UploadWorksActivity activity = controller.get();
        View decor = activity.getWindow().getDecorView();
        // Only measure and layout here, with no global-layout dispatch, so the texts are checked
        // in the layout the screen built.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);

        assertTrue(ShownTexts.in(decor, "Publish"));
        assertTrue(ShownTexts.in(decor, "Original singer: Andy"));
        String hint = ((EditText) activity.findViewById(R.id.descEdit)).getHint().toString();
        // Only the prefix is checked, so the test does not depend on how the score "4200" is
        // formatted.
        assertTrue(hint, hint.startsWith("I sang Moon River and scored "));
    }

    @Test
    public void turningTheScoreOffTakesItOutOfTheHint() {
        controller = Robolectric.buildActivity(UploadWorksActivity.class, work()).setup();
        UploadWorksActivity activity = controller.get();
        // One tap turns the show-score switch off, and the hint is then rebuilt without the score.
        activity.findViewById(R.id.public_show_score_switch).performClick();

        // The expected hint is public_solo_hint3 with just the song name; Locale.US keeps the
        // formatting independent of the device locale.
        String hint = String.format(Locale.US, activity.getString(R.string.public_solo_hint3), "Moon River");
        assertEquals(hint, ((EditText) activity.findViewById(R.id.descEdit)).getHint().toString());
    }

    @Test
    public void anotherWorkStillPublishingHoldsThisOneBack() throws Exception {
        // A nonzero id here means another work is still being published, so this screen must
        // refuse with a dialog rather than upload.
        HSingApplication.sPublishingId = 9;
        controller = Robolectric.buildActivity(UploadWorksActivity.class, work()).setup();
        UploadWorksActivity activity = controller.get();

        // The confirm key above the keyboard publishes as the button does.
        activity.findViewById(R.id.confirm_tv).performClick();

        assertTrue(ShownTexts.inLatestDialog(activity.getString(R.string.works_currently_being_published_please_wait)));
        assertFalse(activity.isFinishing());
        // Nothing was started, so the main screen did not open.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A chorus this user starts (mode 2), which other singers join. */
    private static Intent chorusToStart() {
        // Same song as work(), changed only to mode 2.
        Intent intent = work();
        ((MySong) intent.getSerializableExtra("song")).mode = 2;
        return intent;
    }

    /**
     * Reads the gift button's current label; tests poll it because the label changes once the
     * server says whether a gift can still be added today.
     */
    private static String giftButton(UploadWorksActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_add_gift)).getText().toString();
    }

    @Test
    public void aChorusGiftSetUpIsPublishedWithTheChorus() throws Exception {
        controller = Robolectric.buildActivity(UploadWorksActivity.class, chorusToStart()).setup();
        UploadWorksActivity activity = controller.get();
        // Waiting for add_gift_for_chorus shows the allowance reply has come back and the button
        // will open the gift dialog.
        assertTrue(Waits.until(() -> activity.getString(R.string.add_gift_for_chorus).equals(giftButton(activity))));

        activity.findViewById(R.id.tv_add_gift).performClick();
        // The dialog is a fragment found by its tag; the looper is idled after it appears so its
        // view is built before being read.
        assertTrue(Waits.until(() -> activity.getSupportFragmentManager().findFragmentByTag("AddChorusGiftDialog") != null));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The form's children are taken by position: the first field is the gift count, the second
        // the split, the third the confirm button.
        android.view.ViewGroup form = (android.view.ViewGroup) ((android.view.ViewGroup) activity.getSupportFragmentManager()
                .findFragmentByTag("AddChorusGiftDialog").requireView()).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("5");
        ((EditText) form.getChildAt(1)).setText("3");
        form.getChildAt(2).performClick();
        // With a count of 5, the screen shows "x5" beside the gift.
        assertEquals("x5", ((TextView) activity.findViewById(R.id.chorusGiftCount)).getText().toString());

        activity.findViewById(R.id.publish).performClick();

        assertTrue(Waits.until(() -> published(backend, me.uid) != null));
        JSONObject gift = published(backend, me.uid).getJSONObject("gp_info");
        // The count typed as "5" arrives as gp_remain_num and the split "3" as gp_divide_num.
        assertEquals(5, gift.getInt("gp_remain_num"));
        assertEquals(3, gift.getInt("gp_divide_num"));
    }

    @Test
    public void aSecondChorusGiftTheSameDayIsUsedUp() throws Exception {
        // Recording today's epoch day as a gift already given makes this the second gift of the
        // day, so the button should read add_gift_times_use_up.
        backend.list("chorus_gifts:" + me.uid).add(java.time.LocalDate.now().toEpochDay());
        controller = Robolectric.buildActivity(UploadWorksActivity.class, chorusToStart()).setup();
        UploadWorksActivity activity = controller.get();

        assertTrue(Waits.until(() -> activity.getString(R.string.add_gift_times_use_up).equals(giftButton(activity))));
        activity.findViewById(R.id.tv_add_gift).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The used-up button opens no gift dialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AddChorusGiftDialog"));
    }

    /** Another singer's chorus, as its work page's "collect to my works" opens this screen. */
    private static Intent chorusToStore(int songId) {
        // Unlike the other tests this passes a Song, not a MySong, under an Intent action of
        // "action_store_chorus", with the partner's nickname as a separate extra.
        Song chorus = new Song();
        chorus.SongId = songId;
        return new Intent("action_store_chorus").putExtra("song", chorus).putExtra("partner_nick", "Mia");
    }

    @Test
    public void storingAnotherSingersChorusKeepsItAmongMyWorksAndCloses() throws Exception {
        controller = Robolectric.buildActivity(UploadWorksActivity.class, chorusToStore(3301)).setup();
        UploadWorksActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.descEdit)).setText("sang with Mia");

        activity.findViewById(R.id.publish).performClick();

        // Storing is answered by the server, so the test waits for the screen to finish before
        // checking the toast.
        assertTrue(Waits.until(activity::isFinishing));
        assertEquals(activity.getString(R.string.store_chorus_success), ShadowToast.getTextOfLatestToast());
        // The list for this fresh uid was empty, so its first entry is the chorus just stored.
        JSONObject stored = (JSONObject) backend.list("stored_choruses:" + me.uid).get(0);
        assertEquals(3301, stored.getInt("song_id"));
        assertTrue(stored.getString("desc"), stored.getString("desc").contains("sang with Mia"));
    }

    @Test
    public void aChorusStoredAlreadyIsRefusedWithTheServersMessage() throws Exception {
        // Seeding the same song id as already stored makes the server refuse the request with its
        // own message.
        backend.list("stored_choruses:" + me.uid).add(new JSONObject().put("song_id", 3302));
        controller = Robolectric.buildActivity(UploadWorksActivity.class, chorusToStore(3302)).setup();
        UploadWorksActivity activity = controller.get();

        activity.findViewById(R.id.publish).performClick();

        assertTrue(Waits.until(() -> ShownTexts.inLatestDialog("This chorus is in your works already")));
        assertFalse(activity.isFinishing());
        // Still one entry, so the refused request added no second copy.
        assertEquals(1, backend.list("stored_choruses:" + me.uid).size());
    }

    @Test
    public void aTopicFoundByItsNameIsAddedAndPublishedWithTheWork() throws Exception {
        // A unique prefix keeps these topics apart from those other tests leave on the same
        // server; searching in lower case also checks that matching ignores case.
        String tag = "Zq" + Numbers.unique();
        backend.list("topics").add(new JSONObject().put("id", 9100).put("topic", tag + "Beach"));
        backend.list("topics").add(new JSONObject().put("id", 9101).put("topic", tag + "Rain"));
        // Only the Rain topic is named by a work, so with one work against none for Beach, Rain
        // should be listed first.
        backend.list("works").add(new JSONObject().put("id", 9102).put("uid", me.uid).put("topics", "#" + tag + "Rain#"));
        controller = Robolectric.buildActivity(UploadWorksActivity.class, work()).setup();
        UploadWorksActivity activity = controller.get();

        SearchTopicDialog dialog = openTopicSearch(activity);
        // The dialog opens on the hot topics; a search typed before they come is replaced by them.
        SearchHotTopicViewModel topics = new ViewModelProvider(activity).get(SearchHotTopicViewModel.class);
        assertTrue(Waits.until(() -> topics.getHotTopicListLiveData().getValue() != null));
        ((EditText) dialog.requireView().findViewById(R.id.edtSearch)).setText(tag.toLowerCase());
        RecyclerView found = dialog.requireView().findViewById(R.id.rvTopic);
        // The topics holding the word, the one more works name first.
        assertTrue(Waits.until(() -> found.getAdapter().getItemCount() == 2 && found.getChildCount() == 2));
        // The list shows each topic with a leading "#".
        assertEquals("#" + tag + "Rain", ((TextView) found.getChildAt(0)).getText().toString());
        found.getChildAt(0).performClick();
        activity.findViewById(R.id.publish).performClick();

        assertTrue(Waits.until(() -> published(backend, me.uid) != null));
        // The work carries the chosen topic in its "topics" text.
        assertTrue(published(backend, me.uid).getString("topics").contains(tag + "Rain"));
    }

    /** A topic search that finds nothing says so. */
    @Test
    public void aTopicSearchWithNoHitsSaysSo() throws Exception {
        controller = Robolectric.buildActivity(UploadWorksActivity.class, work()).setup();
        UploadWorksActivity activity = controller.get();
        SearchTopicDialog dialog = openTopicSearch(activity);
        SearchHotTopicViewModel topics = new ViewModelProvider(activity).get(SearchHotTopicViewModel.class);
        assertTrue(Waits.until(() -> topics.getHotTopicListLiveData().getValue() != null));
        ((EditText) dialog.requireView().findViewById(R.id.edtSearch)).setText("Zn" + System.nanoTime());

        TextView empty = dialog.requireView().findViewById(R.id.viewEmpty);
        assertTrue(Waits.until(() -> empty.getVisibility() == View.VISIBLE));
        assertEquals("No topics found", empty.getText().toString());
    }

    /** A search's found topics scrolled to their end and drawn again before the next page comes: each of them is listed. */
    @Test
    public void aSearchsEndBringsTheNextFoundTopicsOnce() throws Exception {
        String tag = "Zp" + Numbers.unique();
        // 45 topics, more than one page: with pages of 20 as the counts below show, the list
        // should go 20, then 40, then 45.
        for (int i = 0; i < 45; i++) {
            backend.list("topics").add(new JSONObject().put("id", 9200 + i).put("topic", tag + "T" + i));
        }
        controller = Robolectric.buildActivity(UploadWorksActivity.class, work()).setup();
        UploadWorksActivity activity = controller.get();
        SearchTopicDialog dialog = openTopicSearch(activity);
        SearchHotTopicViewModel topics = new ViewModelProvider(activity).get(SearchHotTopicViewModel.class);
        assertTrue(Waits.until(() -> topics.getHotTopicListLiveData().getValue() != null));
        ((EditText) dialog.requireView().findViewById(R.id.edtSearch)).setText(tag.toLowerCase());
        RecyclerView found = dialog.requireView().findViewById(R.id.rvTopic);
        assertTrue(Waits.until(() -> found.getAdapter().getItemCount() == 20));
        // Drawing the end twice before the next page arrives could ask for that page twice; the
        // final count of exactly 45, and not for instance 65, shows each page was added once.
        ListEnds.drawnTwiceAt(found, 19);
        // This wait's result is not checked here; the exact count at the end fails the test if a
        // page never came.
        Waits.until(() -> found.getAdapter().getItemCount() >= 40);
        ListEnds.drawnTwiceAt(found, found.getAdapter().getItemCount() - 1);

        Waits.until(() -> found.getAdapter().getItemCount() >= 45);
        assertEquals(45, found.getAdapter().getItemCount());
    }

    /** The topic search opens on the song's hot topics under their title. */
    @Test
    public void theTopicSearchShowsTheHotTopicsUnderTheirTitle() throws Exception {
        String tag = "Zh" + Numbers.unique();
        // The seeded work uses mid 77, the same music id as work(), so its topic is one of this
        // song's hot topics.
        backend.list("works").add(new JSONObject().put("id", 9104).put("uid", me.uid).put("mid", 77).put("topics", "#" + tag + "Sea#"));
        controller = Robolectric.buildActivity(UploadWorksActivity.class, work()).setup();
        UploadWorksActivity activity = controller.get();
        SearchTopicDialog dialog = openTopicSearch(activity);
        RecyclerView hot = dialog.requireView().findViewById(R.id.rvTopic);
        // Waiting for no calls in flight lets every reply land, so the title's visibility and text
        // are final when read.
        assertTrue(Waits.until(() -> hot.getChildCount() > 0 && Waits.callsRunning() == 0));

        TextView title = dialog.requireView().findViewById(R.id.tvHotTitle);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Hot topics", title.getText().toString());
    }

    /** A finger's tap on a chosen topic's delete mark in the topic search takes it off (the hot list lies below it, not over it). */
    @Test
    public void aChosenTopicsDeleteMarkTappedTakesItOff() throws Exception {
        String tag = "Zr" + Numbers.unique();
        backend.list("works").add(new JSONObject().put("id", 9103).put("uid", me.uid).put("mid", 77).put("topics", "#" + tag + "Sun#"));
        controller = Robolectric.buildActivity(UploadWorksActivity.class, work()).setup();
        UploadWorksActivity activity = controller.get();
        SearchTopicDialog dialog = openTopicSearch(activity);
        RecyclerView hot = dialog.requireView().findViewById(R.id.rvTopic);
        assertTrue(Waits.until(() -> hot.getChildCount() > 0));
        hot.getChildAt(0).performClick();
        RecyclerView chosen = dialog.requireView().findViewById(R.id.rvSelected);
        // A width above zero means the chosen row was laid out, so the delete mark's position in
        // the window is real.
        assertTrue(Waits.until(() -> chosen.getChildCount() == 1 && chosen.getChildAt(0).getWidth() > 0));

        View delete = chosen.getChildAt(0).findViewById(R.id.ivDelete);
        int[] at = new int[2];
        delete.getLocationInWindow(at);
        // The centre of the delete mark, in window coordinates.
        float x = at[0] + delete.getWidth() / 2f, y = at[1] + delete.getHeight() / 2f;
        // The touch goes to the dialog's whole window so hit-testing picks the view under the
        // point; a hot list lying over the chosen row would take the tap instead.
        View window = dialog.requireDialog().getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // Both events share one down time and the up comes 50 ms later, which makes them a single
        // tap.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The chosen list is empty again after the tap.
        assertEquals(0, chosen.getAdapter().getItemCount());
    }

    /** With a topic chosen in the topic search, the hot topics keep their place below it and a finger's tap chooses another. */
    @Test
    public void aSecondHotTopicTakesATapOnceOneIsChosen() throws Exception {
        String tag = "Zs" + Numbers.unique();
        backend.list("works").add(new JSONObject().put("id", 9105).put("uid", me.uid).put("mid", 77).put("topics", "#" + tag + "Sky#"));
        backend.list("works").add(new JSONObject().put("id", 9106).put("uid", me.uid).put("mid", 77).put("topics", "#" + tag + "Sand#"));
        controller = Robolectric.buildActivity(UploadWorksActivity.class, work()).setup();
        SearchTopicDialog dialog = openTopicSearch(controller.get());
        RecyclerView hot = dialog.requireView().findViewById(R.id.rvTopic);
        // Two seeded works for mid 77 give at least two hot topics, one to choose first and a
        // second to tap after.
        assertTrue(Waits.until(() -> hot.getChildCount() > 1 && Waits.callsRunning() == 0));
        hot.getChildAt(0).performClick();
        RecyclerView chosen = dialog.requireView().findViewById(R.id.rvSelected);
        assertTrue(Waits.until(() -> chosen.getChildCount() == 1));

        ViewGroup page = (ViewGroup) dialog.requireDialog().getWindow().getDecorView();
        // Lays out the dialog window at full size so the tap by coordinates lands where the views
        // really are.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        // Checked again after the new layout, since it could change which rows are attached.
        assertTrue(hot.getChildCount() > 1);
        TapTargets.touchCentre(page, hot.getChildAt(1));
        // Both taps chose a topic, so two are listed as chosen.
        assertEquals(2, chosen.getAdapter().getItemCount());
    }

    /** The topic search dims the page behind it (its window black at 40%), and its hot topics read on its own white panel. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTopicSearchDimsThePageAndItsRowsReadOnItsPanel() throws Exception {
        backend.list("works").add(new JSONObject().put("id", 9107).put("uid", me.uid).put("mid", 77).put("topics", "#Zd" + Numbers.unique() + "#"));
        controller = Robolectric.buildActivity(UploadWorksActivity.class, work()).setup();
        SearchTopicDialog dialog = openTopicSearch(controller.get());
        RecyclerView hot = dialog.requireView().findViewById(R.id.rvTopic);
        assertTrue(Waits.until(() -> hot.getChildCount() > 0 && Waits.callsRunning() == 0));

        Bitmap screen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        controller.get().getWindow().getDecorView().draw(canvas);
        // The page's pixel near the top is read before the dialog is drawn over the same canvas.
        int page = screen.getPixel(540, 5);
        dialog.requireDialog().getWindow().getDecorView().draw(canvas);
        // Above the panel the page shows through, dimmed to 60%; beside a row, the panel's white.
        assertEquals(Color.red(page) * 0.6, Color.red(screen.getPixel(540, 5)), 2);
        int[] at = new int[2];
        hot.getChildAt(0).getLocationOnScreen(at);
        // At x 800, beside the row's text, level with the middle of the first hot row, the pixel
        // should be the panel's white.
        assertEquals(Color.WHITE, screen.getPixel(800, at[1] + hot.getChildAt(0).getHeight() / 2));
    }

    @Test
    public void aWorkPublishedWithASongBillChosenGoesOnThatBill() throws Exception {
        // A bill already on the server, so the picker lists exactly one.
        backend.list("song_bills:" + me.uid).add(new JSONObject().put("kid", 71).put("name", "Road trip"));
        controller = Robolectric.buildActivity(UploadWorksActivity.class, work()).setup();
        UploadWorksActivity activity = controller.get();

        activity.findViewById(R.id.ll_add_to_song_bill).performClick();
        // The picker Intent is recorded but not opened, so the test builds the picker screen from
        // it.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        AddToSongBillActivity bills = Robolectric.buildActivity(AddToSongBillActivity.class, pick).setup().get();
        android.widget.ListView list = (android.widget.ListView) ((android.view.ViewGroup) bills.findViewById(R.id.frame_layout)).getChildAt(0);
        assertTrue(Waits.until(() -> list.getCount() == 1));
        list.performItemClick(null, 0, 0);
        // Choosing a row finishes the picker with the chosen bill as its result.
        assertTrue(bills.isFinishing());
        // Hands the picker's result code and Intent back to the upload screen, which then shows
        // the bill's name.
        shadowOf(activity).receiveResult(pick, shadowOf(bills).getResultCode(), shadowOf(bills).getResultIntent());
        assertEquals("Road trip", ((TextView) activity.findViewById(R.id.songBillName)).getText().toString());

        activity.findViewById(R.id.publish).performClick();

        assertTrue(Waits.until(() -> published(backend, me.uid) != null));
        int id = published(backend, me.uid).getInt("id");
        JSONObject bill = (JSONObject) backend.list("song_bills:" + me.uid).get(0);
        // The bill's first song is the id the server gave the newly published work.
        assertEquals(id, bill.getJSONArray("songs").getInt(0));
    }

    /** Taps the topic button, which opens the topic search. */
    private static SearchTopicDialog openTopicSearch(UploadWorksActivity activity) {
        activity.findViewById(R.id.topic_add).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (SearchTopicDialog) activity.getSupportFragmentManager().findFragmentByTag("SearchTopicDialog");
    }
}
