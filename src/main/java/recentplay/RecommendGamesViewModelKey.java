package recentplay;

public final class RecommendGamesViewModelKey implements ks.a_2 {
    public static String viewModelKey() {
        // The key is derived from the class name, so renaming the view model class changes the
        // key.
        return ir.d_2.d(RecommendGamesViewModelName.getViewModelClassName());
    }
}
