package com.quavovo.hsing.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.ChallengerLevel;
import com.quavovo.hsing.model.HSingChallenger;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.model.UserInfo;

import app.databinding.ChallengeOpponentBaseBinding;
import hsingserver.ApiServer;
import hsingserver.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A page of the song challenge: the song, the user's own score and the rivals, changed one by one. */
@RunWith(RobolectricTestRunner.class)
public class HSingChallengerFragmentTest {
    private static final int MID = 4711;
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        HSingApplication.getInstance().uid = 6161;
        backend.list("challenge_rivals:" + MID).clear();
        backend.list("challenge_rivals_given:6161:" + MID).clear();
        for (int i = 1; i <= 4; i++) {
            backend.list("challenge_rivals:" + MID).add(new JSONObject()
                    .put("song_info", new JSONObject().put("id", 100 + i).put("score", 80 + i))
                    .put("user_info", new JSONObject().put("uid", 200 + i).put("nick", "Rival" + i))
                    .put("rank", i)
                    .put("level_info", new JSONObject().put("lv", 1).put("lv_title", "Bronze").put("lv_icon", "").toString()));
        }
    }

    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    private static HSingChallenger challenger(UserInfo rival) throws Exception {
        Song music = new Song();
        music.musicId = MID;
        music.SongName = "Moon River";
        music.qDuration = 30000;
        music.lyricUrl = "";
        SongFriendsCircleItem song = rival == null ? null
                : SongFriendsCircleItem.parseSongFriendsItemFromJson(new JSONObject().put("id", 99).put("score", 70));
        ChallengerLevel level = new ChallengerLevel(1, "Iron", "", 0, 0, null);
        return new HSingChallenger(music, rival, song, null, 88, 0, null, null, null, level, rival == null ? null : level, 0);
    }

    private static ChallengeOpponentBaseBinding show(HSingChallenger data) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HSingChallengerFragment fragment = HSingChallengerFragment.Companion.newInstance(data);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return DataBindingUtil.getBinding(fragment.requireView());
    }

    @Test
    public void changingTheRivalWalksThroughTheRivalsTheServerGivesPageByPage() throws Exception {
        UserInfo first = new UserInfo();
        first.nick = "Current";
        ChallengeOpponentBaseBinding binding = show(challenger(first));
        assertEquals("Moon River", binding.songName.getText().toString());

        for (int i = 1; i <= 4; i++) {
            String nick = "Rival" + i;
            binding.change.performClick();
            assertTrue(nick, waitFor(() -> nick.contentEquals(binding.nameOther.getText())));
        }
        assertTrue(binding.scoreOther.getText().toString().contains("84"));

        binding.change.performClick();
        assertEquals("No more song", ShadowToast.getTextOfLatestToast());
        assertEquals("Rival4", binding.nameOther.getText().toString());
    }

    @Test
    public void aSongNobodySangHasNoRivalToChange() throws Exception {
        ChallengeOpponentBaseBinding binding = show(challenger(null));
        assertEquals("Wait for user", binding.nameOther.getText().toString());
        assertEquals("?", binding.scoreOther.getText().toString());

        binding.change.performClick();
        assertEquals("No one sing this song", ShadowToast.getTextOfLatestToast());
    }
}
