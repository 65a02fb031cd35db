package com.quavovo.hsing.function.login;

/**
 * Members injector for {@link QuickUserManualFragment}: implemented by the app's component, which Hilt_QuickUserManualFragment
 * casts to this type to inject.
 */
public interface QuickUserManualFragment_GeneratedInjector {
    void injectQuickUserManual(QuickUserManualFragment quickUserManualFragment);
}
