/*
 * Holds one mutable LiveData of CachedResource that callers both set and observe; it starts empty
 * and this class never writes it.
 */
package live.viewmodel;

import androidx.lifecycle.MutableLiveData;

import hl.BaseViewModel;

import com.quavovo.hsing.utils.cache.CachedResource;

public final class ProgressViewModel extends BaseViewModel {
    private MutableLiveData<CachedResource> progressState = new MutableLiveData();

    public final MutableLiveData<CachedResource> getProgressState() {
        return this.progressState;
    }
}
