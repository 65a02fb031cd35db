/*
 * Drives HSingChallengerActivity against a local backend whose song_challenges list is reset to
 * two entries. Each entry has a music_info block with song id, name and a 30000 ms length, and a
 * my_info block with score and rank. openOnTwoSongs signs in, seeds that list, builds the screen
 * and waits until the songViewPager's adapter has two cards. The first two tests check the cards'
 * countdown text and where the first two cards sit in a 1080x1920 layout. The upload test instead
 * posts event 10659 on EventBus and checks where the progress bar and its text land.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import app.databinding.ChallengeOpponentBaseBinding;
import app.util.ChallengerPagerAdapter;
import app.event.EventBus;
import hsingserver.ApiServer;
import hsingserver.Backend;

/**
 * The sing challenger: the songs the server recommends to challenge become the cards of the pager,
 * each counting down its clip's seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class HSingChallengerActivityTest {
    /**
     * Every test assigns this, through openOnTwoSongs or directly, and close destroys it.
     */
    private ActivityController<HSingChallengerActivity> screen;

    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void started() {
        HSingApplication.launchState = 1;
    }

    /** The screen listens on the app's event bus until it is destroyed. */
    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    @Test
    public void theRecommendedSongsBecomeCards() throws Exception {
        ViewPager pager = openOnTwoSongs();
        HSingChallengerActivity activity = screen.get();
        assertEquals(View.VISIBLE, pager.getVisibility());
        // A song_time of 30000 ms gives 30 seconds, formatted with second_d as the expected
        // countdown text.
        String seconds = String.format(activity.getString(R.string.second_d), 30);
        assertTrue(Waits.until(() -> {
            // Cards are fragments, and any card whose bound view shows that text passes, so the
            // check does not depend on which card is current.
            for (Fragment card : activity.getSupportFragmentManager().getFragments()) {
                // A card with no view yet, or a view with no data binding, gives null and is
                // skipped.
                ChallengeOpponentBaseBinding shown = card.getView() == null ? null : DataBindingUtil.getBinding(card.getView());
                if (shown != null && seconds.equals(shown.countdown.getText().toString())) return true;
            }
            return false;
        }));
    }

    /** The shown card stands inside the screen's side margins, with the next card in sight beside it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theShownCardLeavesTheNextCardInSightBesideIt() throws Exception {
        // The qualifiers give a 360x640 dp screen at xxhdpi, which is 3 pixels per dp, matching
        // the 1080x1920 pixels measured here.
        ViewPager pager = openOnTwoSongs();
        View page = screen.get().getWindow().getDecorView();
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        ChallengerPagerAdapter cards = (ChallengerPagerAdapter) pager.getAdapter();
        // requireView throws if a card has no view yet, so both cards must have been created by
        // this point.
        View shown = cards.getFragment(0).requireView();
        View next = cards.getFragment(1).requireView();
        // Subtracting the pager's scroll turns the child's left edge into its place on screen; a
        // positive left and a right edge under 1080 mean margins on both sides.
        int shownLeft = shown.getLeft() - pager.getScrollX();
        assertTrue(shownLeft + " " + shown.getWidth(), shownLeft > 0 && shownLeft + shown.getWidth() < 1080);
        // A next-card left edge under 1080 means part of that card is on screen.
        assertTrue(String.valueOf(next.getLeft() - pager.getScrollX()), next.getLeft() - pager.getScrollX() < 1080);
        // Waiting for calls to finish keeps pending requests from outliving the screen that close
        // destroys.
        assertTrue(Waits.until(() -> Waits.callsRunning() == 0));
    }

    /** The screen opened on the two songs that the server recommends; its pager once both are cards. */
    private ViewPager openOnTwoSongs() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-944" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        List<Object> challenges = backend.list("song_challenges");
        // Clearing first makes the two seeded entries the whole list, whatever was in it before.
        challenges.clear();
        for (int i = 1; i <= 2; i++) {
            // For i = 1 and 2 this gives song ids 901 and 902, names song 1 and song 2, scores 81
            // and 82, and ranks 1 and 2.
            challenges.add(new JSONObject()
                    .put("music_info", new JSONObject().put("song_id", 900 + i).put("song_name", "song " + i).put("song_time", 30000))
                    .put("my_info", new JSONObject().put("score", 80 + i).put("rank", i)));
        }

        screen = Robolectric.buildActivity(HSingChallengerActivity.class).setup();
        ViewPager pager = screen.get().findViewById(R.id.songViewPager);
        // The adapter can be null until the recommendations arrive, so both conditions are polled.
        assertTrue(Waits.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        return pager;
    }

    /** The upload's bar and percentage show mid-screen, the text over the bar, only once a work is being published. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theUploadProgressShowsMidScreenOnlyWhileAWorkIsPublished() throws Exception {
        // Only the server is started; no account is signed in for this test.
        ApiServer.start();
        screen = Robolectric.buildActivity(HSingChallengerActivity.class).setup();
        HSingChallengerActivity activity = screen.get();
        View bar = activity.findViewById(R.id.progressBar);
        View text = activity.findViewById(R.id.progressText);
        // The loading layout gone and zero running calls mark the end of the first load, before
        // the progress views are checked as hidden.
        assertTrue(Waits.until(() -> activity.findViewById(R.id.loadingLayout).getVisibility() == View.GONE && Waits.callsRunning() == 0));
        assertFalse(bar.isShown() || activity.findViewById(R.id.loadingSvga).isShown());

        // Before this post neither the bar nor the loading animation is shown, and after it both
        // the bar and the text must appear.
        EventBus.getInstance().post(new EventBus.EventMessage(10659));
        assertTrue(Waits.until(() -> bar.isShown() && text.isShown() && bar.getWidth() > 0));
        Rect barBox = box(bar);
        Rect textBox = box(text);
        // At 1080x1920 the screen centre is (540, 960); the bar must be centred across within 1 px
        // and within 200 px of mid-height, with the text's bottom at or above the bar's top.
        assertTrue(textBox.bottom <= barBox.top && Math.abs(barBox.centerX() - 540) <= 1 && Math.abs(barBox.centerY() - 960) < 200);
        assertFalse(Rect.intersects(barBox, box(activity.findViewById(R.id.titleBar))));
    }

    /**
     * Builds a view's rectangle in screen coordinates from getLocationOnScreen plus its size, so
     * views in different parents can be compared.
     */
    private static Rect box(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }
}
