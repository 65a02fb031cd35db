package com.quavovo.hsing.function.worldboss.ui;

import androidx.lifecycle.ViewModel;

import lk.WorldBossRepository;

/** The world boss battle's view model, over the world boss repository. */
public class WorldBossBattleViewModel extends ViewModel {
    private final WorldBossRepository repository;

    public WorldBossBattleViewModel(WorldBossRepository repository) {
        this.repository = repository;
    }
}
