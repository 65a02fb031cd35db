package com.quavovo.hsing.activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dj.MainRepository;
import ui.GiftRepository;

/**
 * The main screen's state: the red dot of the asset tab, whether the bottom tabs take the user's
 * taps, and whether the preview guide may open (not while a default home page waits to be opened).
 */
public class MainViewModel extends ViewModel {
    private final MainRepository repository;
    private final GiftRepository giftRepository;
    private final MutableLiveData<Boolean> assetBadge = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> userControlDisabled = new MutableLiveData<>(false);

    public MainViewModel(MainRepository repository, GiftRepository giftRepository) {
        this.repository = repository;
        this.giftRepository = giftRepository;
    }

    public LiveData<Boolean> getAssetBadge() {
        return assetBadge;
    }

    public LiveData<Boolean> getUserControlDisabled() {
        return userControlDisabled;
    }

    public boolean isReadyForGuide() {
        return !repository.hasDefaultHomePage();
    }

    public boolean hasDefaultHomePage() {
        return repository.hasDefaultHomePage();
    }

    public void clearDefaultHomePage() {
        repository.clearDefaultHomePage();
    }

    /** The asset page opens on this sub-tab next. */
    public void setAssetTab(int tab) {
        repository.saveAssetTab(tab);
    }

    /** A bottom tab was tapped; the main screen keeps no state of its own for it. */
    public void onTabClick() {
    }

    /** The main screen opened for this login: the gift list is loaded again for this user. */
    public void refresh() {
        giftRepository.init();
    }

    /** The user is ready; the main screen keeps no preferences of its own. */
    public void loadUserPrefs() {
    }
}
