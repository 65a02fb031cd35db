package harmony;

import androidx.lifecycle.MutableLiveData;

/** Tells the pages that list harmonies to load them again (after one was picked or unpicked). */
public final class HarmonyStore {
    public static final HarmonyStore INSTANCE = new HarmonyStore();

    private final MutableLiveData<Long> refreshed = new MutableLiveData<>();

    private HarmonyStore() {
    }

    public MutableLiveData<Long> getRefreshed() {
        return refreshed;
    }

    public void refresh() {
        refreshed.postValue(System.currentTimeMillis());
    }
}
