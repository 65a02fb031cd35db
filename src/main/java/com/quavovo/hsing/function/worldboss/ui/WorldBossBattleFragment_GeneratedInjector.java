package com.quavovo.hsing.function.worldboss.ui;

/**
 * Members injector for {@link WorldBossBattleFragment}: implemented by the app's component, which Hilt_WorldBossBattleFragment
 * casts to this type to inject.
 */
public interface WorldBossBattleFragment_GeneratedInjector {
    void injectWorldBossBattle(WorldBossBattleFragment worldBossBattleFragment);
}
