package com.quavovo.hsing.function.worldboss.ui;

import androidx.lifecycle.ViewModel;

import mk.WorldBossApi;

/** The kill-boss dialog's view model, over the world boss calls of the app's API. */
public class KillBossViewModel extends ViewModel {
    private final WorldBossApi api;

    public KillBossViewModel(WorldBossApi api) {
        this.api = api;
    }
}
