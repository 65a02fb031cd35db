/*
 * Declares a single binding method, bindDialog, that receives a RecommendGamesDialogFragment.
 */
package recentplay;

import com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGamesDialogFragment;

public interface RecommendGamesDialogBinder {
    void bindDialog(RecommendGamesDialogFragment recommendGamesDialogFragment);
}
