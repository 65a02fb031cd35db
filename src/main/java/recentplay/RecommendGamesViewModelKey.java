/*
 * Provider of a String: get and viewModelKey both return the name from
 * RecommendGamesViewModelName, and Dagger's check throws if it is null.
 */
package recentplay;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RecommendGamesViewModelKey implements Provider {
    public static String viewModelKey() {
        return Preconditions.checkNotNullFromProvides(RecommendGamesViewModelName.getViewModelClassName());
    }

    @Override
    public String get() {
        return viewModelKey();
    }
}
