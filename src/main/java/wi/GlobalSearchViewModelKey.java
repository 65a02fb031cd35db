package wi;

/** The key Hilt finds the global search view model's factory under: its class name. */
public final class GlobalSearchViewModelKey {
    private GlobalSearchViewModelKey() {
    }

    public static String provide() {
        return "com.quavovo.hsing.function.global_search.GlobalSearchViewModel";
    }
}
