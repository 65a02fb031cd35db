package com.quavovo.hsing.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.HSingChallengerActivity;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.fragment.HSingChallengerFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.databinding.ChallengeOpponentBaseBinding;
import app.viewmodel.ChallengerViewModel;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** The challenge screen's search and "my challenges" dialogs: a song picked there becomes the shown card (with its clip's seconds), with its rank. */
@RunWith(RobolectricTestRunner.class)
public class ChallengerDialogsTest {
    /**
     * Ids from the clock keep songs of different test instances apart. For example, nanoTime %
     * 100000 = 12345 gives alpha 712345 and moon 712346.
     */
    private final int alpha = 700000 + (int) (System.nanoTime() % 100000);
    private final int moon = alpha + 1;
    private Backend backend;
    private Backend.Account me;
    private ActivityController<HSingChallengerActivity> screen;

    @Before
    public void setUp() throws Exception {
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        me = backend.register("+886-966" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // Cleared and refilled so the screen sees exactly these two songs, in this order; open()
        // and the pager index 1 for moon depend on that.
        List<Object> challenges = backend.list("song_challenges");
        challenges.clear();
        challenges.add(song(alpha, "Alpha Song"));
        challenges.add(song(moon, "Blue Moon"));
    }

    /** The screen listens on the app's event bus until it is destroyed. */
    @After
    public void close() {
        // Null when a test failed before open() ran.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    private static JSONObject song(int mid, String name) throws Exception {
        // song_time 95000 is expected to show as 95 seconds on the card's countdown. my_info gives
        // a rank of 9 for this user.
        return new JSONObject().put("music_info", new JSONObject().put("music_id", mid).put("song_name", name).put("song_time", 95000))
                .put("my_info", new JSONObject().put("score", 70).put("rank", 9));
    }

    private void addRival(int mid, int uid, String nick, int rank, int score) throws Exception {
        // Each song's rivals live in their own list keyed by music id. The song_info id is uid +
        // rank, so two rivals of one song get different ids.
        backend.list("challenge_rivals:" + mid).add(new JSONObject()
                .put("song_info", new JSONObject().put("id", uid + rank).put("score", score))
                .put("user_info", new JSONObject().put("uid", uid).put("nick", nick))
                .put("rank", rank)
                .put("level_info", new JSONObject().put("lv", 2).put("lv_title", "Silver").put("lv_icon", "")));
    }

    private HSingChallengerActivity open() throws InterruptedException {
        screen = Robolectric.buildActivity(HSingChallengerActivity.class).setup();
        HSingChallengerActivity activity = screen.get();
        ViewPager pager = activity.findViewById(R.id.songViewPager);
        // A count of 2 matches the two songs put into song_challenges.
        assertTrue(Waits.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        return activity;
    }

    private static Fragment shown(HSingChallengerActivity activity, String tag) throws InterruptedException {
        // The tag is the assertion message. The fragment must exist and have created its view
        // before its children can be read.
        assertTrue(tag, Waits.until(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null;
        }));
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The list's rows, laid out so they can be read and clicked. */
    private static boolean rows(RecyclerView list, int count) {
        // Measured and laid out on every poll, because the list creates its child views only in
        // layout. The adapter count and the child count must both match.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getAdapter().getItemCount() == count && list.getChildCount() == count;
    }

    @Test
    public void aSongFoundBySearchBecomesTheShownCard() throws Exception {
        HSingChallengerActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.songViewPager);
        assertEquals(0, pager.getCurrentItem());

        activity.findViewById(R.id.search).performClick();
        ViewGroup root = (ViewGroup) shown(activity, "ChallengerSearchDialog").getView();
        EditText input = (EditText) root.getChildAt(0);
        input.setText("moon");
        // Sends the keyboard's search action, as pressing search on the keyboard would; only Blue
        // Moon contains "moon".
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = (RecyclerView) root.getChildAt(1);
        assertTrue(Waits.until(() -> rows(list, 1)));
        assertEquals("Blue Moon", ((TextView) list.getChildAt(0)).getText().toString());

        list.getChildAt(0).performClick();
        // Picking moon moves the pager to its existing card at index 1, and the count stays 2, so
        // no card was added.
        assertTrue(Waits.until(() -> pager.getCurrentItem() == 1));
        assertEquals(2, pager.getAdapter().getCount());
        // The card's countdown: the challenge clip of the 95 s song the server hands out.
        ChallengeOpponentBaseBinding card = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HSingChallengerFragment && f.getView() != null)
                .map(f -> DataBindingUtil.<ChallengeOpponentBaseBinding>getBinding(f.requireView()))
                .filter(b -> "Blue Moon".contentEquals(b.songName.getText())).findFirst().get();
        // The countdown is checked through the second_d string with 95, the song's 95000 ms.
        assertTrue(Waits.until(() -> activity.getString(R.string.second_d, 95).contentEquals(card.countdown.getText())));
    }

    @Test
    public void aSongOfMyChallengesOpensItsRank() throws Exception {
        // The leader's uid is offset from this user's uid so the two rivals differ; this user is
        // rank 2 with 88.
        addRival(moon, me.uid + 500000, "Leader", 1, 95);
        addRival(moon, me.uid, "Me", 2, 88);
        HSingChallengerActivity activity = open();

        activity.findViewById(R.id.profile).performClick();
        RecyclerView mine = (RecyclerView) shown(activity, "MyChallengerDialog").getView();
        // One row is expected even though two songs are listed; only moon has rival entries.
        assertTrue(Waits.until(() -> rows(mine, 1)));
        // The row expects #2, this user's place among the rivals, not the 9 from the song's
        // my_info.
        assertEquals("Blue Moon  #2", ((TextView) mine.getChildAt(0)).getText().toString());

        mine.getChildAt(0).performClick();
        RecyclerView rank = (RecyclerView) shown(activity, "ChallengerRankDialog").getView();
        assertTrue(Waits.until(() -> rows(rank, 2)));
        assertEquals("1  Leader  95", ((TextView) rank.getChildAt(0)).getText().toString());
        assertEquals("2  Me  88", ((TextView) rank.getChildAt(1)).getText().toString());
        // Opening a song's rank also turns the pager to that song's card.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.songViewPager)).getCurrentItem());
    }

    @Test
    public void aSongThatIsNoChallengeIsRefused() throws Exception {
        HSingChallengerActivity activity = open();
        // alpha + 50 is not among the listed ids, since moon is alpha + 1. The fetch is refused
        // with the given message shown as a toast, and the pager keeps its two cards.
        new ViewModelProvider(activity).get(ChallengerViewModel.class).fetchSongChallenger(alpha + 50, false, "refresh failed");
        assertTrue(Waits.until(() -> "refresh failed".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.songViewPager)).getAdapter().getCount());
    }
}
