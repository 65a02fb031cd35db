/*
 * Tests for a topic's home page, opened by topic name through NavUIHelper into a TopicActivity
 * whose TopicHomeFragment sits in R.id.frame_layout. setUp signs in a user and adds a fresh topic
 * plus two works tagged "#topic#" to the shared backend lists. openTopicPage records every opened
 * controller in pages so tearDown can destroy it, and it points home at the newest fragment. Tests
 * then add plays, likes, moments or flags to the backend before opening the page. They check the
 * header counts, paging of the works grid, the sort pop-up and its order, the feed and featured
 * child fragments, and navigation to other screens.
 */
package com.quavovo.hsing.ui.community.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.ListEnds;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.TapTargets;
import com.quavovo.hsing.activity.TopicActivity;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.ui.community.FollowedNewsFragment;
import com.quavovo.hsing.ui.community.UploadMomentActivity;
import com.quavovo.hsing.ui.songfriends.FriendsSongActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.util.NavUIHelper;
import hsingserver.ApiServer;
import hsingserver.Backend;
import topic.TopicWorksAdapter;

/**
 * A topic's home page, opened by its name: the topic's header with its plays and posts, its playlist
 * (opening its accompaniments), its works (a tap opens one), and the sort orders.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicHomeFragmentTest {
    /**
     * Name of the topic openTopicPage opens. One test reassigns it to open a second topic.
     */
    private String topic;
    private Backend backend;
    /**
     * Fragment of the page opened last; feed() and the featured lookup read its child fragments.
     */
    private TopicHomeFragment home;
    /**
     * Id of the setUp work "Beach". The work with id work + 1 is "Wave", and the paging test adds
     * work + 2 to work + 59.
     */
    private int work;
    private ActivityController<FriendsSongActivity> workPage;
    /**
     * Every TopicActivity this test opened, kept so tearDown can destroy them all.
     */
    private final java.util.List<ActivityController<TopicActivity>> pages = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The app has started normally (StartActivity), so screens open instead of restarting it.
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        Backend.Account singer = backend.register("+886-966" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = singer.uid;
        HSingApplication.getInstance().token = backend.openSession(singer);
        // The server's lists outlive a test: each test has a topic of its own.
        int id = 8000 + backend.list("topics").size();
        topic = "Summer" + id;
        backend.list("topics").add(new JSONObject().put("id", id).put("topic", topic).put("topicDesc", "Songs of the sun"));
        // Gives ids from 6100000 to 7099990, in steps of ten. Example: nanoTime % 100000 = 12345
        // gives 123450 + 6100000 = 6223450.
        work = (int) (System.nanoTime() % 100000) * 10 + 6100000;
        // Works name topics as "#name#". The moments below use the same form, with "#Autumn#name#"
        // naming two topics.
        backend.list("works").add(new JSONObject().put("id", work).put("uid", singer.uid).put("song_id", 21)
                .put("song_name", "Beach").put("topics", "#" + topic + "#"));
        backend.list("works").add(new JSONObject().put("id", work + 1).put("uid", singer.uid).put("song_id", 22)
                .put("song_name", "Wave").put("topics", "#" + topic + "#"));
    }

    @After
    public void tearDown() {
        for (ActivityController<TopicActivity> page : pages) {
            page.pause().stop().destroy();
        }
        // Only the work-tapping test opens a FriendsSongActivity.
        if (workPage != null) {
            workPage.pause().stop().destroy();
        }
    }

    /**
     * Uses the current value of topic, so reassigning it before a call opens another topic's page.
     * The wait ends once the works grid holds two items, but its result is not asserted here.
     */
    private View openTopicPage() throws InterruptedException {
        NavUIHelper.Companion.openTopicPage(topic);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        pages.add(Robolectric.buildActivity(TopicActivity.class, intent).setup());
        TopicActivity activity = pages.get(pages.size() - 1).get();
        home = (TopicHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        assertNotNull(home);
        View page = home.requireView();
        Waits.until(() -> {
            RecyclerView works = page.findViewById(R.id.fragment_rv);
            return works != null && works.getAdapter() != null && works.getAdapter().getItemCount() >= 2;
        });
        return page;
    }

    @Test
    public void theTopicPageShowsTheTopicAndItsWorks() throws Exception {
        // A work was played three times; two moments name the topic, one another topic.
        for (int i = 0; i < 3; i++) {
            // Three play entries for the first work, shown as "3 plays".
            backend.list("play_durations:" + work).add(30);
        }
        int uid = HSingApplication.getInstance().uid;
        backend.list("moments").add(new JSONObject().put("uid", uid).put("content", "Red").put("topics", "#" + topic + "#"));
        // Names the topic after "#Autumn#", so it counts. The "#Winter#" moment does not, which
        // gives "2 posts".
        backend.list("moments").add(new JSONObject().put("uid", uid).put("content", "Gold").put("topics", "#Autumn#" + topic + "#"));
        backend.list("moments").add(new JSONObject().put("uid", uid).put("content", "Snow").put("topics", "#Winter#"));
        View page = openTopicPage();

        assertEquals(topic, ((TextView) page.findViewById(R.id.topicTitle)).getText().toString());
        // The two works added in setUp.
        assertEquals("2 songs", ((TextView) page.findViewById(R.id.songNum)).getText().toString());
        RecyclerView works = page.findViewById(R.id.fragment_rv);
        // The two works and the footer row under them.
        assertEquals(3, works.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.description).getVisibility());
        // The play and post counts fill in after the grid loads, so they are polled rather than
        // read once.
        assertTrue(Waits.until(() -> "3 plays".contentEquals(((TextView) page.findViewById(R.id.listenAmount)).getText())
                && "2 posts".contentEquals(((TextView) page.findViewById(R.id.feedAmount)).getText())));
    }

    @Test
    public void aTopicsPlaylistOpensItsAccompaniments() throws Exception {
        // Sets the playlist title on this test's topic entry only, matched by name.
        for (Object o : backend.list("topics")) {
            if (topic.equals(((JSONObject) o).optString("topic"))) {
                ((JSONObject) o).put("playListTitle", "Songs for summer");
            }
        }
        View header = openTopicPage();
        TextView title = header.findViewById(R.id.tvPlayListTitle);
        assertTrue(Waits.until(() -> "Songs for summer".contentEquals(title.getText())));

        // A finger on the shown playlist title.
        TapTargets.touchCentre((android.view.ViewGroup) header.getRootView(), title);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicAccompaniesActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void scrollingToTheEndOfTheWorksBringsTheNextPagesOfTwentyUntilTheLast() throws Exception {
        int singer = HSingApplication.getInstance().uid;
        // Adds 58 works to the two from setUp: ids work to work + 59, sixty in all.
        for (int i = 2; i < 60; i++) {
            backend.list("works").add(new JSONObject().put("id", work + i).put("uid", singer).put("song_id", 21)
                    .put("song_name", "Song " + i).put("topics", "#" + topic + "#"));
        }
        RecyclerView works = openTopicPage().findViewById(R.id.fragment_rv);
        // Each time the grid is scrolled to its end the next page follows: three pages of twenty, the last one full.
        // Each time its end is also bound again (the grid drawn anew) before the page comes.
        for (int i = 0; i < 250 && works.getAdapter().getItemCount() < 61; i++) {
            ListEnds.drawnTwiceAt(works, works.getAdapter().getItemCount() - 1);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One more scroll to the end after the last page, with a wait. An extra, empty page
        // request would change the grid before the checks below.
        works.scrollToPosition(works.getAdapter().getItemCount() - 1);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();

        // The sixty works once each, in order, and the footer row; no empty fourth page blanks the grid.
        assertEquals(61, works.getAdapter().getItemCount());
        TopicWorksAdapter adapter = (TopicWorksAdapter) works.getAdapter();
        // Position i must hold id work + i: no repeats and no gaps across the three pages.
        for (int i = 0; i < 60; i++) {
            assertEquals(work + i, adapter.getItem(i).mSong.SongId);
        }
        assertEquals(View.VISIBLE, works.getVisibility());
    }

    @Test
    public void tappingAWorkOpensItsPageOnThatWork() throws Exception {
        Online.set();
        RecyclerView works = openTopicPage().findViewById(R.id.fragment_rv);
        // Gives the grid a real size so it lays out rows. Without this,
        // findViewHolderForAdapterPosition(1) would have no holder to click.
        works.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        works.layout(0, 0, 1080, 1920);
        works.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FriendsSongActivity.class.getName(), opened.getComponent().getClassName());
        // The work page receives both ids in grid order and, as the title check shows, opens on
        // the tapped one, "Wave" (work + 1).
        assertEquals(Arrays.asList(work, work + 1), opened.getIntegerArrayListExtra("extra_ids"));
        workPage = Robolectric.buildActivity(FriendsSongActivity.class, opened).setup();
        assertTrue(Waits.until(() -> "Wave".contentEquals(String.valueOf(workPage.get().getToolbar().getTitle()))));
    }

    @Test
    public void choosingTheNewestOrderReloadsTheWorksAndRelabelsTheSort() throws Exception {
        View page = openTopicPage();
        TextView sort = page.findViewById(R.id.tvSelected);
        // "Hottest" is the sort shown before any choice.
        assertEquals("Hottest", sort.getText().toString());

        sort.performClick();
        // The tap shows the sort choices as a PopupWindow; Robolectric keeps the latest one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_new).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Newest", sort.getText().toString());
        RecyclerView works = page.findViewById(R.id.fragment_rv);
        Waits.until(() -> works.getAdapter().getItemCount() >= 2);
        // The reload gives the same two works plus the footer.
        assertEquals(3, works.getAdapter().getItemCount());
        TopicWorksAdapter adapter = (TopicWorksAdapter) works.getAdapter();
        // Under Newest, work + 1, which was added after work, is expected first.
        assertTrue(Waits.until(() -> adapter.getItem(0).mSong.SongId == work + 1));
        assertEquals(work, adapter.getItem(1).mSong.SongId);
    }

    /**
     * NATIVE graphics mode makes Robolectric really paint into the bitmap, so the pixel below has
     * a meaningful value.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theSortChoicesAreDrawnOnTheirOwnBackground() throws Exception {
        openTopicPage().findViewById(R.id.tvSelected).performClick();
        View choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // AT_MOST lets the pop-up content take its own size, no larger than a 1080 x 1920 screen.
        choices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        choices.layout(0, 0, choices.getMeasuredWidth(), choices.getMeasuredHeight());
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(choices.getWidth(), choices.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        choices.draw(new android.graphics.Canvas(drawn));
        // Beside the texts, the pop-up's own background paints, not the page's works under it.
        assertEquals(255, android.graphics.Color.alpha(drawn.getPixel(1, 1)));
    }

    @Test
    public void theHottestOrderListsTheMostLikedWorkFirst() throws Exception {
        // One like puts work + 1 ahead of work under Hottest, even though it was added second.
        backend.list("song_likes:" + (work + 1)).add(HSingApplication.getInstance().uid);

        TopicWorksAdapter adapter = (TopicWorksAdapter) ((RecyclerView) openTopicPage().findViewById(R.id.fragment_rv)).getAdapter();

        assertEquals(work + 1, adapter.getItem(0).mSong.SongId);
        assertEquals(work, adapter.getItem(1).mSong.SongId);
    }

    @Test
    public void theFeedsTabListsTheTopicsMomentsMostLikedFirstAndTheNewestFirstOnceSortedSo() throws Exception {
        int uid = HSingApplication.getInstance().uid;
        // Only Sunrise (9 likes) and Sunset (2 likes) name the topic. The 50-like Winter moment
        // must stay out despite its count.
        backend.list("moments").add(new JSONObject().put("uid", uid).put("content", "Sunrise").put("topics", "#" + topic + "#").put("likes", 9));
        backend.list("moments").add(new JSONObject().put("uid", uid).put("content", "Other day").put("topics", "#Winter#").put("likes", 50));
        backend.list("moments").add(new JSONObject().put("uid", uid).put("content", "Sunset").put("topics", "#" + topic + "#").put("likes", 2));
        View page = openTopicPage();
        // A one-element array lets the lambda below read a value set after it is declared.
        ListView[] feed = new ListView[1];
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof FollowedNewsFragment) {
                feed[0] = (ListView) f.requireView();
            }
        }
        assertNotNull(feed[0]);
        Waits.until(() -> feed[0].getCount() == 2);
        assertEquals("Sunrise", feed[0].getItemAtPosition(0));
        assertEquals("Sunset", feed[0].getItemAtPosition(1));

        ((TextView) page.findViewById(R.id.tvSelected)).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_new).performClick();
        // Under Newest, Sunset comes first because it was added after Sunrise.
        Waits.until(() -> feed[0].getCount() > 0 && "Sunset".equals(feed[0].getItemAtPosition(0)));
        assertEquals("Sunset", feed[0].getItemAtPosition(0));
        assertEquals(2, feed[0].getCount());
    }

    @Test
    public void sortingASecondTopicsPageLeavesTheFirstPagesMomentsItsOwn() throws Exception {
        int uid = HSingApplication.getInstance().uid;
        String first = topic;
        backend.list("moments").add(new JSONObject().put("uid", uid).put("content", "Sunrise").put("topics", "#" + first + "#"));
        openTopicPage();
        ListView firstFeed = feed();
        assertTrue(Waits.until(() -> firstFeed.getCount() == 1));
        // The second topic's page opens over the first, and its sort is changed to the newest.
        pages.get(0).pause().stop();
        // Reassigns topic, so the next openTopicPage opens the new topic and home moves to its
        // fragment.
        topic = first + "b";
        backend.list("topics").add(new JSONObject().put("id", 9000 + backend.list("topics").size()).put("topic", topic));
        backend.list("moments").add(new JSONObject().put("uid", uid).put("content", "Snowfall").put("topics", "#" + topic + "#"));
        // Two works, because openTopicPage waits until the grid holds at least two items.
        backend.list("works").add(new JSONObject().put("id", work + 2).put("uid", uid).put("song_id", 23).put("topics", "#" + topic + "#"));
        backend.list("works").add(new JSONObject().put("id", work + 3).put("uid", uid).put("song_id", 24).put("topics", "#" + topic + "#"));
        View second = openTopicPage();
        ((TextView) second.findViewById(R.id.tvSelected)).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_new).performClick();
        ListView secondFeed = feed();
        assertTrue(Waits.until(() -> secondFeed.getCount() > 0 && "Snowfall".equals(secondFeed.getItemAtPosition(0)) && Waits.callsRunning() == 0));

        // The first page must still show only its own moment, not the second topic's "Snowfall".
        assertEquals(1, firstFeed.getCount());
        assertEquals("Sunrise", firstFeed.getItemAtPosition(0));
    }

    @Test
    public void aMomentPostedFromTheTopicShowsInItsFeedAndAnEmptyOneIsRefused() throws Exception {
        ShownTexts.find(openTopicPage(), "Post").performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UploadMomentActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<UploadMomentActivity> post = Robolectric.buildActivity(UploadMomentActivity.class, opened).setup();
        // The form's first child is the text box and its second is the send control, as the clicks
        // below rely on.
        ViewGroup form = (ViewGroup) ((ViewGroup) post.get().findViewById(R.id.frame_layout)).getChildAt(0);

        form.getChildAt(1).performClick();
        // Sending with no text is refused with a toast, and the screen stays open.
        assertEquals("Write something first", ShadowToast.getTextOfLatestToast());

        ((EditText) form.getChildAt(0)).setText("Sunny day");
        form.getChildAt(1).performClick();
        // Waits until the screen finishes and no call is still running, so the moment is on the
        // server before the topic page loads.
        assertTrue(Waits.until(() -> post.get().isFinishing() && Waits.callsRunning() == 0));
        post.pause().stop().destroy();
        openTopicPage();
        ListView feed = feed();
        assertTrue(Waits.until(() -> feed.getCount() == 1 && Waits.callsRunning() == 0));
        assertEquals("Sunny day", feed.getItemAtPosition(0));
    }

    /** The moments list of the topic page opened last. */
    private ListView feed() {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof FollowedNewsFragment) {
                return (ListView) f.requireView();
            }
        }
        return null;
    }

    @Test
    public void theFeaturedTabListsOnlyTheTopicsFeaturedWorks() throws Exception {
        // Marks this test's topic as having a featured tab; only work + 1 is flagged featured
        // below.
        for (Object o : backend.list("topics")) {
            if (topic.equals(((JSONObject) o).optString("topic"))) {
                ((JSONObject) o).put("hasFeatured", true);
            }
        }
        for (Object o : backend.list("works")) {
            if (((JSONObject) o).optInt("id") == work + 1) {
                ((JSONObject) o).put("featured", true);
            }
        }
        openTopicPage();
        RecyclerView[] featured = new RecyclerView[1];
        assertTrue(Waits.until(() -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                // The tag ending ":2" selects the featured tab's list. The getView() check skips a
                // fragment that is not created yet, where requireView would throw.
                if (f instanceof TopicWorksListFragment && f.getTag().endsWith(":2") && f.getView() != null) {
                    featured[0] = f.requireView().findViewById(R.id.fragment_rv);
                }
            }
            return featured[0] != null && featured[0].getAdapter().getItemCount() > 0;
        }));
        // The one featured work and the footer row.
        assertEquals(2, featured[0].getAdapter().getItemCount());
        assertEquals(work + 1, ((TopicWorksAdapter) featured[0].getAdapter()).getItem(0).mSong.SongId);
        assertTrue(com.quavovo.hsing.activity.ShownTexts.find(home.requireView(), "Featured") != null);
    }

    @Test
    public void aRecreatedTopicPageShowsItsTopicAgain() throws Exception {
        openTopicPage();
        // recreate() replaces the activity held by the same controller, so tearDown destroys the
        // new instance.
        TopicActivity again = pages.get(pages.size() - 1).recreate().get();
        assertEquals(topic, ((TopicHomeFragment) again.getSupportFragmentManager().findFragmentById(R.id.frame_layout)).getTopicName());
    }
}
