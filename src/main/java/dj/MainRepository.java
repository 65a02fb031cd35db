package dj;

import ej.MainApi;
import fj.MainLocalDataSource;
import kotlinx.coroutines.CoroutineScope;

/** The main screen's data: what it keeps on the device and its calls of the app's API. */
public class MainRepository {
    private final MainApi api;
    private final MainLocalDataSource localDataSource;
    private final CoroutineScope scope;

    public MainRepository(MainApi api, MainLocalDataSource localDataSource, CoroutineScope scope) {
        this.api = api;
        this.localDataSource = localDataSource;
        this.scope = scope;
    }

    public boolean hasDefaultHomePage() {
        return localDataSource.hasDefaultHomePage();
    }

    public void clearDefaultHomePage() {
        localDataSource.clearDefaultHomePage();
    }

    public void saveAssetTab(int tab) {
        localDataSource.saveAssetTab(tab);
    }
}
