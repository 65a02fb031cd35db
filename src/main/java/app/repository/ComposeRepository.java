package app.repository;

import com.quavovo.hsing.model.FragmentBean;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** The fragments (pieces for composing gifts) the user was given, as IM pushes announce them. */
public class ComposeRepository {
    private static final ComposeRepository INSTANCE = new ComposeRepository();

    private final List<FragmentBean> fragments = new ArrayList<>();
    private boolean newFragments;
    private final MutableStateFlow<FragmentBean> latest = StateFlowKt.MutableStateFlow(null);
    private final MutableStateFlow<Boolean> newFragmentsState = StateFlowKt.MutableStateFlow(false);

    public static ComposeRepository getInstance() {
        return INSTANCE;
    }

    /** Adds a fragment; one with the id of a kept one replaces it. */
    public synchronized void addFragment(FragmentBean bean) {
        newFragments = true;
        latest.setValue(bean);
        newFragmentsState.setValue(true);
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i).getId() == bean.getId()) {
                fragments.set(i, bean);
                return;
            }
        }
        fragments.add(bean);
    }

    /** Whether a fragment came since the pack last showed them. */
    public synchronized boolean needsRefresh() {
        return newFragments;
    }

    /** The pack showed the fragments that came. */
    public synchronized void refresh() {
        newFragments = false;
        newFragmentsState.setValue(false);
    }

    /** The kept fragments, in the order they came. */
    public synchronized List<FragmentBean> getFragments() {
        return new ArrayList<>(fragments);
    }

    /** The last fragment that came; null before any. */
    public StateFlow<FragmentBean> latestFragment() {
        return latest;
    }

    /** Whether a fragment came since the pack last showed them, as it changes. */
    public StateFlow<Boolean> newFragmentsFlow() {
        return newFragmentsState;
    }

    /** Forgets the kept fragments. */
    public synchronized void clear() {
        fragments.clear();
    }
}
