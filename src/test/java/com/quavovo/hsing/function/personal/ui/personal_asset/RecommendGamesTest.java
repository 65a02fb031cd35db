/*
 * Puts seven games into the backend's recommend_games list, each with jump_type 2 and its own URL,
 * opens the asset tab and checks that the page's view model holds their names in order. One test
 * runs RecommendGamesOpenAction and checks that the dialog's own view model holds the same seven
 * names. The other runs RecommendGameClickHandler on the second game and checks that a
 * BaseWebViewActivity starts with that game's URL. tearDown clears the list so later tests start
 * without these games.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.quavovo.hsing.activity.Waits.until;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BaseWebViewActivity;
import com.quavovo.hsing.activity.MainActivity;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGamesDialogFragment;
import com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGamesViewModel;
import com.quavovo.hsing.model.RecommendGamesBean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** The personal asset page's "play together" games, from the server stand-in, and their dialog behind "more". */
@RunWith(RobolectricTestRunner.class)
public class RecommendGamesTest {
    private Backend backend;
    private ActivityController<MainActivity> controller;
    /**
     * Names in the order the games were added; list equality checks both order and content against
     * the view model.
     */
    private final List<String> names = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-962" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // A suffix below 100000 shared by all seven names: n = 4321 gives "Game1 4321" through
        // "Game7 4321".
        long n = System.nanoTime() % 100000;
        // Seven games: the page shows six and a "more" cell.
        for (int i = 1; i <= 7; i++) {
            names.add("Game" + i + " " + n);
            // game_id i runs from 1 to 7 and takes the name at index i - 1, so game 2 gets the
            // jump_url ending in /2.
            backend.list("recommend_games").add(new JSONObject().put("game_id", i).put("name", names.get(i - 1))
                    .put("jump_type", 2).put("jump_url", "http://game.example/" + i));
        }
    }

    @After
    public void tearDown() {
        // The list is shared through the backend, so it is cleared before the activity goes.
        backend.list("recommend_games").clear();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Opens the main screen and taps its last bottom tab, as the user does. */
    private QuaraLinFragment openAssetTab() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        return AssetTab.open(activity);
    }

    /**
     * Maps the beans to their names in list order, for comparison with names.
     */
    private static List<String> names(List<RecommendGamesBean> games) {
        List<String> out = new ArrayList<>();
        for (RecommendGamesBean game : games) {
            out.add(game.getName());
        }
        return out;
    }

    @Test
    public void theAssetPageShowsTheGamesAndMoreListsThemInTheDialog() throws Exception {
        QuaraLinFragment page = openAssetTab();
        // Waits until the page's state holds exactly these seven names in this order.
        assertTrue(until(() -> names.equals(names(page.getViewModel().getUiStateFlow().getValue().getRecommendGamesBeanList()))));
        assertTrue(until(() -> page.getBinding().composeViewInRecommandGame.getVisibility() == View.VISIBLE));

        // The page's "more" cell (shown with seven games or more) runs this action.
        new RecommendGamesOpenAction(page).invoke();
        assertTrue(until(() -> page.getChildFragmentManager().findFragmentByTag("RecommendGamesDialogFragment") != null));
        RecommendGamesDialogFragment dialog = (RecommendGamesDialogFragment) page.getChildFragmentManager().findFragmentByTag("RecommendGamesDialogFragment");
        // ViewModelProvider on the dialog gives the dialog's own view model, not the page's.
        RecommendGamesViewModel model = new ViewModelProvider(dialog).get(RecommendGamesViewModel.class);
        assertTrue(until(() -> names.equals(names(model.getGamesFlow().getValue().getRecommendGamesBeanList()))));
    }

    @Test
    public void aTappedGameOpensItsWebPage() throws Exception {
        QuaraLinFragment page = openAssetTab();
        // Waits for all seven games before indexing into the list.
        assertTrue(until(() -> page.getViewModel().getUiStateFlow().getValue().getRecommendGamesBeanList().size() == 7));
        // A game cell of the page runs this handler with its game and position.
        new RecommendGameClickHandler(page).invoke(page.getViewModel().getUiStateFlow().getValue().getRecommendGamesBeanList().get(1), 1);
        Intent started;
        // Discards the starts before the first BaseWebViewActivity; if there is none, started ends
        // up null.
        do {
            started = shadowOf(controller.get()).getNextStartedActivity();
        } while (started != null && !BaseWebViewActivity.class.getName().equals(started.getComponent().getClassName()));
        // The game's URL arrives as the base_webview_url extra.
        assertEquals("http://game.example/2", started.getStringExtra("base_webview_url"));
    }
}
