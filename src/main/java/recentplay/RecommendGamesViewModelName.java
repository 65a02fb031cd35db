/*
 * Returns one fixed fully qualified class name, read by RecommendGamesViewModelKey.
 */
package recentplay;

public final class RecommendGamesViewModelName {
    public static String getViewModelClassName() {
        return "com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGamesViewModel";
    }
}
