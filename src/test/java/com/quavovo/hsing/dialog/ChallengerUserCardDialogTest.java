/*
 * Fills a local test backend with a rival account that has four challenges, a Gold level, two
 * followers and three works. It then signs in as another account and puts one song challenge
 * against that rival on the challenge screen. openRivalsCard opens the screen, waits for that
 * card's fragment to have a view, taps the rival's avatar and waits for the user card dialog to
 * load its state. One test checks the loaded numbers, the labels and how the follow button
 * behaves. The other clicks the message, home page and report entries and checks the activity each
 * starts and the rival's uid it carries.
 */
package com.quavovo.hsing.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BaseWebViewActivity;
import com.quavovo.hsing.activity.HSingChallengerActivity;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.PrivateChatV2Activity;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.UserSpaceActivity;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.fragment.HSingChallengerFragment;
import com.quavovo.hsing.model.ChallengerUserCard;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import app.databinding.ChallengeOpponentBaseBinding;
import app.util.ApiConfig;
import composeinterop.ComposeHost;
import hsingserver.ApiServer;
import hsingserver.Backend;

/**
 * The rival's card, opened from the avatar on the challenge screen's card: the rival's level,
 * challenges won, followers and published works; its private message, home page and report open
 * the chat with the rival, their space and the report page.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengerUserCardDialogTest {
    private ActivityController<HSingChallengerActivity> screen;
    private Backend backend;
    /**
     * Kept so tests can compare the uid the card shows, and the uid each started activity carries,
     * with the rival's own.
     */
    private Backend.Account rivalAccount;

    /** The screen listens on the app's event bus until it is destroyed. */
    @After
    public void close() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    /** Signs in, puts the rival's song on the challenge screen's one card and taps the rival's avatar there, once the card has loaded. */
    private ChallengerUserCardDialog openRivalsCard() throws Exception {
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        rivalAccount = backend.register("+886-955" + Numbers.unique(), "pw");
        rivalAccount.nickname = "Rival";
        // Four challenges, three of them won, which the card reports as 4 challenges and a 75 win
        // rate.
        backend.list("challenge_pk:" + rivalAccount.uid).add(true);
        backend.list("challenge_pk:" + rivalAccount.uid).add(true);
        backend.list("challenge_pk:" + rivalAccount.uid).add(false);
        backend.list("challenge_pk:" + rivalAccount.uid).add(true);
        // The rival's own level is 3, apart from the level 1 given in the song card's rival_info,
        // and the card shows 3.
        backend.list("challenger_level:" + rivalAccount.uid).add(new JSONObject().put("lv", 3).put("lv_title", "Gold")
                .put("lv_icon", "").put("lv_stars", 2).put("is_top_lv", 0));

        Backend.Account me = backend.register("+886-956" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        Backend.Account fan = backend.register("+886-959" + Numbers.unique(), "pw");
        // Two accounts follow the rival, this account and a second one, which gives the card's fan
        // count of 2.
        backend.list("follows:" + me.uid).add(rivalAccount.uid);
        backend.list("follows:" + fan.uid).add(rivalAccount.uid);
        // Three works under the rival's uid give the card's work count of 3.
        for (int i = 0; i < 3; i++) {
            backend.list("works").add(new JSONObject().put("uid", rivalAccount.uid).put("song_name", "Song " + i));
        }
        // The challenge screen's one card: a song sung by the rival.
        backend.list("song_challenges").clear();
        backend.list("song_challenges").add(new JSONObject()
                .put("music_info", new JSONObject().put("music_id", 830001).put("song_name", "Moon River"))
                .put("my_info", new JSONObject().put("score", 88).put("rank", 0))
                .put("rival_info", new JSONObject().put("song_info", new JSONObject().put("id", 99).put("score", 70))
                        .put("user_info", new JSONObject().put("uid", rivalAccount.uid).put("nick", "Rival")).put("rank", 1)
                        .put("level_info", new JSONObject().put("lv", 1).put("lv_title", "Iron").put("lv_icon", ""))));
        screen = Robolectric.buildActivity(HSingChallengerActivity.class).setup();
        // A one-slot array lets the lambda below store the fragment it finds.
        HSingChallengerFragment[] shownCard = new HSingChallengerFragment[1];
        assertTrue(Waits.until(() -> {
            // A fragment counts only once it has a view, since the avatar is reached through that
            // view's binding.
            for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof HSingChallengerFragment && f.getView() != null) {
                    shownCard[0] = (HSingChallengerFragment) f;
                }
            }
            return shownCard[0] != null;
        }));
        HSingChallengerFragment fragment = shownCard[0];
        ChallengeOpponentBaseBinding binding = DataBindingUtil.getBinding(fragment.requireView());

        // The avatar's click adds the card under the song fragment, not the activity, so the
        // lookup uses the fragment's child manager.
        binding.avatarOther.performClick();
        assertTrue(Waits.until(() -> fragment.getChildFragmentManager().findFragmentByTag("ChallengerUserCardDialog") != null));
        ChallengerUserCardDialog card = (ChallengerUserCardDialog) fragment.getChildFragmentManager().findFragmentByTag("ChallengerUserCardDialog");
        // The card is returned only once its state holds the loaded card, so the tests can read it
        // at once.
        assertTrue(Waits.until(() -> ChallengerUserCardDialog.Companion.getCardState(card).getValue() != null));
        return card;
    }

    @Test
    public void theRivalsAvatarOpensTheirChallengeRecord() throws Exception {
        ChallengerUserCardDialog card = openRivalsCard();
        ChallengerUserCard shown = ChallengerUserCardDialog.Companion.getCardState(card).getValue();
        assertEquals(rivalAccount.uid, shown.getBase_info().uid);
        // Of the four challenge_pk entries, three are true: 3 of 4 is 75 percent.
        assertEquals(4, shown.getPk_times());
        assertEquals(75, shown.getWin_rate());
        assertEquals(3, shown.getLevel_info().getLv());
        assertEquals(2, shown.getBase_info().fansNum);
        assertEquals(3, shown.getBase_info().musicAmount);
        // The card's page composes with the rival's name.
        assertTrue(ComposeHost.until(() -> ShownTexts.find(card.requireView(), "Rival") != null));
        List<String> labels = ComposeHost.of((ComposeView) card.requireView()).strings();
        assertTrue(labels.toString(), labels.containsAll(Arrays.asList("Works", "Fans", "Kick times", "Kick win rate", "Focus")));

        // Focus follows; once followed it asks before unfollowing.
        ComposeHost.of((ComposeView) card.requireView()).click("Focus");
        // The focus state leaves 0 once the follow has gone through.
        assertTrue(ComposeHost.until(() -> ChallengerUserCardDialog.Companion.getFocusState(card).getValue() != 0));
        ComposeHost.of((ComposeView) card.requireView()).click("Focus");
        // The second click on Focus, now that the account follows, opens a confirmation dialog
        // rather than unfollowing at once.
        assertTrue(ShownTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Unfollow this user?") != null);
    }

    @Test
    public void theCardsMessageHomePageAndReportOpenTheChatTheSpaceAndTheReportOfTheRival() throws Exception {
        ChallengerUserCardDialog card = openRivalsCard();
        ComposeHost shown = ComposeHost.of((ComposeView) card.requireView());
        String message = card.getString(R.string.private_message);
        assertTrue(ComposeHost.until(() -> shown.strings().contains(message)));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Draining the started activities leaves only those started by the clicks below to be
        // read.
        while (app.getNextStartedActivity() != null) {
            // what the screen started before
        }

        shown.click(message);
        Intent chat = app.getNextStartedActivity();
        assertEquals(PrivateChatV2Activity.class.getName(), chat.getComponent().getClassName());
        // Each intent carries the rival's uid, under a different extra name for each screen.
        assertEquals(rivalAccount.uid, chat.getIntExtra("opposite_uid", 0));

        shown.click(card.getString(R.string.home_page));
        Intent space = app.getNextStartedActivity();
        assertEquals(UserSpaceActivity.class.getName(), space.getComponent().getClassName());
        assertEquals(rivalAccount.uid, space.getIntExtra("uid", 0));

        shown.click(card.getString(R.string.report));
        Intent report = app.getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), report.getComponent().getClassName());
        // The report opens the report address in a web view, with the rival's uid as an extra.
        assertEquals(ApiConfig.REPORT_URL, report.getStringExtra("base_webview_url"));
        assertEquals(rivalAccount.uid, report.getIntExtra("extra_uid", 0));
    }
}
