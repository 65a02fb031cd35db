package ui;

import java.util.ArrayList;
import java.util.List;

import app.event.LoginEventDispatcher;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The gift list the gift panels show, by user: init on a new login forgets the list loaded for
 * the previous user, so it is loaded again. It also follows the login state (logged out after
 * state 0, logged in after state 1), as LoginEventDispatcher tells it.
 */
public class GiftRepository {
    private static final GiftRepository INSTANCE = new GiftRepository();

    private final List<Object> gifts = new ArrayList<>();
    private final MutableStateFlow<Boolean> logoutState = StateFlowKt.MutableStateFlow(false);

    private giftapi.GiftService api;
    private ti.GiftLocalDataSource localDataSource;
    private ek.AppLocalCache cache;
    private kotlinx.coroutines.CoroutineScope scope;

    /** The application component's instance: the gift calls of the API, what it keeps on the device, the local cache. */
    public GiftRepository(giftapi.GiftService api, ti.GiftLocalDataSource localDataSource, ek.AppLocalCache cache,
            kotlinx.coroutines.CoroutineScope scope) {
        this();
        this.api = api;
        this.localDataSource = localDataSource;
        this.cache = cache;
        this.scope = scope;
    }

    private GiftRepository() {
        LoginEventDispatcher.getInstance().addListener((state, reason) -> {
            if (state == 0 || state == 1) {
                logoutState.setValue(state == 0);
            }
        });
    }

    public static GiftRepository getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        gifts.clear();
    }

    public StateFlow<Boolean> getLogoutStateFlow() {
        return logoutState;
    }
}
