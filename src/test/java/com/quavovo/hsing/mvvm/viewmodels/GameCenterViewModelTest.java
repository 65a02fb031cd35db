package com.quavovo.hsing.mvvm.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavovo.hsing.model.RecommendGamesBean;

import hsingserver.ApiServer;
import hsingserver.Backend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameCenterViewModelTest {

    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void theGameLayerShowsOnlyWhileTheServerOffersGames() throws Exception {
        Backend backend = ApiServer.start().backend();
        backend.list("game_center").clear();
        GameCenterViewModel vm = new GameCenterViewModel();
        vm.getGameCenterData().observeForever(games -> { });
        vm.loadGameCenter();
        assertTrue(waitFor(() -> vm.getGameCenterData().getValue() != null));
        assertFalse(GameCenterViewModel.isGameCenterMode());

        backend.list("game_center").add(new JSONObject().put("game_id", 9).put("name", "Guess the song").put("jump_type", 1));
        vm.loadGameCenter();
        assertTrue(waitFor(() -> !vm.getGameCenterData().getValue().isEmpty()));
        List<RecommendGamesBean> games = vm.getGameCenterData().getValue();
        assertEquals(9, games.get(0).getGameId());
        assertEquals(RecommendGamesBean.JUMP_H5, games.get(0).getJumpType());
        assertTrue(GameCenterViewModel.isGameCenterMode());
    }
}
