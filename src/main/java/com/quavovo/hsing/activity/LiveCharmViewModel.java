package com.quavovo.hsing.activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The background style of the live charm screen (0 to 3), set by the charm rank shown.
 */
public final class LiveCharmViewModel extends ViewModel {
    private final MutableLiveData<Integer> bgStyle = new MutableLiveData<>();

    public LiveData<Integer> getBgStyle() {
        return bgStyle;
    }

    public void setBgStyle(int style) {
        bgStyle.setValue(style);
    }
}
