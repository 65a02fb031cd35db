package com.quavovo.hsing.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.fragment.HSingChallengerFragment;
import com.quavovo.hsing.model.ChallengerLevel;
import com.quavovo.hsing.model.ChallengerUserCard;
import com.quavovo.hsing.model.HSingChallenger;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.model.UserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.databinding.ChallengeOpponentBaseBinding;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** The rival's card, opened from the challenge card's avatar: the rival's level and challenges won. */
@RunWith(RobolectricTestRunner.class)
public class ChallengerUserCardDialogTest {

    @Test
    public void theRivalsAvatarOpensTheirChallengeRecord() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account rivalAccount = backend.register("+886-955" + System.nanoTime() % 1000000, "pw");
        rivalAccount.nickname = "Rival";
        backend.list("challenge_pk:" + rivalAccount.uid).add(true);
        backend.list("challenge_pk:" + rivalAccount.uid).add(true);
        backend.list("challenge_pk:" + rivalAccount.uid).add(false);
        backend.list("challenge_pk:" + rivalAccount.uid).add(true);
        backend.list("challenger_level:" + rivalAccount.uid).add(new JSONObject().put("lv", 3).put("lv_title", "Gold")
                .put("lv_icon", "").put("lv_stars", 2).put("is_top_lv", 0));

        Song music = new Song();
        music.musicId = 830001;
        music.SongName = "Moon River";
        music.lyricUrl = "";
        UserInfo rival = new UserInfo();
        rival.uid = rivalAccount.uid;
        rival.nick = "Rival";
        SongFriendsCircleItem song = SongFriendsCircleItem.parseSongFriendsItemFromJson(new JSONObject().put("id", 99).put("score", 70));
        ChallengerLevel level = new ChallengerLevel(1, "Iron", "", 0, 0, null);
        HSingChallenger data = new HSingChallenger(music, rival, song, 1, 88, 0, null, null, null, level, level, 0);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HSingChallengerFragment fragment = HSingChallengerFragment.Companion.newInstance(data);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ChallengeOpponentBaseBinding binding = DataBindingUtil.getBinding(fragment.requireView());

        binding.avatarOther.performClick();
        assertTrue(Waits.until(() -> fragment.getChildFragmentManager().findFragmentByTag("ChallengerUserCardDialog") != null));
        ChallengerUserCardDialog card = (ChallengerUserCardDialog) fragment.getChildFragmentManager().findFragmentByTag("ChallengerUserCardDialog");
        assertTrue(Waits.until(() -> ChallengerUserCardDialog.Companion.getCardState(card).getValue() != null));
        ChallengerUserCard shown = ChallengerUserCardDialog.Companion.getCardState(card).getValue();
        assertEquals(rivalAccount.uid, shown.getBase_info().uid);
        assertEquals(4, shown.getPk_times());
        assertEquals(75, shown.getWin_rate());
        assertEquals(3, shown.getLevel_info().getLv());
    }
}
