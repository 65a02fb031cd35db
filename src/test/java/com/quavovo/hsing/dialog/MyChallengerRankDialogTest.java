/*
 * Fills a local test backend with challengers at chosen levels and win and loss records. It then
 * opens the challenge screen, taps its season rank button and reads the rank dialog's list and the
 * bottom row pinned for this account. Rows are checked for order, rank, challenge count, win rate
 * and badge. The tests also cover the unranked case on both tabs, loading the next page once at
 * the list's end, the spinner when switching back before a load finishes, and texts and tabs not
 * overlapping. setUp signs in before each test, and close destroys the screen only if a test
 * opened it.
 */
package com.quavovo.hsing.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.HSingChallengerActivity;
import com.quavovo.hsing.activity.ListEnds;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.ChallengerSeasonRank;
import com.quavovo.hsing.views.LoadingDialogView;
import com.quavovo.hsing.views.NickLayout;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

import app.adapter.BaseListAdapter;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** The challenge screen's season rank: the ranked challengers, best level first, and the viewer's own row pinned below. */
@RunWith(RobolectricTestRunner.class)
public class MyChallengerRankDialogTest {
    private Backend backend;
    private Backend.Account me;
    private ActivityController<HSingChallengerActivity> screen;

    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        // Every test signs in as this account before the screen opens, so the pinned row belongs
        // to it.
        me = account("Me");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
    }

    @After
    public void close() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    private Backend.Account account(String nick) {
        Backend.Account account = backend.register("+886-977" + System.nanoTime(), "pw");
        // The uid is added to the nick, so accounts made with the same name, like the 25 in the
        // paging test, still differ.
        account.nickname = nick + account.uid;
        return account;
    }

    /** A challenger at this level, with these challenges won and lost. */
    private void challenger(Backend.Account account, int lv, int won, int lost) throws Exception {
        // Each challenger gets one level entry whose title is "Lv" and the number, the text later
        // read from the level column.
        backend.list("challenger_level:" + account.uid).add(new JSONObject().put("lv", lv).put("lv_title", "Lv" + lv)
                .put("lv_icon", "").put("lv_stars", 1).put("is_top_lv", 0));
        // The first won entries are true and the rest false, so won 2 and lost 1 adds true, true,
        // false.
        for (int i = 0; i < won + lost; i++) {
            backend.list("challenge_pk:" + account.uid).add(i < won);
        }
    }

    private Fragment openRank() throws InterruptedException {
        screen = Robolectric.buildActivity(HSingChallengerActivity.class).setup();
        HSingChallengerActivity activity = screen.get();
        activity.findViewById(R.id.seasonRank).performClick();
        assertTrue(Waits.until(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("MyChallengerRankDialog");
            return f != null && f.getView() != null;
        }));
        return activity.getSupportFragmentManager().findFragmentByTag("MyChallengerRankDialog");
    }

    /**
     * Forces a measure and layout at a fixed 1080 by 1920 so the list binds its rows; true once at
     * least one row exists.
     */
    private static boolean rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount() > 0;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The nick lies inside a NickLayout, so the text is read from its nick text view.
     */
    private static String nick(View row) {
        return ((NickLayout) row.findViewById(R.id.nickLayout)).getNickTextView().getText().toString();
    }

    @Test
    public void theSeasonRankListsTheBestFirstAndPinsMyRow() throws Exception {
        Backend.Account ace = account("Ace");
        challenger(ace, 99, 2, 1);
        challenger(account("Ben"), 98, 0, 0);
        challenger(account("Cat"), 97, 0, 0);
        challenger(me, 96, 1, 3);

        View root = openRank().getView();
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Levels 99 down to 96 place Ace first and this account fourth.
        assertTrue(Waits.until(() -> rows(list)));
        View first = list.getChildAt(0);
        assertEquals(ace.nickname, nick(first));
        // Ace's row shows 3 challenges and a 66% win rate: 2 of 3 is 66.7, shown as 66.
        assertEquals("3", text(first, R.id.titleText));
        assertEquals("66%", text(first, R.id.fourthText));
        // Only the first row's badge is checked for a background.
        assertNotNull(first.findViewById(R.id.badge1).getBackground());

        // The account's own row sits outside the list, pinned at the bottom.
        View mine = root.findViewById(R.id.bottomLayout);
        assertEquals(View.VISIBLE, mine.getVisibility());
        assertEquals(me.nickname, nick(mine));
        // Rank 4 of four, at level 96, with 1 win in 4 challenges giving 25%.
        assertEquals("4", text(mine, R.id.sixthText));
        assertEquals("Lv96", text(mine, R.id.thirdText));
        assertEquals("25%", text(mine, R.id.fourthText));
    }

    @Test
    public void withNoChallengeMyRowIsUnrankedOnEitherTab() throws Exception {
        challenger(account("Dan"), 95, 1, 0);

        View root = openRank().getView();
        View mine = root.findViewById(R.id.bottomLayout);
        assertTrue(Waits.until(() -> mine.getVisibility() == View.VISIBLE && me.nickname.equals(nick(mine))));
        // With no challenge entries of its own, this account has no rank, shown as a dash.
        assertEquals("-", text(mine, R.id.sixthText));

        // All seasons are loaded on their tab's first selection.
        root.findViewById(R.id.allSeason).performClick();
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // The all-seasons tab loads rows of its own, and the pinned row still shows the dash.
        assertTrue(Waits.until(() -> mine.getVisibility() == View.VISIBLE && rows(list)));
        assertEquals("-", text(mine, R.id.sixthText));
    }

    /** Scrolled to its end and drawn again before the next page comes, the rank lists each challenger once. */
    @Test
    public void theRanksEndBringsTheNextChallengersOnce() throws Exception {
        // 25 challengers at one level, more than the first page of 20.
        for (int i = 0; i < 25; i++) {
            challenger(account("Rank"), 90, 0, 0);
        }

        RecyclerView list = openRank().getView().findViewById(R.id.recyclerView);
        assertTrue(Waits.until(() -> rows(list) && list.getAdapter().getItemCount() == 20));
        // Index 19 is the last of the first 20 rows.
        ListEnds.drawnTwiceAt(list, 19);

        assertTrue(Waits.until(() -> list.getAdapter().getItemCount() > 20 && Waits.callsRunning() == 0));
        shadowOf(Looper.getMainLooper()).idle();
        Set<Integer> uids = new HashSet<>();
        for (Object row : ((BaseListAdapter<?>) list.getAdapter()).getDataList()) {
            uids.add(((ChallengerSeasonRank) row).getUser_info().uid);
        }
        // A set of uids as large as the row count means no challenger was added twice.
        assertEquals(list.getAdapter().getItemCount(), uids.size());
    }

    /** Back on the current season before the all-seasons tab's first page comes, the spinner goes. */
    @Test
    public void goingBackToTheSeasonBeforeAllSeasonsComeHidesTheSpinner() throws Exception {
        challenger(account("Fay"), 92, 1, 0);
        challenger(me, 91, 0, 1);

        View root = openRank().getView();
        View mine = root.findViewById(R.id.bottomLayout);
        assertTrue(Waits.until(() -> mine.getVisibility() == View.VISIBLE && me.nickname.equals(nick(mine))));
        // Clicking back to the current season right after asks for all seasons, before their first
        // page has come.
        root.findViewById(R.id.allSeason).performClick();
        root.findViewById(R.id.currSeason).performClick();

        // The spinner is read only after every call has ended and the main looper has run what
        // they queued.
        assertTrue(Waits.until(() -> Waits.callsRunning() == 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((LoadingDialogView) root.findViewById(R.id.loadingView)).isShowing());
    }

    /** The two tabs lie side by side, and a row's rank, nick, level, challenges and win rate apart from one another. */
    @Test
    public void theTabsAndARowsTextsLieApart() throws Exception {
        challenger(account("Eve"), 94, 1, 1);
        challenger(me, 93, 1, 0);

        View root = openRank().getView();
        View mine = root.findViewById(R.id.bottomLayout);
        assertTrue(Waits.until(() -> mine.getVisibility() == View.VISIBLE && me.nickname.equals(nick(mine))));
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        Rect curr = box(root.findViewById(R.id.currSeason));
        Rect all = box(root.findViewById(R.id.allSeason));
        assertTrue(curr.width() > 0 && all.width() > 0 && curr.right <= all.left);
        // Rank, nick, level, challenges and win rate in the pinned row; the nested loops check
        // each of the ten pairs once for overlap.
        int[] ids = {R.id.sixthText, R.id.nickLayout, R.id.thirdText, R.id.titleText, R.id.fourthText};
        for (int i = 0; i < ids.length; i++) {
            for (int j = i + 1; j < ids.length; j++) {
                assertFalse(Rect.intersects(box(mine.findViewById(ids[i])), box(mine.findViewById(ids[j]))));
            }
        }
        // The pinned row must also stay clear of the current-season tab.
        assertFalse(Rect.intersects(box(mine), curr));
        // Waiting lets the screen's calls end before close destroys it.
        assertTrue(Waits.until(() -> Waits.callsRunning() == 0));
    }

    /**
     * Turns a view's on-screen position and size into one rectangle for the overlap checks.
     */
    private static Rect box(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }
}
