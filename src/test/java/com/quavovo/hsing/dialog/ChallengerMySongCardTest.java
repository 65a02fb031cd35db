package com.quavovo.hsing.dialog;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.HSingChallengerActivity;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.fragment.HSingChallengerFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Locale;

import app.databinding.ChallengeOpponentBaseBinding;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** A song picked from "my challenges" shows, on its card, the score and rank the user holds on it. */
@RunWith(RobolectricTestRunner.class)
public class ChallengerMySongCardTest {
    private ActivityController<HSingChallengerActivity> screen;

    @After
    public void close() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void aSungSongsCardShowsMyScoreAndRank() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-967" + System.nanoTime() % 1000000, "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        int first = 600000 + (int) (System.nanoTime() % 100000);
        List<Object> challenges = backend.list("song_challenges");
        challenges.clear();
        // A full first page of songs, then the song sung (not on the screen's first page).
        for (int i = 0; i <= 20; i++) {
            challenges.add(new JSONObject().put("music_info", new JSONObject().put("music_id", first + i)
                    .put("song_name", i == 20 ? "Blue Moon" : "Song " + i).put("song_time", 95000)).put("my_info", new JSONObject()));
        }
        for (Object[] rival : new Object[][]{{me.uid + 500000, "Leader", 1, 95}, {me.uid, "Me", 2, 88}}) {
            backend.list("challenge_rivals:" + (first + 20)).add(new JSONObject()
                    .put("song_info", new JSONObject().put("id", (int) rival[0] + 1).put("score", rival[3]))
                    .put("user_info", new JSONObject().put("uid", rival[0]).put("nick", rival[1])).put("rank", rival[2])
                    .put("level_info", new JSONObject().put("lv", 2).put("lv_title", "Silver").put("lv_icon", "")));
        }
        screen = Robolectric.buildActivity(HSingChallengerActivity.class).setup();
        HSingChallengerActivity activity = screen.get();
        ViewPager pager = activity.findViewById(R.id.songViewPager);
        assertTrue(Waits.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 20));

        activity.findViewById(R.id.profile).performClick();
        assertTrue(Waits.until(() -> activity.getSupportFragmentManager().findFragmentByTag("MyChallengerDialog") != null
                && activity.getSupportFragmentManager().findFragmentByTag("MyChallengerDialog").getView() != null));
        RecyclerView mine = (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag("MyChallengerDialog").getView();
        assertTrue(Waits.until(() -> {
            mine.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            mine.layout(0, 0, 1080, 1920);
            return mine.getChildCount() == 1;
        }));
        mine.getChildAt(0).performClick();

        String score = String.format(Locale.US, activity.getString(R.string.score_d), 88);
        String rank = String.format(Locale.US, activity.getString(R.string.rank_d), 2);
        assertTrue(Waits.until(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                ChallengeOpponentBaseBinding card = f instanceof HSingChallengerFragment && f.getView() != null ? DataBindingUtil.getBinding(f.getView()) : null;
                if (card != null && "Blue Moon".contentEquals(card.songName.getText())) {
                    return score.contentEquals(card.scoreMe.getText()) && rank.contentEquals(card.rankMe.getText());
                }
            }
            return false;
        }));
    }
}
