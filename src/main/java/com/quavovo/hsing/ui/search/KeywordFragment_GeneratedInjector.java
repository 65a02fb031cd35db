package com.quavovo.hsing.ui.search;

/**
 * Members injector for {@link KeywordFragment}: implemented by the app's component, which Hilt_KeywordFragment
 * casts to this type to inject.
 */
public interface KeywordFragment_GeneratedInjector {
    void injectKeyword(KeywordFragment keywordFragment);
}
