package com.quavovo.hsing.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.HSingChallengerActivity;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.fragment.HSingChallengerFragment;
import com.quavovo.hsing.model.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.databinding.ChallengeOpponentBaseBinding;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** The rival's card on the challenge screen counts the rival's followers and published works. */
@RunWith(RobolectricTestRunner.class)
public class ChallengerUserCardCountsTest {
    private ActivityController<HSingChallengerActivity> screen;

    @After
    public void close() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void theRivalsCardCountsFollowersAndWorks() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account rival = backend.register("+886-957" + System.nanoTime() % 1000000, "pw");
        Backend.Account me = backend.register("+886-958" + System.nanoTime() % 1000000, "pw");
        Backend.Account fan = backend.register("+886-959" + System.nanoTime() % 1000000, "pw");
        backend.list("follows:" + me.uid).add(rival.uid);
        backend.list("follows:" + fan.uid).add(rival.uid);
        for (int i = 0; i < 3; i++) {
            backend.list("works").add(new JSONObject().put("uid", rival.uid).put("song_name", "Song " + i));
        }
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        backend.list("song_challenges").clear();
        backend.list("song_challenges").add(new JSONObject()
                .put("music_info", new JSONObject().put("music_id", 830002).put("song_name", "Moon River"))
                .put("my_info", new JSONObject().put("score", 88).put("rank", 0))
                .put("rival_info", new JSONObject().put("song_info", new JSONObject().put("id", 98).put("score", 70))
                        .put("user_info", new JSONObject().put("uid", rival.uid).put("nick", "Rival")).put("rank", 1)
                        .put("level_info", new JSONObject().put("lv", 1).put("lv_title", "Iron").put("lv_icon", ""))));
        screen = Robolectric.buildActivity(HSingChallengerActivity.class).setup();
        HSingChallengerFragment[] shownCard = new HSingChallengerFragment[1];
        assertTrue(Waits.until(() -> {
            for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof HSingChallengerFragment && f.getView() != null) {
                    shownCard[0] = (HSingChallengerFragment) f;
                }
            }
            return shownCard[0] != null;
        }));
        HSingChallengerFragment fragment = shownCard[0];
        ChallengeOpponentBaseBinding binding = DataBindingUtil.getBinding(fragment.requireView());

        binding.avatarOther.performClick();
        assertTrue(Waits.until(() -> fragment.getChildFragmentManager().findFragmentByTag("ChallengerUserCardDialog") != null));
        ChallengerUserCardDialog card = (ChallengerUserCardDialog) fragment.getChildFragmentManager().findFragmentByTag("ChallengerUserCardDialog");
        assertTrue(Waits.until(() -> ChallengerUserCardDialog.Companion.getCardState(card).getValue() != null));
        UserInfo shown = ChallengerUserCardDialog.Companion.getCardState(card).getValue().getBase_info();
        assertEquals(2, shown.fansNum);
        assertEquals(3, shown.musicAmount);
    }
}
