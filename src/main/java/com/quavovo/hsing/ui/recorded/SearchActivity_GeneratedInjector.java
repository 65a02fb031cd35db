package com.quavovo.hsing.ui.recorded;

/**
 * Members injector for {@link SearchActivity}: implemented by the app's component, which Hilt_SearchActivity
 * casts to this type to inject.
 */
public interface SearchActivity_GeneratedInjector {
    void injectSearch(SearchActivity searchActivity);
}
