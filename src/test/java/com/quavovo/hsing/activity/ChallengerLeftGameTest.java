/*
 * Covers a challenge that is re-recorded and then left without singing. setUp gives the song one
 * rival with a score of 8000 and one entry in "song_challenges", and builds an HSingChallenger
 * whose game id goes into the edit screen's intent. reRecord() takes an edit screen through its
 * back dialog and returns the new game id from the singing intent it starts. openChallenger() then
 * opens the challenger screen, which either shows a lost-result dialog for the left game or shows
 * none once that game was sung. Every edit screen built is kept in a list, so close() can destroy
 * it along with the challenger screen.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.dialog.ChallengerResultDialog;
import com.quavovo.hsing.model.ChallengerLevel;
import com.quavovo.hsing.model.HSingChallenger;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.model.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.util.NavUIHelper;
import databinding.ChallengerResultBinding;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** A challenge against a rival that is begun and left unsung counts as lost, told when the challenger screen opens next. */
@RunWith(RobolectricTestRunner.class)
public class ChallengerLeftGameTest {
    private ActivityController<HSingChallengerActivity> screen;
    /**
     * Every edit screen built in a test goes here, so close() can destroy each one.
     */
    private final List<ActivityController<QuickSingMusicEditActivity>> takes = new ArrayList<>();
    private Backend backend;
    private final Song music = new Song();
    private HSingChallenger challenger;

    @Before
    public void setUp() throws Exception {
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-949" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // The song id lies within 10000 of 870000, so lists keyed by it, such as
        // "challenge_rivals:", are unlikely to overlap those of another run.
        music.musicId = 870000 + (int) (System.nanoTime() % 10000);
        // The rival, with uid 7002, nick "Rival", a score of 8000 and rank 1, is the only one
        // stored for the song. The lost dialog below expects exactly this name and score.
        backend.list("challenge_rivals:" + music.musicId).add(new JSONObject().put("song_info", new JSONObject().put("id", 72).put("score", 8000))
                .put("user_info", new JSONObject().put("uid", 7002).put("nick", "Rival")).put("rank", 1));
        // The list is cleared before the single song is added, so the challenger screen's pager
        // holds exactly one page.
        backend.list("song_challenges").clear();
        backend.list("song_challenges").add(new JSONObject().put("my_info", new JSONObject())
                .put("music_info", new JSONObject().put("music_id", music.musicId).put("song_time", 30000)));
        UserInfo rival = new UserInfo();
        rival.nick = "Rival";
        ChallengerLevel level = new ChallengerLevel(1, "Bronze", "", 0, 0, null);
        // The challenger object carries the song, the rival and the rival's entry, with id 72 and
        // score 8000, to the edit screen as an extra.
        challenger = new HSingChallenger(music, rival, SongFriendsCircleItem.parseSongFriendsItemFromJson(
                new JSONObject().put("id", 72).put("score", 8000)), 1, 0, 0, null, null, null, level, level, 0);
    }

    @After
    public void close() {
        screen.pause().stop().destroy();
        for (ActivityController<QuickSingMusicEditActivity> take : takes) take.pause().stop().destroy();
    }

    /** The challenge's take on its edit screen (RecordedReplayController's intent), with its game id. */
    private QuickSingMusicEditActivity editTake(String gameId) {
        // Each call builds a new edit screen with a score of 9000 and the given game id, and
        // records its controller in takes.
        takes.add(Robolectric.buildActivity(QuickSingMusicEditActivity.class, new Intent()
                .putExtra(QuickSingActivity.EXTRA_SONG, music).putExtra(QuickSingActivity.EXTRA_SCORE, 9000)
                .putExtra("extra_hsing_challenger", challenger).putExtra(QuickSingActivity.EXTRA_CHALLENGER_ID, gameId)).setup());
        return takes.get(takes.size() - 1).get();
    }

    /** Re-records the take: a new game begins and the singing screen is opened with its id. */
    private String reRecord(QuickSingMusicEditActivity edit) throws Exception {
        // Back on the edit screen opens the "NewListDialog" fragment. Its item at position 1 and
        // the confirmation that follows lead to the re-record.
        edit.findViewById(R.id.back).performClick();
        assertTrue(Waits.until(() -> edit.getSupportFragmentManager().findFragmentByTag("NewListDialog") != null));
        ListView items = ((AlertDialog) ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("NewListDialog")).requireDialog()).getListView();
        items.performItemClick(null, 1, 1);
        ShownTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), edit.getString(R.string.confirm)).performClick();
        assertTrue(Waits.until(edit::isFinishing));
        // The singing screen is started from the application context. The game id in its intent is
        // the new game's id, which the second test uses as the sung take.
        return shadowOf(HSingApplication.getInstance()).getNextStartedActivity().getStringExtra(QuickSingActivity.EXTRA_CHALLENGER_ID);
    }

    private HSingChallengerActivity openChallenger() throws Exception {
        // Opens the challenger screen the way the app does, then builds the activity from the
        // intent this call started.
        NavUIHelper.gotoChallenger(0, null);
        screen = Robolectric.buildActivity(HSingChallengerActivity.class, shadowOf(HSingApplication.getInstance()).getNextStartedActivity()).setup();
        ViewPager pager = screen.get().findViewById(R.id.songViewPager);
        // The pager has to hold its one page before the main looper is idled.
        assertTrue(Waits.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1));
        // Running the main looper lets any posted fragment transaction, such as the result dialog,
        // take effect before the fragment manager is read.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    @Test
    public void aReRecordedChallengeLeftUnsungShowsAsLostOnTheNextVisit() throws Exception {
        reRecord(editTake("g0"));

        // Leaving the re-recorded game unsung leads to this dialog when the challenger screen
        // opens.
        ChallengerResultDialog lost = (ChallengerResultDialog) openChallenger().getSupportFragmentManager().findFragmentByTag("ChallengerResultDialog");
        ChallengerResultBinding shown = DataBindingUtil.getBinding(lost.requireView());
        assertEquals("Rival", shown.nickOther.getText().toString());
        assertEquals(String.format(screen.get().getString(R.string.score_d), 8000), shown.scoreOther.getText().toString());
        // The user's score is shown as 0, because the new game was never sung.
        assertEquals(String.format(screen.get().getString(R.string.score_d), 0), shown.scoreMe.getText().toString());
        assertTrue(ShadowToast.showedToast("You lost your last challenge"));
    }

    @Test
    public void aReRecordedChallengeSungToItsResultIsNotToldAgain() throws Exception {
        String game = reRecord(editTake("g0"));
        // The edit screen opened with the new game's id stands for that game having been sung; its
        // result dialog must finish loading before the challenger screen opens.
        QuickSingMusicEditActivity sung = editTake(game);
        ChallengerResultDialog result = (ChallengerResultDialog) sung.getSupportFragmentManager().findFragmentByTag("ChallengerResultDialog");
        assertTrue(Waits.until(result::isResultLoaded));

        // The game already has its result, so no lost dialog appears on the next visit.
        assertNull(openChallenger().getSupportFragmentManager().findFragmentByTag("ChallengerResultDialog"));
    }
}
