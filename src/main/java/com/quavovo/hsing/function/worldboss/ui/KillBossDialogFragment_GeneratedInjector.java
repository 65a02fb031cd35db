package com.quavovo.hsing.function.worldboss.ui;

/**
 * Members injector for {@link KillBossDialogFragment}: implemented by the app's component, which Hilt_KillBossDialogFragment
 * casts to this type to inject.
 */
public interface KillBossDialogFragment_GeneratedInjector {
    void injectKillBossDialog(KillBossDialogFragment killBossDialogFragment);
}
