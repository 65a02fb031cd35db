/*
 * Sets up a local test backend with two singers already ranked on a song, scoring 9500 and 8000,
 * and a Bronze level with no stars. It then opens an edit screen as a finished challenge recording
 * would, with a score of 9000 against the second singer. Each test starts from
 * openResultOfBeatingTheRival, which waits for the result dialog to load. The tests then check its
 * texts, the backend's changed ranks and stars, the layout of its views, or the tip shown once it
 * is dismissed. The fields keep the backend, the account and the song's rival list so the tests
 * can read them back after the dialog has acted.
 */
package com.quavovo.hsing.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.QuickSingActivity;
import com.quavovo.hsing.activity.QuickSingMusicEditActivity;
import com.quavovo.hsing.activity.QuickSingMvEditActivity;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.ChallengerLevel;
import com.quavovo.hsing.model.HSingChallenger;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.model.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import databinding.ChallengerResultBinding;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** The result of singing a challenge song against a rival: the new rank on the song and the level's stars. */
@RunWith(RobolectricTestRunner.class)
public class ChallengerResultDialogTest {

    private Backend backend;
    private Backend.Account me;
    /**
     * The backend's own list for the song's rivals, filled before the screen opens and read again
     * after the result loads.
     */
    private List<Object> rivals;
    private ActivityController<? extends FragmentActivity> screen;

    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    @Test
    public void beatingTheRivalRanksTheSongAndGainsAStar() throws Exception {
        ChallengerResultDialog dialog = openResultOfBeatingTheRival();
        ChallengerResultBinding binding = DataBindingUtil.getBinding(dialog.requireView());
        // A score of 9000 falls between 9500 and 8000, so the new score ranks second.
        assertEquals("Rank: 2", binding.rankMe.getText().toString());
        assertEquals("LV1 Bronze", binding.title.getText().toString());
        assertEquals("Superstar! Amazing singing!", binding.gradeDesc.getText().toString());
        assertEquals("Publish it to level up", binding.publishHint.getText().toString());

        // Beating the rival takes the level's stars from 0 to 1.
        assertEquals(1, ((JSONObject) backend.list("challenger_level:" + me.uid).get(0)).getInt("lv_stars"));
        // This account now holds index 1, and the beaten rival, at index 2, has gone from rank 2
        // to rank 3.
        assertEquals(me.uid, ((JSONObject) rivals.get(1)).getJSONObject("user_info").getInt("uid"));
        assertEquals(3, ((JSONObject) rivals.get(2)).getInt("rank"));
    }

    /** The result's title and the mark on the loser's avatar read as words. */
    @Test
    public void theTitleAndTheLosersMarkReadAsWords() throws Exception {
        ChallengerResultBinding binding = DataBindingUtil.getBinding(openResultOfBeatingTheRival().requireView());
        assertEquals("Challenge result", binding.resultTitle.getText().toString());
        assertEquals(View.VISIBLE, binding.portraitOtherFail.getVisibility());
        assertEquals("Failed", binding.portraitOtherFail.getText().toString());
    }

    @Test
    public void eachSingersScoreStandsUnderTheirAvatarAboveTheLevelAndThePublishRow() throws Exception {
        ChallengerResultBinding binding = DataBindingUtil.getBinding(openResultOfBeatingTheRival().requireView());
        // Running the main looper's queued work first lets layout finish before positions are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Rect scoreMe = box(binding.scoreMe), scoreOther = box(binding.scoreOther);
        // My score lies wholly left of the rival's, each score lies below its avatar, and the
        // level title sits between the scores and the publish row.
        assertTrue(scoreMe.right <= scoreOther.left);
        assertTrue(box(binding.portraitMe).bottom <= scoreMe.top && box(binding.portraitOther).bottom <= scoreOther.top);
        assertTrue(scoreMe.bottom <= box(binding.title).top && box(binding.title).bottom <= box(binding.publish).top);
        // The close button must not overlap the result animation.
        assertFalse(Rect.intersects(box(binding.close), box(binding.resultAni)));
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp")
    public void closingTheResultShowsItsTipLowOnTheEditScreen() throws Exception {
        // The same check runs on the music edit screen and then on the MV edit screen; the first
        // is destroyed here before the second opens, and close destroys the second.
        assertTrue(tipStandsLow(QuickSingMusicEditActivity.class));
        screen.pause().stop().destroy();
        assertTrue(tipStandsLow(QuickSingMvEditActivity.class));
    }

    /** The tip stands 111dp above the bottom of the edit screen's content, over its bottom row. */
    private boolean tipStandsLow(Class<? extends FragmentActivity> edit) throws Exception {
        openResultOfBeatingTheRival(edit).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The qualifier sets the window 1920 tall, so a popup y above 960, its half, places the
        // tip in the lower half.
        return tip.isShowing() && ((WindowManager.LayoutParams) tip.getContentView().getRootView().getLayoutParams()).y > 960;
    }

    /**
     * Turns a view's on-screen position and size into one rectangle, so views in different parents
     * can be compared in a single frame.
     */
    private static Rect box(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    private ChallengerResultDialog openResultOfBeatingTheRival() throws Exception {
        return openResultOfBeatingTheRival(QuickSingMusicEditActivity.class);
    }

    private ChallengerResultDialog openResultOfBeatingTheRival(Class<? extends FragmentActivity> edit) throws Exception {
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        me = backend.register("+886-944" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // The song id changes with the clock, so this song's rival list is usually empty before
        // the two entries are added.
        int mid = 820000 + (int) (System.nanoTime() % 10000);
        rivals = backend.list("challenge_rivals:" + mid);
        // Ranks 1 and 2 are held by uids 7001 and 7002 with scores 9500 and 8000; the rival handed
        // to the screen is the second.
        rivals.add(new JSONObject().put("song_info", new JSONObject().put("id", 71).put("score", 9500))
                .put("user_info", new JSONObject().put("uid", 7001).put("nick", "Leader")).put("rank", 1));
        rivals.add(new JSONObject().put("song_info", new JSONObject().put("id", 72).put("score", 8000))
                .put("user_info", new JSONObject().put("uid", 7002).put("nick", "Rival")).put("rank", 2));
        // The account starts at level 1, Bronze, with no stars and not at the top level.
        backend.list("challenger_level:" + me.uid).add(new JSONObject().put("lv", 1).put("lv_title", "Bronze")
                .put("lv_icon", "").put("lv_stars", 0).put("is_top_lv", 0));

        Song music = new Song();
        music.musicId = mid;
        music.SongName = "Moon River";
        UserInfo rival = new UserInfo();
        rival.uid = 7002;
        rival.nick = "Rival";
        // The rival's recording matches the rank 2 entry: id 72, score 8000.
        SongFriendsCircleItem song = SongFriendsCircleItem.parseSongFriendsItemFromJson(new JSONObject().put("id", 72).put("score", 8000));
        ChallengerLevel level = new ChallengerLevel(1, "Bronze", "", 0, 0, null);
        // The challenge bundles the song, the rival and the rival's recording, with the Bronze
        // level passed in two places.
        HSingChallenger challenger = new HSingChallenger(music, rival, song, 2, 0, 0, null, null, null, level, level, 0);

        // The challenge's recording ends: its edit screen opens with the score and the challenge
        // (RecordedReplayController's intent) and shows the result.
        Intent recorded = new Intent(HSingApplication.getInstance(), edit)
                .putExtra(QuickSingActivity.EXTRA_SONG, music).putExtra(QuickSingActivity.EXTRA_SCORE, 9000)
                .putExtra("extra_hsing_challenger", challenger).putExtra(QuickSingActivity.EXTRA_CHALLENGER_ID, "g1");
        // setup runs the activity through to resumed; after that the dialog is looked up by its
        // tag.
        screen = Robolectric.buildActivity(edit, recorded).setup();
        FragmentActivity activity = screen.get();
        ChallengerResultDialog dialog = (ChallengerResultDialog) activity.getSupportFragmentManager().findFragmentByTag("ChallengerResultDialog");
        // Waiting here means every caller gets the dialog only after the backend has answered.
        assertTrue(Waits.until(() -> dialog.isResultLoaded()));
        return dialog;
    }
}
