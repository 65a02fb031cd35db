/*
 * Fills the backend's "challenge_rivals:" and "song_challenges" lists for a song, opens the
 * challenger screen, and checks what the cards' bindings show. seeShown looks at every challenger
 * fragment that has a view and keeps the last card whose binding passes the given check, using
 * Waits.until to repeat the scan. openAndSee opens the screen through NavUIHelper first. pickMine
 * opens the "my challenges" dialog and taps its only row. Rival uids are taken as offsets from the
 * user's uid, such as me.uid + 1, so the tests can tell rivals apart from the user.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.fragment.HSingChallengerFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;
import java.util.function.Predicate;

import app.databinding.ChallengeOpponentBaseBinding;
import app.util.NavUIHelper;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** The rival and the user's own side of the challenger screen's cards, as the server stand-in gives them. */
@RunWith(RobolectricTestRunner.class)
public class ChallengerRivalSideTest {
    private ActivityController<HSingChallengerActivity> screen;
    private Backend backend;
    private Backend.Account me;
    private int mid;

    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        me = backend.register("+886-971" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // mid lies within 10000 of 890000, so the per-song lists for this run are unlikely to
        // share a key with another run's.
        mid = 890000 + (int) (System.nanoTime() % 10000);
        // Clearing leaves each test to add exactly the songs it needs.
        backend.list("song_challenges").clear();
    }

    @After
    public void close() {
        // Only set once a test opens the screen, hence the null check.
        if (screen != null) screen.pause().stop().destroy();
    }

    /** Opens the screen by the app's opener and waits for a card that passes the check; that card. */
    private ChallengeOpponentBaseBinding openAndSee(Predicate<ChallengeOpponentBaseBinding> check) throws Exception {
        NavUIHelper.gotoChallenger(0, null);
        screen = Robolectric.buildActivity(HSingChallengerActivity.class, shadowOf(HSingApplication.getInstance()).getNextStartedActivity()).setup();
        return seeShown(check);
    }

    private ChallengeOpponentBaseBinding seeShown(Predicate<ChallengeOpponentBaseBinding> check) throws Exception {
        // A one-slot array lets the lambda hand out the matching binding; if several cards match,
        // the last one scanned is kept.
        ChallengeOpponentBaseBinding[] shown = new ChallengeOpponentBaseBinding[1];
        assertTrue(Waits.until(() -> {
            for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
                // Only challenger fragments with a view are checked; any other fragment gives null
                // and is skipped.
                ChallengeOpponentBaseBinding card = f instanceof HSingChallengerFragment && f.getView() != null ? DataBindingUtil.getBinding(f.getView()) : null;
                if (card != null && check.test(card)) shown[0] = card;
            }
            return shown[0] != null;
        }));
        return shown[0];
    }

    /** The song's rivals in rank order: {uid, nick, score}. */
    private void rivals(Object[]... rivals) throws Exception {
        for (int i = 0; i < rivals.length; i++) {
            // The array index sets rank and song id: the first rival gets rank 1 and id 70, the
            // second rank 2 and id 71. Each Object[] gives the uid, nick and score in that order.
            backend.list("challenge_rivals:" + mid).add(new JSONObject().put("rank", i + 1)
                    .put("song_info", new JSONObject().put("id", 70 + i).put("score", rivals[i][2]))
                    .put("user_info", new JSONObject().put("uid", rivals[i][0]).put("nick", rivals[i][1])));
        }
    }

    private JSONObject song() throws Exception {
        return new JSONObject().put("my_info", new JSONObject())
                .put("music_info", new JSONObject().put("music_id", mid).put("song_name", "Moon River").put("song_time", 30000));
    }

    /** Rivals stored with no level (the recommended one and the next one from "change") show the level kept for them. */
    @Test
    public void rivalsWithNoStoredLevelShowTheLevelKeptForThem() throws Exception {
        // The level entries are stored by uid apart from the rivals. me.uid + 1 is the recommended
        // rival, at "Gold", and me.uid + 2 is the one "change" brings, at "Silver".
        backend.list("challenger_level:" + (me.uid + 1)).add(new JSONObject().put("lv", 3).put("lv_title", "Gold").put("lv_icon", ""));
        backend.list("challenger_level:" + (me.uid + 2)).add(new JSONObject().put("lv", 2).put("lv_title", "Silver").put("lv_icon", ""));
        rivals(new Object[]{me.uid + 2, "Next", 60});
        // The song's own rival_info names me.uid + 1 with a score of 70, while the rivals list
        // holds only me.uid + 2. Pressing change is therefore expected to move to "Next".
        backend.list("song_challenges").add(song().put("rival_info", new JSONObject().put("song_info", new JSONObject().put("id", 71).put("score", 70))
                .put("user_info", new JSONObject().put("uid", me.uid + 1).put("nick", "Rival")).put("rank", 1)));

        ChallengeOpponentBaseBinding card = openAndSee(c -> "Rival".contentEquals(c.nameOther.getText()) && "Gold".contentEquals(c.levelTitleOther.getText()));
        card.change.performClick();
        assertTrue(Waits.until(() -> "Next".contentEquals(card.nameOther.getText()) && "Silver".contentEquals(card.levelTitleOther.getText())));
    }

    /** Once the user has sung a recommended song, its card shows their own score and rank. */
    @Test
    public void aSungRecommendedSongShowsMyScoreAndRank() throws Exception {
        // The user ranks second, with 88 behind the leader's 95. The card's own side should read
        // score 88 and rank 2.
        rivals(new Object[]{me.uid + 1, "Leader", 95}, new Object[]{me.uid, "Me", 88});
        backend.list("song_challenges").add(song());

        // Locale.US keeps the number format fixed, so the expected text does not depend on the
        // default locale.
        String score = String.format(Locale.US, RuntimeEnvironment.getApplication().getString(R.string.score_d), 88);
        String rank = String.format(Locale.US, RuntimeEnvironment.getApplication().getString(R.string.rank_d), 2);
        openAndSee(c -> score.contentEquals(c.scoreMe.getText()) && rank.contentEquals(c.rankMe.getText()));
    }

    /** A song picked from "my challenges" where the user leads shows the best other singer as the rival, not the user. */
    @Test
    public void aSongILeadShowsTheBestOtherSingerAsRival() throws Exception {
        // Here the user is first, with 95, so the expected rival is the second entry, "Second",
        // with 88.
        rivals(new Object[]{me.uid, "Me", 95}, new Object[]{me.uid + 1, "Second", 88});
        backend.list("song_challenges").add(song());
        openAndSee(c -> "Moon River".contentEquals(c.songName.getText()));

        pickMine();

        seeShown(c -> "Second".contentEquals(c.nameOther.getText()));
    }

    /**
     * A song picked from "my challenges" that is not on the loaded page gets a card of its own after
     * the current one, with the user's score and rank on it.
     */
    @Test
    public void aSungSongOffTheFirstPageGetsItsOwnCardWithMyScoreAndRank() throws Exception {
        // Twenty filler songs go in first, so "Song 1" leads the list and Moon River is the 21st
        // entry; it is added only after its rivals.
        for (int i = 1; i <= 20; i++) {
            backend.list("song_challenges").add(new JSONObject().put("my_info", new JSONObject())
                    .put("music_info", new JSONObject().put("music_id", mid + i).put("song_name", "Song " + i).put("song_time", 30000)));
        }
        rivals(new Object[]{me.uid + 1, "Leader", 95}, new Object[]{me.uid, "Me", 88});
        backend.list("song_challenges").add(song());
        openAndSee(c -> "Song 1".contentEquals(c.songName.getText()));

        pickMine();

        String score = String.format(Locale.US, RuntimeEnvironment.getApplication().getString(R.string.score_d), 88);
        String rank = String.format(Locale.US, RuntimeEnvironment.getApplication().getString(R.string.rank_d), 2);
        // The user is second on Moon River, with 88 behind 95, so its card shows score 88 and rank
        // 2.
        seeShown(c -> "Moon River".contentEquals(c.songName.getText()) && score.contentEquals(c.scoreMe.getText()) && rank.contentEquals(c.rankMe.getText()));
    }

    /** Taps the one song of the "my challenges" dialog. */
    private void pickMine() throws Exception {
        HSingChallengerActivity activity = screen.get();
        // The profile button opens the "MyChallengerDialog" fragment, whose view is the
        // RecyclerView of songs.
        activity.findViewById(R.id.profile).performClick();
        assertTrue(Waits.until(() -> activity.getSupportFragmentManager().findFragmentByTag("MyChallengerDialog") != null
                && activity.getSupportFragmentManager().findFragmentByTag("MyChallengerDialog").getView() != null));
        RecyclerView mine = (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag("MyChallengerDialog").getView();
        assertTrue(Waits.until(() -> {
            // The RecyclerView lays out no child views until it is measured and laid out, so each
            // check does both at a fixed 1080×1920 size and then counts the rows.
            mine.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            mine.layout(0, 0, 1080, 1920);
            return mine.getChildCount() == 1;
        }));
        mine.getChildAt(0).performClick();
    }
}
