package live.viewmodel;

import androidx.lifecycle.MutableLiveData;

import binding.BaseViewModel;

import com.quavovo.hsing.utils.ImageLoader;

public final class ProgressViewModel extends BaseViewModel {
    /**
     * This starts empty and has no setter. Values arrive only through the MutableLiveData returned
     * by the getter.
     */
    private MutableLiveData<ImageLoader.CachedResource> progressState = new MutableLiveData();

    public final MutableLiveData<ImageLoader.CachedResource> getProgressState() {
        return this.progressState;
    }
}
