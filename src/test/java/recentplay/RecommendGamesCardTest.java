/*
 * Composes the recommend-games card for two games in a ComposeHost and checks that the title and
 * both names are shown. It then clicks a game and the close icon and checks what the card's
 * callbacks received.
 */
package recentplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hou.ev.R;
import com.quavovo.hsing.model.RecommendGamesBean;

import composeinterop.ComposeHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecommendGamesCardTest {

    private static RecommendGamesBean game(int id, String name) {
        // Only the id, its URL and the name differ between games.
        return new RecommendGamesBean("", "", id, RecommendGamesBean.JUMP_H5, "http://game.example/" + id, "", name);
    }

    @Test
    public void showsTheGamesAndReportsTheTappedOneAndTheClose() {
        RecommendGamesCardState state = new RecommendGamesCardState(Arrays.asList(game(1, "Domino"), game(2, "Claw")));
        List<String> tapped = new ArrayList<>();
        // An array, so the close lambda can count into it.
        int[] closed = {0};
        // The lambdas return Unit.INSTANCE because they implement Kotlin function types from Java.
        ComposeHost host = ComposeHost.show((composer, changed) -> RecommendGamesCardKt.RecommendGamesCard(state,
                () -> {
                    closed[0]++;
                    return Unit.INSTANCE;
                },
                (bean, index) -> {
                    tapped.add(bean.getName() + "@" + index);
                    return Unit.INSTANCE;
                }, composer, 8, 0));

        List<String> texts = host.strings();
        assertTrue(texts.toString(), texts.contains(RuntimeEnvironment.getApplication().getString(R.string.play_together)));
        assertTrue(texts.toString(), texts.contains("Domino"));
        assertTrue(texts.toString(), texts.contains("Claw"));

        host.click("Claw");
        // The index is the game's zero-based position: Claw is second.
        assertEquals(Arrays.asList("Claw@1"), tapped);
        // The close icon is the card's first clickable node without a text.
        host.clickUntitled(0);
        // Only that at least one close was reported is checked.
        assertTrue(closed[0] >= 1);
    }
}
