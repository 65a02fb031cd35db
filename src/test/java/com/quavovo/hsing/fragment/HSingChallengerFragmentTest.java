/*
 * Opens HSingChallengerActivity against the test server and checks one HSingChallengerFragment
 * card through its data binding. setUp signs in a fresh account and fills the server's rival list
 * for song MID with four rivals ranked 1 to 4. show stores one song challenge, with or without a
 * first rival, builds the activity and waits for a card that has a view; rival also adds that
 * rival's take to the server's works. The tests cover paging through rivals and the layout of
 * names, scores, lyric and rank tag at 1080 by 1920. They also cover playback of the rival's take
 * before and after the first-visit guide, the two loading circles, the texts shown with no rival,
 * starting the recording screen, and the rank dialog.
 */
package com.quavovo.hsing.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.HSingChallengerActivity;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.service.MediaService;

import app.databinding.ChallengeOpponentBaseBinding;
import app.util.PreferenceStore;
import com.quavovo.hsing.ui.recorded.KMusicActivity;
import hsingserver.ApiServer;
import hsingserver.Backend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A page of the song challenge (a card of the challenge screen): the song, the user's own score and the rivals, changed one by one. */
@RunWith(RobolectricTestRunner.class)
public class HSingChallengerFragmentTest {
    /**
     * One music id, shared by the song challenge, the rival list's key and the works the rivals
     * sang.
     */
    private static final int MID = 4711;
    private Backend backend;
    private ActivityController<HSingChallengerActivity> screen;

    @Before
    public void setUp() throws Exception {
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-945" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // Emptied first so that exactly four rivals are listed, whatever earlier tests left in the
        // list.
        backend.list("challenge_rivals:" + MID).clear();
        // Rival i gets song id 100+i, score 80+i, uid 200+i and rank i, so Rival4 scores 84, which
        // the paging test checks.
        for (int i = 1; i <= 4; i++) {
            backend.list("challenge_rivals:" + MID).add(new JSONObject()
                    .put("song_info", new JSONObject().put("id", 100 + i).put("score", 80 + i))
                    .put("user_info", new JSONObject().put("uid", 200 + i).put("nick", "Rival" + i))
                    .put("rank", i)
                    .put("level_info", new JSONObject().put("lv", 1).put("lv_title", "Bronze").put("lv_icon", "").toString()));
        }
    }

    /** The screen listens on the app's event bus until it is destroyed. */
    @After
    public void close() {
        // Null when a test failed before show built the screen.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    /** The challenge screen opened on the one song the server offers, with its rival (or none); its card. */
    private ChallengeOpponentBaseBinding show(JSONObject rival) throws Exception {
        JSONObject song = new JSONObject().put("music_info", new JSONObject().put("music_id", MID).put("song_name", "Moon River"))
                .put("my_info", new JSONObject().put("score", 88).put("rank", 0));
        if (rival != null) {
            song.put("rival_info", rival);
        }
        backend.list("song_challenges").clear();
        backend.list("song_challenges").add(song);
        screen = Robolectric.buildActivity(HSingChallengerActivity.class).setup();
        // A one-element array lets the lambda hand back the card it finds.
        Fragment[] card = new Fragment[1];
        assertTrue(Waits.until(() -> {
            for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
                // Only a card whose view has been created counts; if several match, the last one
                // found is kept.
                if (f instanceof HSingChallengerFragment && f.getView() != null) {
                    card[0] = f;
                }
            }
            return card[0] != null;
        }));
        // The card's root view was inflated with data binding, so DataBindingUtil returns its
        // binding from the view.
        return DataBindingUtil.getBinding(card[0].requireView());
    }

    /** The rival shown first: his take (song id, a work on the server), scored 70, from user id + 100. */
    private JSONObject rival(int id) throws Exception {
        // Stored as a work with this sid; the playback tests expect the player's current song id
        // to equal the id given here.
        backend.list("works").add(new JSONObject().put("sid", id).put("uid", id + 100).put("song_name", "Moon River"));
        return new JSONObject()
                .put("song_info", new JSONObject().put("id", id).put("score", 70))
                .put("user_info", new JSONObject().put("uid", id + 100).put("nick", "Current"))
                .put("level_info", new JSONObject().put("lv", 1).put("lv_title", "Iron").put("lv_icon", ""));
    }

    @Test
    public void changingTheRivalWalksThroughTheRivalsTheServerGivesPageByPage() throws Exception {
        ChallengeOpponentBaseBinding binding = show(rival(99));
        assertEquals("Moon River", binding.songName.getText().toString());

        // Each tap on change must bring the next rival, Rival1 through Rival4, in the order the
        // server lists them.
        for (int i = 1; i <= 4; i++) {
            String nick = "Rival" + i;
            binding.change.performClick();
            assertTrue(nick, Waits.until(() -> nick.contentEquals(binding.nameOther.getText())));
        }
        // After four taps the last rival, Rival4, is shown with score 80+4.
        assertTrue(binding.scoreOther.getText().toString().contains("84"));

        // A fifth tap finds no rival left, shows a toast and leaves Rival4 in place.
        binding.change.performClick();
        assertEquals("No more rivals for this song", ShadowToast.getTextOfLatestToast());
        assertEquals("Rival4", binding.nameOther.getText().toString());
    }

    /** The card shows each singer's name and score under their own avatar: mine on one side, the rival's on the other. */
    @Test
    public void theRivalsNameAndScoreShowUnderTheirAvatarApartFromMine() throws Exception {
        ChallengeOpponentBaseBinding binding = show(rival(99));
        View card = binding.getRoot();
        // Measured and laid out at a fixed 1080 by 1920 so that the views' bounds are set; views
        // never laid out report zero bounds.
        card.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, 1080, 1920);

        assertFalse(Rect.intersects(box(binding.nameMe), box(binding.nameOther)));
        assertFalse(Rect.intersects(box(binding.scoreMe), box(binding.scoreOther)));
        Rect rival = box(binding.avatarOther);
        for (View v : new View[]{binding.nameOther, binding.scoreOther}) {
            // The rival's name and score each start below the bottom of the rival's avatar and are
            // centred on it within one pixel, which allows for rounding.
            assertTrue(box(v).top >= rival.bottom && Math.abs(box(v).centerX() - rival.centerX()) <= 1);
        }
        assertFalse(Rect.intersects(box(binding.songName), rival) || Rect.intersects(box(binding.songName), box(binding.avatarMe)));
        assertTrue(Waits.until(() -> Waits.callsRunning() == 0));
    }

    /** The lyric stands between the play button and the buttons at the card's foot, inside the card. */
    @Test
    public void theLyricStandsBetweenThePlayButtonAndTheButtonsBelow() throws Exception {
        ChallengeOpponentBaseBinding binding = show(rival(99));
        View card = binding.getRoot();
        card.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, 1080, 1920);

        assertTrue(box(binding.lyricView).top >= box(binding.playLayout).bottom);
        // The failure message shows both edges being compared.
        assertTrue(box(binding.lyricView).bottom + " > " + box(binding.pk).top, box(binding.lyricView).bottom <= box(binding.pk).top);
        assertTrue(Waits.until(() -> Waits.callsRunning() == 0));
    }

    /** The rank entry's tag, which the card paints, is seen beside its word. */
    @Test
    public void theRankEntrysTagIsSeenBesideItsWord() throws Exception {
        ChallengeOpponentBaseBinding binding = show(null);
        View card = binding.getRoot();
        card.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, 1080, 1920);

        // Width and height must both be above zero; the failure message shows them as width x
        // height.
        assertTrue(binding.rankTv.getWidth() + "x" + binding.rankTv.getHeight(), binding.rankTv.getWidth() > 0 && binding.rankTv.getHeight() > 0);
        assertTrue(binding.rankTv.getRight() <= binding.challengerRankView.getLeft());
        assertTrue(Waits.until(() -> Waits.callsRunning() == 0));
    }

    /**
     * The bounds are in the parent's coordinates, as set by the last layout.
     */
    private static Rect box(View v) {
        return new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    /** After the first visit (no guide over the screen) the shown card plays its rival's take. */
    @Test
    public void theShownCardPlaysTheRivalsTake() throws Exception {
        // A stored 1 marks the guide as already seen; the tests below store 0 so that the guide
        // shows.
        PreferenceStore.getInstance().putLong("key_show_challenger_guide", 1L);
        show(rival(99));

        MediaService player = HSingApplication.getInstance().getMediaService();
        assertTrue(Waits.until(() -> player.isPlaying() && player.getCurrentSong().id == 99));
    }

    /** On the first visit the card waits under the guide, and plays once the user taps the guide away. */
    @Test
    public void onTheFirstVisitTheCardPlaysOnceTheGuideIsTapped() throws Exception {
        PreferenceStore.getInstance().putLong("key_show_challenger_guide", 0L);
        show(rival(98));
        MediaService player = HSingApplication.getInstance().getMediaService();
        // Nothing plays while the guide covers the card.
        assertFalse(player.isPlaying());

        screen.get().findViewById(R.id.guide).performClick();

        assertTrue(Waits.until(() -> player.isPlaying() && player.getCurrentSong().id == 98));
    }

    /** The take's loading circle covers the play button only while the player says the take is loading. */
    @Test
    public void theTakesLoadingCircleShowsOverThePlayButtonOnlyWhileItLoads() throws Exception {
        PreferenceStore.getInstance().putLong("key_show_challenger_guide", 0L);
        ChallengeOpponentBaseBinding binding = show(rival(97));
        assertFalse(binding.playLoadingLayout.isShown());
        screen.get().findViewById(R.id.guide).performClick();
        MediaService player = HSingApplication.getInstance().getMediaService();
        assertTrue(Waits.until(() -> player.isPlaying() && player.getCurrentSong().id == 97));

        ((MediaService.PlayListener) FragmentManager.findFragment(binding.getRoot())).onPlayLoading(true);
        View card = binding.getRoot();
        card.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, 1080, 1920);
        assertTrue(binding.playLoadingLayout.isShown() && binding.loadingIcon.getWidth() > 0);
        // The loading circle must be centred horizontally on the play button.
        assertEquals(box(binding.playLayout).centerX(), box(binding.playLoadingLayout).centerX());
    }

    /** The loading circle over the play button shows only while the next rivals are asked. */
    @Test
    public void theLoadingCircleShowsOnlyWhileTheNextRivalsAreAsked() throws Exception {
        ChallengeOpponentBaseBinding binding = show(rival(99));
        assertFalse(binding.loadingView.isShown());

        binding.change.performClick();
        // Checked right after the tap, before the next rivals arrive, so the circle must show at
        // once.
        assertTrue(binding.loadingView.isShown());
        assertTrue(Waits.until(() -> "Rival1".contentEquals(binding.nameOther.getText())));
        assertFalse(binding.loadingView.isShown());
    }

    @Test
    public void aSongNobodySangHasNoRivalToChange() throws Exception {
        ChallengeOpponentBaseBinding binding = show(null);
        // With no rival_info, the card shows waiting texts and a "?" score in place of a rival.
        assertEquals("Waiting for a rival", binding.nameOther.getText().toString());
        assertEquals("Sing it", binding.pk.getText().toString());
        assertEquals("?", binding.scoreOther.getText().toString());

        binding.change.performClick();
        assertEquals("Nobody has sung this song yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theChallengeOpensTheRecordingOfTheCardsSong() throws Exception {
        ChallengeOpponentBaseBinding binding = show(null);

        binding.pk.performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KMusicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("extra_mode", 0));
        // KMusicActivity is built from the very intent that was started, and the song name must
        // appear somewhere in its window.
        View recording = Robolectric.buildActivity(KMusicActivity.class, next).setup().get().getWindow().getDecorView();
        assertTrue(ShownTexts.find(recording, "Moon River") != null);
    }

    @Test
    public void theRankEntryListsTheSongsRankFromTheServer() throws Exception {
        ChallengeOpponentBaseBinding binding = show(null);

        binding.rankEntry.performClick();

        Fragment card = FragmentManager.findFragment(binding.getRoot());
        assertTrue(Waits.until(() -> {
            Fragment rank = card.getChildFragmentManager().findFragmentByTag("ChallengerRankDialog");
            // The rank dialog is a child of the card, and its list must hold the four rivals that
            // setUp stored.
            return rank != null && rank.getView() != null && ((RecyclerView) rank.getView()).getAdapter().getItemCount() == 4;
        }));
    }
}
