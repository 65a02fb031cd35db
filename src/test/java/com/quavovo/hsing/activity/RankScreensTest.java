/*
 * Tests the rank, wealth, reward-history and live-charm activities. Before each test two accounts
 * are registered with fixed wealth and charm, and the first of them becomes the current user. Each
 * test builds an activity, waits for a list or text to fill, and compares the strings shown. The
 * listed helpers find a fragment by tag or by container id, wait for its ListView to have items,
 * and join the items with newlines, so tests can check order with indexOf.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** The rank, wealth, reward-history and live charm screens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RankScreensTest {
    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void started() {
        HSingApplication.launchState = 1;
    }

    private Backend backend;
    private Backend.Account rich;
    private Backend.Account richer;

    @Before
    public void setUp() {
        backend = ApiServer.start().backend();
        rich = backend.register("+886-933" + Numbers.unique(), "pw");
        richer = backend.register("+886-934" + Numbers.unique(), "pw");
        // The wealth values put richer first on wealth, and the charm values reverse that order.
        // So the rank and live-charm tests check that each screen sorts by its own key, not by
        // order of registration.
        rich.wealth = 2500;
        rich.charm = 70;
        richer.wealth = 9000;
        richer.charm = 10;
        // Every wealth figure checked below comes from rich's 2500. Tests that need no user
        // override this uid themselves.
        HSingApplication.getInstance().uid = rich.uid;
    }

    /** The lines of the list shown by the fragment with the tag (or in the container), once it has lines. */
    private static String listed(AppCompatActivity activity, String tag) throws InterruptedException {
        // When the tag is non-null, the container id 0 is never used.
        return listed(activity, tag, 0);
    }

    private static String listed(AppCompatActivity activity, String tag, int containerId) throws InterruptedException {
        // A one-element array, because the lambda can only capture effectively final locals. It
        // holds the view found on the last check.
        ListView[] list = new ListView[1];
        // The result of until is ignored here. If the list never fills, the loop guard yields an
        // empty or partial string, and the caller's indexOf or contains assertion fails instead of
        // a null dereference.
        Waits.until(() -> {
            androidx.fragment.app.Fragment f = tag != null ? activity.getSupportFragmentManager().findFragmentByTag(tag)
                    : activity.getSupportFragmentManager().findFragmentById(containerId);
            // Only a fragment whose root view is itself a ListView counts.
            list[0] = f != null && f.getView() instanceof ListView ? (ListView) f.getView() : null;
            return list[0] != null && list[0].getAdapter().getCount() > 0;
        });
        StringBuilder lines = new StringBuilder();
        for (int i = 0; list[0] != null && i < list[0].getAdapter().getCount(); i++) {
            // append(Object) uses String.valueOf, so each line is the item's toString.
            lines.append(list[0].getAdapter().getItem(i)).append('\n');
        }
        return lines.toString();
    }

    @Test
    public void rankStartOpensTheRankWithTheWealthiestFirst() throws Exception {
        RankActivity.companion.start(2);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The index passed to start travels as the "pos" extra.
        assertEquals(2, intent.getIntExtra("pos", -1));
        RankActivity activity = Robolectric.buildActivity(RankActivity.class, intent).setup().get();
        String lines = listed(activity, "RankFragment");
        int richerAt = lines.indexOf(richer.nickname + "  9000");
        int richAt = lines.indexOf(rich.nickname + "  2500");
        // Passing lines as the message prints the whole list when the order check fails.
        assertTrue(lines, richerAt >= 0 && richAt > richerAt);
    }

    @Test
    public void wealthShowsTheLevelAndItsProgress() throws Exception {
        WealthActivity activity = Robolectric.buildActivity(WealthActivity.class).setup().get();
        TextView level = activity.findViewById(R.id.wealth_level);
        // 2500 is expected at Lv.2, between the bounds 2000 and 3000. The bar spans 3000 − 2000 =
        // 1000, and progress is 2500 − 2000 = 500.
        assertTrue(Waits.until(() -> "Lv.2".equals(level.getText().toString())));
        assertEquals("(2000)", ((TextView) activity.findViewById(R.id.wealth_now_exp)).getText().toString());
        assertEquals("(3000)", ((TextView) activity.findViewById(R.id.wealth_goal_exp)).getText().toString());
        SeekBar bar = activity.findViewById(R.id.wealth_sb);
        assertEquals(1000, bar.getMax());
        assertEquals(500, bar.getProgress());
        assertTrue(listed(activity, "richFragment").contains(rich.nickname + "  2500"));
    }

    /** The wealth screen's title, guide link and daily rank read as words. */
    @Test
    public void wealthTextsReadAsWords() throws Exception {
        WealthActivity activity = Robolectric.buildActivity(WealthActivity.class).setup().get();
        TextView rank = activity.findViewById(R.id.rank_number_tv);
        // The daily rank text is the sign that loading finished, before the static texts are
        // checked.
        assertTrue(Waits.until(() -> rank.getText().toString().startsWith("Daily rank: ")));
        View root = activity.getWindow().getDecorView();
        assertTrue(ShownTexts.in(root, "Wealth level"));
        assertTrue(ShownTexts.in(root, "About wealth levels"));
        assertTrue(ShownTexts.in(root, "My wealth today"));
    }

    @Test
    public void wealthHighlightsTheValueAndWhatTheNextLevelStillNeeds() throws Exception {
        WealthActivity activity = Robolectric.buildActivity(WealthActivity.class).setup().get();
        TextView content = activity.findViewById(R.id.wealth_content);
        // This waits until the content has been set as styled text, because plain text carries no
        // spans.
        assertTrue(Waits.until(() -> content.getText() instanceof android.text.Spanned));
        android.text.Spanned text = (android.text.Spanned) content.getText();
        StringBuilder marked = new StringBuilder();
        for (android.text.style.ForegroundColorSpan span : text.getSpans(0, text.length(), android.text.style.ForegroundColorSpan.class)) {
            marked.append('[').append(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span))).append(']');
        }
        // Expected marks are the current wealth, 2500, and what the next level still needs, 3000 −
        // 2500 = 500.
        assertEquals("[2500][500]", marked.toString());
    }

    @Test
    public void rewardHistoryOfTypeZeroHasThreePagesForAUser() {
        Intent intent = new Intent().putExtra("extra_type", 0).putExtra("extra_index", 2);
        RankRewardHistoryActivity activity = Robolectric.buildActivity(RankRewardHistoryActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // With type 0 and a user there are three pages, and index 2 selects the last.
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void rewardHistoryListsThePastPeriodsWinnersNotTodaysRanks() throws Exception {
        Backend.Account winner = backend.register("+886-935" + Numbers.unique(), "pw");
        winner.nickname = "Past Winner";
        // The key's parts match type 0 and the page whose "index" argument is 1. Those are the
        // page and the fragment the lookup below picks.
        backend.list("rank_rewards:0:1").add(new org.json.JSONObject().put("uid", winner.uid).put("value", 800));
        RankRewardHistoryActivity activity = Robolectric.buildActivity(RankRewardHistoryActivity.class,
                new Intent().putExtra("extra_type", 0)).setup().get();
        ListView[] list = new ListView[1];
        assertTrue(Waits.until(() -> {
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Arguments can be null, so they are checked first. If several fragments match,
                // the last one wins.
                if (f.getArguments() != null && f.getArguments().getInt("index") == 1 && f.getView() instanceof ListView) {
                    list[0] = (ListView) f.getView();
                }
            }
            return list[0] != null && list[0].getAdapter().getCount() > 0;
        }));
        // One row only: rich and richer, today's ranks, are absent from the past period.
        assertEquals(1, list[0].getAdapter().getCount());
        assertEquals("1. Past Winner  800", list[0].getAdapter().getItem(0));
    }

    /** The rank and reward-history screens' titles and tabs read as words. */
    @Test
    public void rankTitlesReadAsWords() {
        RankRewardHistoryActivity history = Robolectric.buildActivity(RankRewardHistoryActivity.class,
                new Intent().putExtra("extra_type", 0)).setup().get();
        assertTrue(ShownTexts.in(history.getWindow().getDecorView(), "Past rewards"));
        // These tab texts are searched for only within tab_layout, not anywhere in the window.
        assertTrue(ShownTexts.in(history.findViewById(R.id.tab_layout), "Wealth list"));
        assertTrue(ShownTexts.in(history.findViewById(R.id.tab_layout), "Song charm list"));
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        assertTrue(ShownTexts.in(rank.getWindow().getDecorView(), "Rankings"));
    }

    @Test
    public void rewardHistoryOfTypeOneMovesIndexTwoToTheLastTab() {
        Intent intent = new Intent().putExtra("extra_type", 1).putExtra("extra_index", 2);
        RankRewardHistoryActivity activity = Robolectric.buildActivity(RankRewardHistoryActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // For type 1 there are only two pages, and index 2 maps to item 1, the last.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void rewardHistoryWithoutAUserShowsOnePageAndATitle() {
        // This override holds for this test only, because setUp assigns rich's uid again before
        // the next one.
        HSingApplication.getInstance().uid = 0;
        RankRewardHistoryActivity activity = Robolectric.buildActivity(RankRewardHistoryActivity.class,
                new Intent().putExtra("extra_type", 0)).setup().get();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(HSingApplication.getResString(R.string.work_charm_list),
                ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void liveCharmTakesTheStyleOfTheRankShown() throws Exception {
        LiveCharmActivity activity = Robolectric.buildActivity(LiveCharmActivity.class,
                new Intent().putExtra("pos", 1)).setup().get();
        ImageView step = activity.findViewById(R.id.bg_step);
        // The step image is compared by the resource id it was created from, expected to be the
        // purple one for pos 1.
        assertTrue(Waits.until(() -> shadowOf(step.getDrawable()).getCreatedFromResId() == R.drawable.bg_step_purple));
        // A null tag makes the helper look the fragment up by the mFrameLayout container.
        String lines = listed(activity, null, R.id.mFrameLayout);
        int richAt = lines.indexOf(rich.nickname + "  70");
        // In charm order rich (70) comes before richer (10), the reverse of their wealth order.
        assertTrue(lines, richAt >= 0 && richAt < lines.indexOf(richer.nickname + "  10"));
    }
}
