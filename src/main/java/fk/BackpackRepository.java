package fk;

import com.quavovo.hsing.datacenter.widget.room.HappySingInMemoryDB;
import com.quavovo.hsing.haloapplication.MidaVanBean;
import com.quavovo.hsing.model.ComposedFragmentBean;
import com.quavovo.hsing.model.FragmentBean;

import java.util.List;

import app.repository.ComposeRepository;
import ek.AppLocalCache;
import gk.BackpackApi;
import gk.BackpackApiKt;
import kotlin.coroutines.Continuation;
import nk.ApiResult;
import inroom.state.InRoomBarState;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** The backpack's data: the in-memory database, the backpack calls of the app's API and the local cache. */
public class BackpackRepository {
    private final HappySingInMemoryDB db;
    private final BackpackApi api;
    private final AppLocalCache cache;
    private final CoroutineScope scope;
    private final MutableStateFlow<InRoomBarState> inRoomBarState = StateFlowKt.MutableStateFlow(null);

    public BackpackRepository(HappySingInMemoryDB db, BackpackApi api, AppLocalCache cache, CoroutineScope scope) {
        this.db = db;
        this.api = api;
        this.cache = cache;
        this.scope = scope;
    }

    /** The bar of the room the user is in, shown over the personal page; null while they are in none. */
    public StateFlow<InRoomBarState> inRoomBarState() {
        return inRoomBarState;
    }

    /** Records that the user opened the backpack, so its items count as seen. */
    public void onPacketClicked() {
        cache.setPacketClickedTime(System.currentTimeMillis());
    }

    /** The fragment as the server has it now (suspends). */
    public Object getFragment(FragmentBean bean, Continuation<? super ApiResult<MidaVanBean<FragmentBean>>> continuation) {
        return api.getFragment(bean.getId(), continuation);
    }

    /** Throws the fragment away: null when it went, else the message of why not (suspends). */
    public Object deleteFragment(FragmentBean bean, Continuation<? super String> continuation) {
        return BackpackApiKt.deleteFragmentMessage(api, bean.getId(), continuation);
    }

    /** Composes count times from the fragment (suspends). */
    public Object composeFragment(FragmentBean bean, int count, Continuation<? super ApiResult<MidaVanBean<ComposedFragmentBean>>> continuation) {
        return api.composeFragment(bean.getId(), count, continuation);
    }

    /** The fragments the user was given, as the IM pushes announced them. */
    public List<FragmentBean> getFragments() {
        return ComposeRepository.getInstance().getFragments();
    }

    /** Each fragment the user is given from now on, the last one first. */
    public Flow<FragmentBean> fragmentFlow() {
        return FlowKt.filterNotNull(ComposeRepository.getInstance().latestFragment());
    }

    /** Whether fragments came that the pack did not show yet, as it changes. */
    public Flow<Boolean> quickGiftFlow() {
        return ComposeRepository.getInstance().newFragmentsFlow();
    }

    /** Forgets the fragments the user was given. */
    public void clear() {
        ComposeRepository.getInstance().clear();
    }

    /** Counts the fragments that came as shown. */
    public void reset() {
        ComposeRepository.getInstance().refresh();
    }

    /** How many fragments the user was given. */
    public int count() {
        return ComposeRepository.getInstance().getFragments().size();
    }
}
