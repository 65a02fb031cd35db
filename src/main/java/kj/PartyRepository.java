package kj;

import jj.PartyLocalDataSource;
import kotlinx.coroutines.CoroutineScope;
import lj.PartyApi;

/** The party's data: what it keeps on the device and its calls of the app's API. */
public class PartyRepository {
    private final PartyLocalDataSource localDataSource;
    private final PartyApi api;
    private final CoroutineScope scope;

    public PartyRepository(PartyLocalDataSource localDataSource, PartyApi api, CoroutineScope scope) {
        this.localDataSource = localDataSource;
        this.api = api;
        this.scope = scope;
    }
}
